/*
 * Custom interstitial event that asks an ad server for a direct-deal config and shows the
 * resulting page in a WebView inside WebViewAdActivity. On the IO scheduler, requestInterstitialAd
 * chooses a base URL and path from the VPN state and builds a Retrofit API for them. It then sends
 * device and app parameters with the stored cookies and a WebView user agent, and keeps any
 * returned cookies. On the main scheduler, prepareAd loads the page into a WebView, stores it and
 * the listener in the holder under the event type, and builds the launch intent that
 * showInterstitial starts.
 */
package com.anchorfree.hotspotshield.ads.direct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.util.Pair;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.ads.direct.webview.InterstitialWebViewClient;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.CookieJar;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.ui.activity.WebViewAdActivity;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.gson.Gson;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DirectDealAdAdapter implements CustomEventInterstitial {
    private static final String TAG = "ads::DirectDealAdAdapter";

    /**
     * Each injected field starts null; requestInterstitialAd treats a null deviceIdSource as a
     * sign that injection has not happened yet.
     */
    @Inject DeviceIdSource deviceIdSource = null;
    @Inject Gson gson = null;
    @Inject Lazy<EliteApi> eliteApiLazy = null;
    @Inject AppPreferences commonPrefs = null;
    @Inject LocationSource locationSource = null;
    @Inject OkHttpClient okHttpClient = null;
    @Inject VpnController vpnController = null;
    @Inject NetworkTypeSource networkTypeSource = null;
    @Inject WebViewInterstitialAdHolder adHolder = null;
    @Inject ConfigRepository2 adsConfigRepository = null;
    @Inject AppSchedulers schedulers = null;

    /**
     * Path segment of the config request; getDomain and setDeliveryPath rewrite it during each
     * request, before getAdConfig reads it.
     */
    private String deliveryPath = "delivery";
    private CustomEventInterstitialListener listener = null;
    private String adapterPlacement = null;
    /**
     * Holds only the latest request's subscription.
     */
    private Disposable prepareDirectAdDisposable;
    private Intent adIntent = null;
    private int eventType;
    private Context context;

    public DirectDealAdAdapter() {
        eventType = 0;
        context = null;
    }

    @SuppressLint("RxLeakedSubscription")
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
            String adUnitID, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        Log2.ignore(TAG);

        if (deviceIdSource == null) {
            HssApp.from(context).getAppComponent().inject(this);
        }

        this.context = context;
        this.listener = listener;
        // Missing extras or a missing key fall back to event type 0.
        this.eventType = customEventExtras != null ? customEventExtras.getInt("event_type", 0) : 0;

        CookieJar cookieJar = new CookieJar(context);
        // The user agent is read from a throwaway WebView here, before the chain moves to the IO
        // scheduler.
        String agentString = getUserAgent(context);
        // Each step feeds the next: the domain gives the API, the API is paired with the query
        // map, and the pair drives the config request.
        setPrepareDirectAdDisposable(getDomain(adUnitID)
                .flatMap(domain -> createDirectDealApi(domain))
                .flatMap(api -> buildQueryMap(eventType)
                        .map(queryMap -> new Pair<>(api, queryMap)))
                .flatMap((Pair<DirectDealApi, Map<String, String>> pair) -> {
                    DirectDealApi api = pair.first;
                    Map<String, String> queryMap = pair.second;
                    // Turning null parts into an error sends the request to the error handler
                    // below instead of calling the API.
                    if (api == null || queryMap == null) {
                        return Single.error(new NullPointerException("Parameters are NULL"));
                    }
                    String cookies = cookieJar.getCookies();
                    return api.getAdConfig(cookies, agentString, deliveryPath, queryMap);
                })
                .doOnSuccess(response -> {
                    // Cookies sent by the server are stored before the body is taken, so the next
                    // request sends them back.
                    List<String> cookies = response.headers().values("Set-Cookie");
                    if (cookies != null) {
                        cookieJar.setCookies(cookies);
                    }
                })
                .map(Response::body)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(config -> {
                    Log2.debug(TAG, config.toString());
                    prepareAd(config, eventType);
                }, error -> {
                    if (this.listener != null) {
                        Log2.debug(TAG, "failed; internal error", error);
                        this.listener.onAdFailedToLoad(0);
                    }
                }));
    }

    /**
     * Disposing the previous subscription cancels an unfinished earlier request, so its callbacks
     * never fire after a new request starts.
     */
    private void setPrepareDirectAdDisposable(Disposable disposable) {
        if (prepareDirectAdDisposable != null) {
            prepareDirectAdDisposable.dispose();
        }
        prepareDirectAdDisposable = disposable;
    }

    private Single<DirectDealApi> createDirectDealApi(String baseUrl) {
        Log2.verbose(TAG, baseUrl);
        return Single.just(new Retrofit.Builder()
                .baseUrl(StringUtils.isEmpty(baseUrl) ? "https://www.adserver.example" : baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(DirectDealApi.class));
    }

    /**
     * When the VPN is not connected, the first ads config emitted supplies the base URL and the
     * path is cleared, and an empty config stream gives "". When it is connected, the ad unit id
     * itself is the base URL and setDeliveryPath chooses the path.
     */
    private Single<String> getDomain(String adUnitID) {
        // Without a context the VPN state is not checked, and the unit id is used as in the
        // connected case.
        if (context == null) {
            setDeliveryPath(adUnitID);
            return Single.just(adUnitID == null ? "" : adUnitID);
        }

        return vpnController.getState().flatMap(vpnState -> {
            if (vpnState != VpnState.CONNECTED) {
                return adsConfigRepository.adsConfig()
                        .map(config -> {
                            String domain = config.getUnsafeBaseUrl();
                            deliveryPath = "";
                            return domain;
                        })
                        .first("");
            } else {
                setDeliveryPath(adUnitID);
                return Single.just(adUnitID == null ? "" : adUnitID);
            }
        });
    }

    @Override
    public void showInterstitial() {
        Log2.ignore(TAG);
        if (context != null && adIntent != null) {
            AdTracker.setAdAdapterInfo(TAG, adapterPlacement);
            context.startActivity(adIntent);
        } else if (listener != null) {
            Log2.warning(TAG, "failed; invalid request");
            // Code 1 is sent here, which the log calls an invalid request.
            listener.onAdFailedToLoad(1);
        }
    }

    @Override
    public void onResume() {
        Log2.ignore(TAG);
    }

    @Override
    public void onPause() {
        Log2.ignore(TAG);
    }

    @Override
    public void onDestroy() {
        // Clearing listener and context makes a late response end without calling anyone, since
        // prepareAd and the error handler both check them first.
        adHolder.removeListener(eventType);
        listener = null;
        context = null;
    }

    /**
     * Builds the query parameters sent with the ad config request.
     */
    private Single<Map<String, String>> buildQueryMap(int eventType) {
        // The map is built when the VPN state arrives, so the connection flag reflects the moment
        // the chain reaches this step.
        return vpnController.getState().map(vpnState -> {
            Log2.ignore(TAG);
            String countryCode = locationSource.getCountryCode();
            String googleAdId = commonPrefs.getGoogleAdId();

            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("eventType", String.valueOf(eventType));
            queryMap.put("connected", vpnState == VpnState.CONNECTED ? "0" : "1");
            queryMap.put("cn", StringUtils.isEmpty(countryCode) ? "XX" : countryCode);
            queryMap.put("device_id", deviceIdSource.getDeviceId());
            queryMap.put("installation_time", String.valueOf(commonPrefs.getLong("installation_time", 0L)));
            queryMap.put("lang", Locale.getDefault().getISO3Language());
            queryMap.put("make", Build.MANUFACTURER);
            queryMap.put("os", "android");
            queryMap.put("os_ver", String.valueOf(Build.VERSION.RELEASE));
            // The package name is sent as its md5 hash rather than as plain text.
            queryMap.put("packageName", StringUtils.md5("hssb.android.free.app"));
            queryMap.put("token", eliteApiLazy.get().getToken());
            queryMap.put("ver_code", String.valueOf(70000));
            queryMap.put("version", "7.0.0");
            queryMap.put("wifi", String.valueOf(networkTypeSource.isWifi()));
            // The ad id is added only when one is stored; otherwise the key is left out.
            if (!StringUtils.isEmpty(googleAdId)) {
                queryMap.put("google_ad_id", googleAdId);
            }
            return queryMap;
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void prepareAd(DirectDealConfig config, int eventType) {
        Log2.verbose(TAG, config.toString());

        // With no valid page, or after onDestroy has cleared context or listener, no ad is
        // prepared; failure code 3, which the log calls no fill, goes out only if a listener is
        // still set.
        if ((!config.hasValidPage() || context == null || listener == null)) {
            if (listener != null) {
                adIntent = null;
                Log2.warning(TAG, "failed; no fill");
                listener.onAdFailedToLoad(3);
            }
        } else {

            // The WebView is built on a MutableContextWrapper kept in the holder, so its base
            // context can be replaced without rebuilding the view.
            adHolder.setContextWrapper(eventType, new MutableContextWrapper(context));
            WebView webView = new WebView(adHolder.getContextWrapper(eventType));
            webView.setWebViewClient(new InterstitialWebViewClient(listener));
            webView.getSettings().setJavaScriptEnabled(true);

            String landingUrl = config.getUrl();
            adapterPlacement = config.getBannerid();
            // With no landing URL the config's HTML is loaded as base64 data. Otherwise the URL is
            // loaded, and an empty banner id is replaced by the URL's host as the placement
            // reported on show.
            if (StringUtils.isEmpty(landingUrl)) {
                webView.loadData(config.getHtml(), "text/html", "base64");
            } else {
                webView.loadUrl(landingUrl);
                if (adapterPlacement.isEmpty()) {
                    try {
                        adapterPlacement = Uri.parse(landingUrl).getHost();
                    } catch (Throwable ignored) {
                    }
                }
            }
            adHolder.setWebView(eventType, webView);
            adHolder.addListener(eventType, listener);

            adIntent = new Intent(context, WebViewAdActivity.class);
            // The activity receives the event type, to find the WebView in the holder, and the
            // config's impression log URL.
            adIntent.putExtra("event_type", eventType)
                    .putExtra("impression_url", config.getLog())
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .addFlags(Intent.FLAG_FROM_BACKGROUND)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    private void setDeliveryPath(String adUnitID) {
        // Unit ids that contain the checked marker use an empty path; all others, including null,
        // use "delivery".
        if (adUnitID != null && adUnitID.contains("cloudfront")) {
            deliveryPath = "";
        } else {
            deliveryPath = "delivery";
        }
    }

    private String getUserAgent(Context context) {
        // Creates a WebView only to read its default user agent string.
        return new WebView(context).getSettings().getUserAgentString();
    }
}
