/*
 * Declares the help-center HTTP endpoints that Retrofit turns into calls returning RxJava Singles,
 * which ZendeskApi consumes. Every path starts with a slash, so it resolves against the host of
 * the base URL and drops any path the base URL itself has.
 */
package com.anchorfree.hotspotshield.zendesk;

import com.anchorfree.hotspotshield.zendesk.data.LocalizationConfig;
import com.anchorfree.hotspotshield.zendesk.request.ZenCreateRequestRequest;
import com.anchorfree.hotspotshield.zendesk.response.ZenArticlesListResponse;
import com.anchorfree.hotspotshield.zendesk.response.ZenCreateRequestResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ZendeskService {

    @GET("/api/v2/help_center/locales.json")
    Single<LocalizationConfig> getLocalizationConfig();

    /**
     * Sections and articles both decode into ZenArticlesListResponse. The locale and id fill the
     * path segments, while perPage is sent as the per_page query parameter.
     */
    @GET("/api/v2/help_center/{locale}/categories/{id}/sections.json")
    Single<ZenArticlesListResponse> getSections(@Path("locale") String locale, @Path("id") long id, @Query("per_page") int perPage);

    @GET("/api/v2/help_center/{locale}/sections/{id}/articles.json")
    Single<ZenArticlesListResponse> getArticles(@Path("locale") String locale, @Path("id") long id, @Query("per_page") int perPage);

    /**
     * The body is serialized with the Gson converter configured in ZendeskApi, so its field names
     * go out in snake_case.
     */
    @POST("/api/v2/requests.json")
    Single<ZenCreateRequestResponse> createRequest(@Body ZenCreateRequestRequest request);
}
