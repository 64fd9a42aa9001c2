/*
 * Base for events about a server request. It starts as "OK" with code 0, and setError, called when
 * the request ends, records the duration since the event was created. It also sorts any failure
 * into status, code and notes for toParams.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.eliteapi.exceptions.HttpException;
import com.anchorfree.eliteapi.exceptions.RequestException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.tracking.EventParams;

import okhttp3.Response;

public abstract class RequestEvent extends TrackingEvent {
    private String status = "OK";
    private String notes = null;
    private int errorCode = 0;
    private long durationMs = 0;

    public RequestEvent() {
    }

    public RequestEvent setError(Throwable throwable) {
        // Duration is measured from createdAt, which is set when the event is constructed, so the
        // event should be created when the request starts. A null throwable records only the
        // duration and keeps status "OK".
        durationMs = System.currentTimeMillis() - createdAt;
        if (throwable != null) {
            notes = throwable.getMessage();
            if (throwable instanceof HttpException) {
                applyHttpError((HttpException) throwable);
            } else if (throwable instanceof ResponseException) {
                applyResponseError((ResponseException) throwable);
            } else if (throwable instanceof RequestException) {
                status = "RequestException";
                errorCode = -1;
            } else {
                status = "UNKNOWN";
                errorCode = -1;
            }
        }
        return this;
    }

    private void applyHttpError(HttpException t) {
        Response response = t.getResponse();
        status = response.message();
        errorCode = response.code();
    }

    private void applyResponseError(ResponseException t) {
        status = t.getLocalizedMessage();
        errorCode = t.getErrorCode();
    }

    public String getStatus() {
        return status;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("error", status);
        ret.put("error_code", errorCode);
        ret.put("notes", notes);
        ret.put("duration_ms", durationMs);
        return ret;
    }
}
