/*
 * Reports a reward-ad request as an "android_report" event. It starts in a success state; end()
 * stamps the time elapsed since creation, and fromThrowable overwrites error, code and notes
 * according to the exception type. Both return this so they can be chained.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.eliteapi.exceptions.HttpException;
import com.anchorfree.eliteapi.exceptions.RequestException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.tracking.EventParams;

import java.net.URL;

import okhttp3.Response;

public class RewardAdEvent extends TrackingEvent
{
    /**
     * Defaults describe success: error "OK", code -1, empty notes and domain, zero duration.
     */
    private String error = "OK";
    private String serverDomain = "";
    private String notes = "";
    private int errorCode = -1;
    private long durationMs = 0;

    public RewardAdEvent end()
    {
        this.durationMs = System.currentTimeMillis() - this.createdAt;
        return this;
    }

    /**
     * Checks HttpException first, then ResponseException, and the first match wins. Anything else
     * records its message, simple class name and code 999, and a RequestException also gets its
     * host. The throwable must not be null, since the fallback calls getMessage on it.
     */
    public RewardAdEvent fromThrowable(Throwable throwable)
    {
        if (throwable instanceof HttpException)
        {
            fromHttpException((HttpException) throwable);
        }
        else if (throwable instanceof ResponseException)
        {
            fromResponseException((ResponseException) throwable);
        }
        else
        {
            setNotes(throwable.getMessage());
            setError(throwable.getClass().getSimpleName());
            setErrorCode(999);

            if (throwable instanceof RequestException)
            {
                fromRequestException((RequestException) throwable);
            }
        }

        return this;
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("action_name", "reward_ad");
        params.put("notes", notes);
        params.put("error", error);
        params.put("error_code", errorCode);
        params.put("server_domain", serverDomain);
        params.put("duration_ms", durationMs);

        return params;
    }

    @Override
    public String getName()
    {
        return "android_report";
    }

    private void setError(String error)
    {
        this.error = error;
    }

    private void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    private void setNotes(String notes)
    {
        this.notes = notes;
    }

    private void fromHttpException(HttpException e)
    {
        Response response = e.getResponse();
        // Here the duration is the HTTP round trip taken from the response timestamps; calling
        // end() afterwards replaces it with the time since creation.
        this.durationMs = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        this.setNotes(response.message());
        this.setError("HttpException");
        this.setErrorCode(response.code());
    }

    private void fromResponseException(ResponseException e)
    {
        this.setNotes(e.getMessage());
        this.setError("ResponseException");
        this.setErrorCode(e.getErrorCode());
    }

    /**
     * Only the host is kept; any failure to parse the URL leaves serverDomain at its empty
     * default.
     */
    private void fromRequestException(RequestException e)
    {
        String url  = e.getRequest().getUrl();

        try
        {
            URL urlObject = new URL(url);
            serverDomain = urlObject.getHost();
        }
        catch (Throwable inner)
        {
            //ignore it
        }
    }
}
