/*
 * Wraps the help-center REST interface behind RxJava Singles that yield plain lists or the created
 * request. The constructor builds the Retrofit client once over the given OkHttp client. Gson maps
 * camelCase Java fields to snake_case JSON names, and the base URL comes from a system property
 * when one is set. Each public method calls the matching ZendeskService endpoint. A response whose
 * payload is null becomes a ZenBadServerResponseException, so subscribers never receive null.
 */
package com.anchorfree.hotspotshield.zendesk;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.zendesk.data.Article;
import com.anchorfree.hotspotshield.zendesk.data.Request;
import com.anchorfree.hotspotshield.zendesk.data.Section;
import com.anchorfree.hotspotshield.zendesk.exception.ZenBadServerResponseException;
import com.anchorfree.hotspotshield.zendesk.request.ZenCreateRequestRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZendeskApi {
    private static final String ZENDESK_BASE_URL = "https://support.helpdesk.example";
    /**
     * Setting that points the client at another help desk, e.g. a stand-in on this machine.
     */
    static final String BASE_URL_PROPERTY = "hss.helpcenter.url";

    private static final String DEFAULT_LOCALE = "en-us";

    private final ZendeskService zendeskService;

    public ZendeskApi(OkHttpClient httpClient) {
        // Maps names both ways: a Java field named perPage would be read and written as
        // "per_page".
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        this.zendeskService = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ZENDESK_BASE_URL))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ZendeskService.class);
    }

    public Single<List<Section>> getSections(long categoryId) {
        // One call that asks for up to 1000 items per page; no later pages are requested. An
        // exception thrown inside doOnSuccess reaches subscribers as onError, so the map step only
        // ever sees a non-null list.
        return zendeskService.getSections(DEFAULT_LOCALE, categoryId, 1000).doOnSuccess(r -> {
            if (r.getSections() == null) {
                throw new ZenBadServerResponseException("Sections is null");
            }
        }).map(r -> Preconditions.requireNonNull(r.getSections()));
    }

    public Single<List<Article>> getArticles(long sectionId) {
        return zendeskService.getArticles(DEFAULT_LOCALE, sectionId, 1000).doOnSuccess(r -> {
            if (r.getArticles() == null) {
                throw new ZenBadServerResponseException("Articles is null");
            }
        }).map(r -> Preconditions.requireNonNull(r.getArticles()));
    }

    public Single<Request> createRequest(Request request) {
        // The request is wrapped in the envelope object that is sent as the POST body. A null
        // request payload in the reply is reported as an error, just like a null section or
        // article list.
        ZenCreateRequestRequest r = new ZenCreateRequestRequest(request);
        return zendeskService.createRequest(r).doOnSuccess(response -> {
            if (response.getRequest() == null) {
                throw new ZenBadServerResponseException("Request is null");
            }
        }).map(response -> Preconditions.requireNonNull(response.getRequest()));
    }
}
