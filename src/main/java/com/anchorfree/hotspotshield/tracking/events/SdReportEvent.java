/*
 * Builds "sd_report" events in two ways. create makes a plain report that carries an id.
 * fromThrowable makes an error report: it turns the exception into a numeric code, takes its name
 * and message (preferring the cause), and extracts the server host from the failed request's URL.
 * toParams sends every field, while toCustomEvent sends fewer fields and turns the network test
 * JSON into a readable summary.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.eliteapi.exceptions.HttpException;
import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.eliteapi.exceptions.ProtobufParsingException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdReportEvent extends TrackingEvent
{
    /**
     * The order of this array is the order of the summary built by describeNetworkTests; each
     * entry is matched against a test's "type" value.
     */
    private static final String[] NETWORK_TESTS = {"network interface", "captive portal", "http certificate"};
    /**
     * Any result outside this list is reported as "exception".
     */
    private static final List<String> VALID_RESULTS =
            Arrays.asList("ok", "no", "wall", "invalid", "timeout", "mobile", "wifi", "ethernet", "other");

    private String sdId;
    private int errorCode;
    private String error;
    private String errorMessage;
    private String serverDomain;
    private String networkTestResult;

    private SdReportEvent(String sdId, int errorCode, String error, String errorMessage,
                          String serverDomain, String networkTestResult)
    {
        this.sdId = sdId;
        this.errorCode = errorCode;
        this.error = error;
        this.errorMessage = errorMessage;
        this.serverDomain = serverDomain;
        this.networkTestResult = networkTestResult;
    }

    /**
     * A report with only an id: error code 0 and every other field null.
     */
    public static SdReportEvent create(String sdId)
    {
        return new SdReportEvent(sdId, 0, null, null, null, null);
    }

    /**
     * Checks the types in this order, and the first match wins: parsing 1, response 2, IO 3, HTTP
     * 4, anything else 5. Only the IO and HTTP cases carry a request URL, so only they can yield a
     * server domain; sdId is always null on this path.
     */
    public static SdReportEvent fromThrowable(Throwable e, String networkTestResult)
    {
        String error = getErrorName(e);
        String errorMessage = getErrorMessage(e);
        String serverDomain = null;
        String url = null;
        int errorCode;

        if (e instanceof ProtobufParsingException)
        {
            errorCode = 1;
        }
        else if (e instanceof ResponseException)
        {
            errorCode = 2;
        }
        else if (e instanceof IOEliteException)
        {
            url = ((IOEliteException) e).getRequest().getUrl();
            errorCode = 3;
        }
        else if (e instanceof HttpException)
        {
            url = ((HttpException) e).getRequest().getUrl();
            errorCode = 4;
        }
        else
        {
            errorCode = 5;
        }

        // URI.getHost returns null for a URL without a host, and a syntax error also leaves the
        // domain null, so serverDomain may stay null.
        if (url != null)
        {
            try
            {
                URI uri = new URI(url);
                serverDomain = uri.getHost();
            }
            catch (URISyntaxException e1)
            {
                // leave serverDomain null
            }
        }

        return new SdReportEvent(null, errorCode, error, errorMessage, serverDomain, networkTestResult);
    }

    /**
     * Looks only one level down: for a wrapper around a SocketTimeoutException the name is
     * "SocketTimeoutException", not the wrapper's name.
     */
    private static String getErrorName(Throwable e)
    {
        Throwable cause = e.getCause();
        if (cause != null)
        {
            return cause.getClass().getSimpleName();
        }
        else
        {
            return e.getClass().getSimpleName();
        }
    }

    /**
     * Uses the same one-level preference as getErrorName, so name and message come from the same
     * throwable.
     */
    private static String getErrorMessage(Throwable e)
    {
        Throwable cause = e.getCause();
        if (cause != null)
        {
            return cause.getMessage();
        }
        else
        {
            return e.getMessage();
        }
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("sd_id", this.sdId);
        params.put("error_code", this.errorCode);
        params.put("error", this.error);
        params.put("text", this.errorMessage);
        params.put("server_domain", this.serverDomain);
        params.put("notes", this.networkTestResult);

        return params;
    }

    /**
     * Sends only code, domain and network notes. A null domain is replaced by an empty string, and
     * notes are added only when the network test result is non-empty.
     */
    @Override
    public CustomEvent toCustomEvent()
    {
        CustomEvent customEvent = new CustomEvent(getName());

        customEvent.putCustomAttribute("error_code", String.valueOf(this.errorCode));
        customEvent.putCustomAttribute("server_domain", this.serverDomain != null ? this.serverDomain : "");
        if (!StringUtils.isEmpty(this.networkTestResult))
        {
            customEvent.putCustomAttribute("notes", describeNetworkTests(this.networkTestResult));
        }

        return customEvent;
    }

    /**
     * Builds one "test: result" pair per entry of NETWORK_TESTS, joined by ", ". For
     * {"network_availability_test":[{"type":"captive portal","result":"wall"},{"type":"http
     * certificate","result":"bad"}]} the text is "network interface: exception, captive portal:
     * wall, http certificate: exception". The missing test first becomes "none", which is not in
     * VALID_RESULTS, and neither is "bad".
     */
    private String describeNetworkTests(String networkTestResult)
    {
        StringBuilder builder = new StringBuilder();

        try
        {
            JSONObject responseData = new JSONObject(networkTestResult);
            JSONArray tests = responseData.getJSONArray("network_availability_test");

            for (String networkTest : NETWORK_TESTS)
            {
                JSONObject testObject = findTestObject(networkTest, tests);

                String result;
                if (testObject != null && testObject.has("result"))
                {
                    result = testObject.getString("result");
                }
                else
                {
                    result = "none";
                }

                if (!VALID_RESULTS.contains(result))
                {
                    result = "exception";
                }

                if (builder.length() > 0)
                {
                    builder.append(", ");
                }
                builder.append(networkTest).append(": ").append(result);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON or a missing array is logged, and the pairs appended so far are
            // returned, possibly none.
            Log2.warning("SdReport", e.getMessage(), e);
        }

        return builder.toString();
    }

    /**
     * Returns the first array element whose "type" equals the test name, or null if there is none.
     * An element that is not a JSON object makes getJSONObject throw, and describeNetworkTests
     * catches that.
     */
    private JSONObject findTestObject(String testType, JSONArray tests) throws JSONException
    {
        for (int i = 0; i < tests.length(); i++)
        {
            JSONObject testObject = tests.getJSONObject(i);
            if (testObject.has("type") && testType.equals(testObject.get("type")))
            {
                return testObject;
            }
        }

        return null;
    }

    @Override
    public String getName()
    {
        return "sd_report";
    }

    /**
     * Compares all six fields, strings null-safely, so two reports built from equal inputs are
     * equal even as separate instances.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SdReportEvent that = (SdReportEvent) o;

        if (errorCode != that.errorCode) return false;
        if (sdId != null ? !sdId.equals(that.sdId) : that.sdId != null) return false;
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) return false;
        if (serverDomain != null ? !serverDomain.equals(that.serverDomain) : that.serverDomain != null) return false;
        return networkTestResult != null ? networkTestResult.equals(that.networkTestResult) :
                that.networkTestResult == null;

    }

    /**
     * Folds the same six fields as equals, starting from the error code and multiplying by 31 at
     * each step, with nulls counting as 0.
     */
    @Override
    public int hashCode()
    {
        int result = errorCode;
        result = 31 * result + (sdId != null ? sdId.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (serverDomain != null ? serverDomain.hashCode() : 0);
        result = 31 * result + (networkTestResult != null ? networkTestResult.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "SdReport{" +
                "errorCode=" + errorCode +
                ", sdId='" + sdId + '\'' +
                ", error='" + error + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", serverDomain='" + serverDomain + '\'' +
                ", networkTestResult='" + networkTestResult + '\'' +
                '}';
    }
}
