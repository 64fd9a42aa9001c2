/*
 * Runs a synchronous POST through OkHttp on the calling thread and wraps each call in an
 * ApiRequest, so every error can name its URL and endpoint.
 */
package com.anchorfree.eliteapi.network;

import com.anchorfree.eliteapi.exceptions.EliteException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request body to a URL and hands back the response; a failed call or a non-2xx answer
 * is raised as a RequestException that names the request.
 */
public class HttpTransport {
    private final OkHttpClient client;

    /**
     * The timeout covers the whole call.
     */
    public HttpTransport(OkHttpClient client, long timeoutMillis) {
        // newBuilder shares the given client's pool and settings but returns a separate client, so
        // the timeout leaves the caller's client unchanged.
        this.client = client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
    }

    public Response postRequest(String url, String endPoint, RequestBody body) throws EliteException {
        final ApiRequest request = new ApiRequest(url, endPoint);
        final Response response;
        try {
            // execute() blocks until the response headers arrive or the call timeout ends, so this
            // must not run on the main thread.
            response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
        } catch (IOException e) {
            throw EliteException.fromIOException(request, e);
        }
        if (!response.isSuccessful()) {
            // A failed response is closed before the throw, because the caller never receives it;
            // a successful one is returned open and the caller must close it.
            response.close();
            throw EliteException.fromHttpResponse(request, response);
        }
        return response;
    }
}
