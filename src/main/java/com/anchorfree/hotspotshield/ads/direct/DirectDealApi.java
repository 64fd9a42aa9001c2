/*
 * Retrofit interface that fetches a direct-deal ad configuration as a Single emitting the whole
 * HTTP Response with a DirectDealConfig body.
 */
package com.anchorfree.hotspotshield.ads.direct;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

interface DirectDealApi {

  String ENDPOINT = "https://www.adserver.example";
  String DEFAULT_DELIVERY = "delivery";
  String USF_DELIVERY = "";

  /**
   * The delivery argument is substituted as the path segment before extads.php, and each map entry
   * becomes a query parameter.
   */
  @GET("{delivery}/extads.php")
  Single<Response<DirectDealConfig>> getAdConfig(
      @Header("Cookie") String cookie,
      @Header("User-Agent") String userAgent,
      @Path("delivery") String endpoint,
      @QueryMap Map<String, String> options);
}
