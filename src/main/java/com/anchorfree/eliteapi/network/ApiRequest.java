/*
 * Value object pairing the URL a call went to with the endpoint name; getUrl exposes the URL, and
 * toString prints both for logs and error messages.
 */
package com.anchorfree.eliteapi.network;

/**
 * One call to the backend: the endpoint it names and the URL it was posted to. Request errors
 * carry it, so the URL of a failed host can be reported back to the URL builder.
 */
public class ApiRequest {
    private final String url;
    private final String endPoint;

    public ApiRequest(String url, String endPoint) {
        this.url = url;
        this.endPoint = endPoint;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ApiRequest{" +
                "endPoint='" + endPoint + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
