/*
 * Builds and sends a support ticket from what the user typed, plus account, device and connection
 * details. createRequest combines two things: a RequestBuilder seeded with the form data, and the
 * first user status from the account repository. enhanceRequestInfo then adds the remaining custom
 * fields and info lines, and build appends the collected info text to the description. The
 * finished Request is posted through ZendeskApi. Each custom field added through RequestBuilder
 * also writes a readable line, so the description repeats those values. Callers only learn whether
 * the call completed or failed, and both outcomes are logged.
 */
package com.anchorfree.hotspotshield.zendesk;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.KernelInfo;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.zendesk.data.Request;
import com.anchorfree.hotspotshield.zendesk.data.Requester;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class CreateHelpRequestInteractor {
    private static final String PROC_VERSION_REGEX = "\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\([^)]+\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)";

    // Zendesk custom field ids
    private static final int FIELD_ID_PLATFORM = 22618164;
    private static final int FIELD_ID_USER_SELECTED_COUNTRY = 22649304;
    private static final int FIELD_ID_INQUIRY_TYPE = 22653224;
    private static final int FIELD_ID_APP_VERSION = 22816470;
    private static final int FIELD_ID_TUNNEL_COUNTRY = 24310976;
    private static final int FIELD_ID_NETWORK_TYPE = 25417546;
    private static final int FIELD_ID_CARRIER = 25417646;

    private final ZendeskApi zendeskApi;

    private final NetworkTypeSource networkTypeSource;

    /**
     * May be null. enhanceRequestInfo then leaves out the carrier field and its info line.
     */
    private final TelephonyManager telephonyManager;

    private final VpnController vpnController;

    private final LocationSource locationSource;

    private final UserAccountRepository userAccountRepository;

    private final DeviceIdSource deviceIdSource;

    /**
     * Supplies the last successful connect timestamp and the success streak shown in the info
     * block.
     */
    private final AppPreferences commonPrefs;

    public static final String TAG = "CreateHelpRequestInteractor";

    @Inject
    CreateHelpRequestInteractor(ZendeskApi zendeskApi, NetworkTypeSource networkTypeSource, TelephonyManager telephonyManager,
                        VpnController vpnController, LocationSource locationSource, UserAccountRepository userAccountRepository,
                        DeviceIdSource deviceIdSource, AppPreferences commonPrefs) {
        this.zendeskApi = zendeskApi;
        this.networkTypeSource = networkTypeSource;
        this.telephonyManager = telephonyManager;
        this.vpnController = vpnController;
        this.locationSource = locationSource;
        this.userAccountRepository = userAccountRepository;
        this.deviceIdSource = deviceIdSource;
        this.commonPrefs = commonPrefs;
    }

    /**
     * Nothing runs until the returned Completable is subscribed. Each subscription builds a fresh
     * builder and takes a new first status. If the status stream completes without emitting,
     * firstOrError fails with NoSuchElementException and nothing is posted. The Request returned
     * by the server is only logged, because toCompletable discards it.
     */
    public Completable createRequest(String inquiryType, String email, String subject, String description,
                                     String userSelectedCountry) {
        // zip waits for both the form-based builder and the first user status, then merges them.
        // The status stream is reduced to a Single by firstOrError(), and the request is built only after
        // both are present.
        return Single.zip(createRequestBuilder(inquiryType, email, subject, description, userSelectedCountry),
            userAccountRepository.observeUserStatus().firstOrError(),
            this::enhanceRequestInfo).map(RequestBuilder::build)
              .doOnSuccess(request -> Log2.debug(TAG, "Will create a support request: " + request))
              .flatMap(zendeskApi::createRequest)
              .doOnSuccess(request -> Log2.debug(TAG, "Support request: " + request + " was successfully created"))
              .doOnError(this::logError)
              .toCompletable();
    }

    /**
     * IOException failures are logged at info level. Every other error, including a server
     * response without a request, is logged at warning level.
     */
    private void logError(Throwable t) {
        if (t instanceof IOException) {
            Log2.info(TAG, "Error by creating a support request", t);
        } else {
            Log2.warning(TAG, "Error by creating a support request", t);
        }
    }

    /**
     * fromCallable makes a new builder on every subscription. The requester name is always the
     * fixed anonymous label, and only the email comes from the caller. Inquiry type is added
     * before the selected country, so its info line comes first.
     */
    private Single<RequestBuilder> createRequestBuilder(String inquiryType, String email, String subject,
                                                        String description, String userSelectedCountry) {
        return Single.fromCallable(() -> new RequestBuilder().setRequester("Anonymous User", email)
                                                    .setSubject(subject)
                                                    .setDescription(description)
                                                    .addCustomFields(FIELD_ID_INQUIRY_TYPE, inquiryType)
                                                    .addCustomFields(FIELD_ID_USER_SELECTED_COUNTRY,
                                                                     userSelectedCountry));
    }

    /**
     * zip calls this with the seeded builder and the status. It mutates and returns that same
     * builder. The call order sets the order of the info lines: platform, app version, virtual
     * location and network type (written by addCustomFields), then the account and device lines.
     * Each value is read at the moment the request is built.
     */
    private RequestBuilder enhanceRequestInfo(RequestBuilder builder, UserStatus status) {
        RequestBuilder rb = builder.addCustomFields(FIELD_ID_PLATFORM, "Android")
                                  .addCustomFields(FIELD_ID_APP_VERSION, "7.0.0")
                                  .addCustomFields(FIELD_ID_TUNNEL_COUNTRY, vpnController.getSelectedCountry())
                                  .addCustomFields(FIELD_ID_NETWORK_TYPE, getNetworkType())
                                  .appendInfoLine("Elite user: " + status.getLogin())
                                  .appendInfoLine("Is elite: " + status.isElite())
                                  .appendInfoLine("Is business: " + status.isBusiness())
                                  .appendInfoLine("Local: " + locationSource.getLocaleCountryCode())
                                  .appendInfoLine(
                                      "Device country code: " + locationSource.getCarrierCountryCode())
                                  .appendInfoLine("Device model: " + Build.MODEL)
                                  .appendInfoLine("Android version: " + Build.VERSION.RELEASE)
                                  .appendInfoLine("Linux kernel version: " + KernelInfo.getVersion())
                                  .appendInfoLine("Device ID (HASH): " + deviceIdSource.getDeviceId())
                                  .appendInfoLine(
                                      "Last successful connect time: " + getLastSuccessfulConnectTime())
                                  .appendInfoLine(
                                      "Number success streak connections: " + commonPrefs.getSuccessStreak())
                                  .appendInfoLine("Device time zone: " + getDisplayName());
        // Carrier is added last and only when a TelephonyManager was injected, so when present its
        // line ends the info block.
        if (telephonyManager != null) {
            rb.addCustomFields(FIELD_ID_CARRIER, telephonyManager.getNetworkOperatorName());
        }
        return rb;
    }

    /**
     * Always asks for the daylight-saving long name in US English, even when daylight time is not
     * in effect, followed by the zone id. For example, "America/Los_Angeles" gives "Pacific
     * Daylight Time (America/Los_Angeles)".
     */
    private String getDisplayName() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(true, TimeZone.LONG, Locale.US) + " (" + tz.getID() + ")";
    }

    /**
     * A stored value of zero or less means no successful connect was recorded, and the method
     * returns "Never". Otherwise the milliseconds value is formatted as a medium-style US date and
     * time in the device's default time zone.
     */
    private String getLastSuccessfulConnectTime() {
        long lastSuccessfulConnectTimestamp = commonPrefs.getLastSuccessfulConnectTimestamp();
        return lastSuccessfulConnectTimestamp > 0
               ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US)
                           .format(new Date(lastSuccessfulConnectTimestamp))
               : "Never";
    }

    /**
     * Translates the source's integer code into the label sent in the network type field. Any code
     * besides -1, 0, 1 and 2 falls through to "other_network".
     */
    private String getNetworkType() {
        switch (networkTypeSource.getNetworkType(null)) {
            case -1:
                return "disconnected";
            case 0:
                return "cellular";
            case 1:
                return "wi_fi";
            case 2:
                return "ethernet";
            default:
                return "other_network";
        }
    }

    /**
     * Single-use accumulator around one Request and a buffer of info lines. build edits the held
     * Request's description and returns that same object, so it should run once per builder. Each
     * call appends the info block again.
     */
    private static final class RequestBuilder {
        private final Request request;
        private final StringBuilder additionalInfo;

        private RequestBuilder() {
            this.request = new Request();
            this.additionalInfo = new StringBuilder();
        }

        RequestBuilder setRequester(String name, String email) {
            Requester r = new Requester(name);
            r.setEmail(email);
            this.request.setRequester(r);
            return this;
        }

        RequestBuilder setSubject(String subject) {
            request.setSubject(subject);
            return this;
        }

        RequestBuilder setDescription(String description) {
            request.setDescription(description);
            return this;
        }

        /**
         * Stores the value as a structured field and, for the ids known to the switch, also
         * appends a labelled line. Ids outside the switch are stored without a line.
         */
        RequestBuilder addCustomFields(int id, String value) {
            request.addCustomFields(id, value);
            appendInfoLineByCustomFields(id, value);
            return this;
        }

        private void appendInfoLineByCustomFields(int id, String value) {
            switch (id) {
                case FIELD_ID_PLATFORM:
                    appendInfoLine("Platform: " + value);
                    break;
                case FIELD_ID_APP_VERSION:
                    appendInfoLine("App Version: " + value);
                    break;
                case FIELD_ID_TUNNEL_COUNTRY:
                    appendInfoLine("Virtual location: " + value);
                    break;
                case FIELD_ID_NETWORK_TYPE:
                    appendInfoLine("Network Type: " + value);
                    break;
                case FIELD_ID_INQUIRY_TYPE:
                    appendInfoLine("Inquiry type: " + value);
                    break;
                case FIELD_ID_USER_SELECTED_COUNTRY:
                    appendInfoLine("User selected country: " + value);
                    break;
                case FIELD_ID_CARRIER:
                    appendInfoLine("Carrier: " + value);
                    break;
                default:
                    break;
            }
        }

        /**
         * Every entry ends with a newline, so build gets one entry per line.
         */
        RequestBuilder appendInfoLine(String information) {
            this.additionalInfo.append(information).append("\n");
            return this;
        }

        /**
         * Example: description "App crashes" becomes "App crashes", a blank line, a line of equals
         * signs, then one line per info entry such as "Inquiry type: billing".
         */
        Request build() {
            String description = request.getDescription();
            // A null description is treated as empty so the separator and info block are still
            // attached.
            if (description == null) {
                description = "";
            }

            description += "\n\n==============================================\n" + additionalInfo.toString();
            request.setDescription(description);
            return request;
        }
    }
}
