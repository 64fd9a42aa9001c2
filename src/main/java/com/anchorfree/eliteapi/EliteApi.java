/*
 * Client for a backend API that sends each request as an encrypted protobuf message over HTTP POST
 * and returns the reply as an Rx type. Each public method first builds a DeviceInfo by zipping the
 * account status, the token from tokenStore and the white-label token. It wraps that in a request
 * message and hands it to sendEncryptedRequest, which resolves the URL, encrypts with a fresh
 * initialization vector, posts, notifies callbacks, then decrypts or deserializes the reply. Calls
 * share three pieces of state: the token in tokenStore, the white-label id in tokenRepository and
 * the cached status Single; status, sign-in, sign-up and some purchase replies write the first
 * two. An error code 4 reply clears the token and allows one retry for status and sign-in.
 */
package com.anchorfree.eliteapi;

import com.anchorfree.eliteapi.response.AdConfigParser;
import com.anchorfree.eliteapi.response.AdConsumedParser;
import com.anchorfree.eliteapi.response.BraintreeTokenParser;
import com.anchorfree.eliteapi.response.ConfigParser;
import com.anchorfree.eliteapi.response.DeviceInfoBuilder;
import com.anchorfree.eliteapi.response.Deserializer;
import com.anchorfree.eliteapi.response.ErrorCheckParser;
import com.anchorfree.eliteapi.response.PurchaseParser;
import com.anchorfree.eliteapi.response.RawDataParser;
import com.anchorfree.eliteapi.response.RedeemParser;
import com.anchorfree.eliteapi.response.ResponseParser;
import com.anchorfree.eliteapi.response.SigninParser;
import com.anchorfree.eliteapi.response.SignupParser;
import com.anchorfree.eliteapi.response.StatusParser;
import com.anchorfree.eliteapi.response.StreamUtils;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.data.BillingAddress;
import com.anchorfree.eliteapi.data.Config;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.PurchaseRequest;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.RewardAdConfig;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.encryption.Encryptor;
import com.anchorfree.eliteapi.encryption.CipherTransformer;
import com.anchorfree.eliteapi.exceptions.RequestException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.eliteapi.log.EliteLog;
import com.anchorfree.eliteapi.log.Logger;
import com.anchorfree.eliteapi.network.NetworkCallback;
import com.anchorfree.eliteapi.network.HttpTransport;
import com.anchorfree.eliteapi.network.NetworkConfig;
import com.anchorfree.eliteapi.network.ProtobufBodyFactory;
import com.anchorfree.eliteapi.urlbuilder.Domains;
import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.anchorfree.eliteapi.urlbuilder.UrlBuilder;
import com.anchorfree.eliteapi.util.TypeResolver;
import com.anchorfree.eliteapi.validation.PushTokenValidator;
import com.anchorfree.eliteapi.validation.RestorePasswordValidator;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.anchorfree.eliteapi.wl.token.EmptyTokenStorage;
import com.anchorfree.eliteapi.wl.token.TokenStorage;
import com.google.gson.Gson;
import com.google.protobuf.MessageLite;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.reactivestreams.Publisher;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import proto.api.CreditCardOuterClass;
import proto.api.DeviceInfoOuterClass;
import proto.api.request.AdConfigOuterClass;
import proto.api.request.AdConsumedOuterClass;
import proto.api.request.BraintreeTokenOuterClass;
import proto.api.request.ConfigOuterClass;
import proto.api.request.PurchaseOuterClass;
import proto.api.request.PushTokenOuterClass;
import proto.api.request.RedeemOuterClass;
import proto.api.request.RestorePasswordOuterClass;
import proto.api.request.SDOuterClass;
import proto.api.request.SigninOuterClass;
import proto.api.request.SignupOuterClass;
import proto.api.request.StatusOuterClass;

/**
 * Instances come only from Builder. Every request method except getToken returns a lazy Single or
 * Completable, so no network call happens until subscription; refreshStatus does clear the stored
 * token as soon as it is called.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class EliteApi {

    // Listeners told about each reply or transport failure of sendEncryptedRequest. methodName is
    // the endpoint string, such as "status" or "config/sd", and onResponse gets the Response
    // before parseResponse reads and closes it.
    public interface RequestCallback {
        void onResponse(final String methodName, final Response response);
        void onError(final String methodName, final Throwable throwable);
    }

    // Used only by build() when no HttpTransport is supplied, so a custom transport carries its own
    // timeout. 60 seconds gives 60000 ms.
    private static final long REQUEST_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);

    // Sends the POST for each endpoint; postRequest is its only user in this class.
    private final HttpTransport transport;
    private final ProtobufBodyFactory requestBodyFactory;
    // Creates the per-request initialization vector and wraps streams both for encrypting request
    // bodies and for decrypting reply bodies; one vector serves both halves of one exchange.
    private final CipherTransformer encryptor;
    // Supplies the account status zipped into every DeviceInfo, and receives the device hash
    // through setToken when a reply carries error code 4.
    private final AccountService deviceInfoRepository;
    // Holds the white-label token zipped into DeviceInfo; saveUserStatus overwrites it with a
    // user's white-label id when one is present. It defaults to EmptyTokenStorage.
    private final TokenStorage tokenRepository;
    // Combines account status, token and white-label token into the DeviceInfo message that goes
    // out with every request.
    private final DeviceInfoBuilder sessionStore;
    // Stores the session token. observeToken and buildStatusObservable read it, saveUserStatus
    // writes it, and refreshStatus and handleAuthError set it to the empty string, which makes the
    // next observeToken fetch status again.
    private final HostStore tokenStore;
    // Parses the raw JSON of an SD config reply into Domains for urlBuilderCallback.
    private final DomainsParser urlBuilder;
    // Serializes the Google Play purchase payload; build() also hands it to the default
    // DomainsParser.
    private final Gson gson;
    private NetworkCallback networkStatus;
    // Resolves each endpoint to a URL, receives the URL of a failed request through setHost, and
    // takes the Domains parsed from SD config replies.
    private UrlBuilder urlBuilderCallback;
    // Each interceptor sees the unencrypted message in postRequest, in list order, before
    // encryption.
    private final List<RequestInterceptor> requestInterceptors = new ArrayList<>();
    // Each callback is told the outcome of every request by notifyCallbacks.
    private final List<RequestCallback> callbacks = new ArrayList<>();
    // Keyed by media subtype, so a reply typed application/json looks up "json"; a match makes
    // parseResponse skip decryption.
    private final Map<String, Deserializer> responseParsers = new HashMap<>();
    // Shared status request, built on the first getStatus and dropped by refreshStatus. It replays
    // its single outcome to every subscriber, so repeated getStatus calls cost one network
    // request.
    private Single<User> cachedStatus;

    /**
     * ctor
     *
     * @param builder builder
     */
    private EliteApi(final Builder builder) {
        // The logger goes to the static EliteLog rather than into a field of this instance.
        EliteLog.setLogger(builder.logger);
        transport = builder.transport;
        requestBodyFactory = builder.requestBodyFactory;
        encryptor = builder.encryptor;
        deviceInfoRepository = builder.deviceInfoRepository;
        sessionStore = builder.sessionStore;
        tokenStore = builder.tokenStore;
        tokenRepository = builder.tokenRepository;
        urlBuilder = builder.urlBuilder;
        gson = builder.gson;
        networkStatus = builder.networkStatus;
        urlBuilderCallback = builder.urlBuilderCallback;
        // putAll copies the entries, so this instance keeps its own map apart from the builder's.
        responseParsers.putAll(builder.responseParsers);
    }

    /**
     * Get a builder for instantiating {@link EliteApi} instances.
     * @return builder
     */
    @SuppressWarnings("unused")
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Return current user status. The observable is created once and reused
     * until {@link #refreshStatus()} is called.
     *
     * @return Observable with {@link User} instance.
     */
    @SuppressWarnings("unused")
    public Single<User> getStatus() {
        // Double-checked locking: the outer check skips the lock once the Single exists, and the
        // inner check stops two threads that both saw null from building two separate requests.
        if (cachedStatus == null) {
            synchronized (this) {
                if (cachedStatus == null) {
                    cachedStatus = buildStatusObservable();
                }
            }
        }
        return cachedStatus;
    }

    // Reads tokenStore.getHost() directly instead of going through getDeviceInfoObservable,
    // because observeToken calls getStatus on an empty token and status would then wait on itself.
    // replay().autoConnect() connects on the first subscriber and replays the result, success or
    // error, to later ones. retryWhen comes before replay, so a code 4 retry re-runs the zip,
    // reads the token handleAuthError just cleared, and only the final outcome is cached.
    private Single<User> buildStatusObservable() {
        return Single.zip(
                deviceInfoRepository.fetchStatus(),
                tokenStore.getHost(),
                tokenRepository.getToken(),
                sessionStore::buildDeviceInfo)
                .flatMap(this::requestStatus)
                .retryWhen(this::retryOnAuthError)
                .toObservable()
                .replay()
                .autoConnect()
                .singleOrError();
    }

    private SingleSource<User> requestStatus(final DeviceInfoOuterClass.DeviceInfo deviceInfo)
            throws java.lang.Exception {
        final StatusOuterClass.Status status = StatusOuterClass.Status
                .newBuilder()
                .setDeviceInfo(deviceInfo)
                .build();
        // doOnError runs before retryWhen sees the error, so handleAuthError has already cleared
        // the token and stored the hash when the retry rebuilds DeviceInfo. On success the
        // returned token and white-label id are saved.
        return sendEncryptedRequest("status", status, new StatusParser())
                .doOnError(e -> onStatusError(deviceInfo, e))
                .doOnSuccess(this::saveUserStatus);
    }

    // Passes this request's device hash along, so that an error code 4 can store it in the account
    // service.
    private void onStatusError(DeviceInfoOuterClass.DeviceInfo deviceInfo, Throwable throwable)
            throws java.lang.Exception {
        handleAuthError(throwable, deviceInfo.getHash());
    }

    /**
     * Perform email login.
     *
     * @param email    email address to log into
     * @param password the password
     * @return a {@link User} object describing the user that logged in.
     */
    @SuppressWarnings("unused")
    public Single<User> signIn(final String email, final String password) {
        // getDeviceInfoObservable sits above retryWhen, so a retry after error code 4 builds a
        // fresh DeviceInfo from the stores handleAuthError just changed. A second failure of any
        // kind reaches the subscriber.
        return getDeviceInfoObservable().flatMap(devInfo -> signInRequest(email, password, devInfo))
                .retryWhen(this::retryOnAuthError);
    }

    private SingleSource<User> signInRequest(
            final String email,
            final String password,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final SigninOuterClass.Signin signin = SigninOuterClass.Signin
                .newBuilder()
                .setLogin(email)
                .setPassword(password)
                .setDeviceInfo(devInfo)
                .build();
        // Only a failed sign-in runs handleAuthError. On success the token and white-label id from
        // the reply replace the stored ones.
        return sendEncryptedRequest("signin", signin, new SigninParser())
                .doOnError(e -> onSignInError(devInfo, e))
                .doOnSuccess(this::saveUserStatus);
    }

    private void onSignInError(DeviceInfoOuterClass.DeviceInfo devInfo, Throwable throwable)
            throws java.lang.Exception {
        handleAuthError(throwable, devInfo.getHash());
    }

    /**
     * Create a new account.
     *
     * @param email    email address for new account
     * @param password password for new account
     * @return an instance of {@link User} describing user
     */
    @SuppressWarnings("unused")
    public Single<User> signUp(final String email, final String password) {
        // Unlike signIn there is no retryWhen and no handleAuthError, so any error, code 4
        // included, goes straight to the subscriber.
        return getDeviceInfoObservable()
                .flatMap(devInfo -> signUpRequest(email, password, devInfo));
    }

    private SingleSource<User> signUpRequest(
            final String email,
            final String password,
            DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final SignupOuterClass.Signup signup = SignupOuterClass.Signup
                .newBuilder()
                .setEmail(email)
                .setPassword(password)
                .setDeviceInfo(devInfo)
                .build();
        // A successful sign-up stores the new token and white-label id exactly as sign-in does.
        return sendEncryptedRequest("signup", signup, new SignupParser())
                .doOnSuccess(this::saveUserStatus);
    }

    /**
     * Refresh current user status.
     *
     * @return An observable emitting the new status.
     */
    @SuppressWarnings("unused")
    public Single<User> refreshStatus() {
        // With the token cleared, the new status request goes out with an empty token, and until
        // it succeeds observeToken also sees empty and waits on that same request.
        tokenStore.setHost("");
        // Dropping the cache makes getStatus build and return a new shared Single; subscribers of
        // the old one keep the old result.
        cachedStatus = null;
        return getStatus();
    }

    /**
     * Request to restore password for the user's account.
     *
     * @param email Email for the account.
     * @return completion of the request
     */
    @SuppressWarnings("unused")
    public Completable restorePassword(String email) {
        // Completes once RestorePasswordValidator accepts the decrypted reply; no value is
        // returned.
        return getDeviceInfoObservable().flatMapCompletable(devInfo -> restorePasswordRequest(email, devInfo));
    }

    private CompletableSource restorePasswordRequest(
            final String email,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final RestorePasswordOuterClass.RestorePassword pass = RestorePasswordOuterClass
                .RestorePassword.newBuilder()
                .setEmail(email)
                .setDeviceInfo(devInfo)
                .build();
        return sendRequest("restore", pass, new RestorePasswordValidator());
    }

    /**
     * Redeem a coupon code.
     *
     * @param code Coupon code.
     * @return Current user status.
     */
    @SuppressWarnings("unused")
    public Single<UserStatus> redeemCode(final String code) {
        // The returned UserStatus is not written to tokenStore or tokenRepository.
        return getDeviceInfoObservable()
                .flatMap(devInfo -> redeemRequest(code, devInfo));
    }

    private SingleSource<UserStatus> redeemRequest(final String code, final DeviceInfoOuterClass.DeviceInfo devInfo) throws java.lang.Exception {
        final RedeemOuterClass.Redeem redeem = RedeemOuterClass.Redeem
                .newBuilder()
                .setCode(code)
                .setDeviceInfo(devInfo)
                .build();
        return sendEncryptedRequest("redeem", redeem, new RedeemParser());
    }

    /**
     * Get the ad configuration.
     *
     * @return RewardAdConfig object with actual parameters.
     */
    public Single<RewardAdConfig> getAdConfig() {
        // Sends DeviceInfo alone; the reply is decrypted and parsed by AdConfigParser.
        return getDeviceInfoObservable().flatMap(this::adConfigRequest);
    }

    private SingleSource<RewardAdConfig> adConfigRequest(
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        AdConfigOuterClass.AdConfig config = AdConfigOuterClass.AdConfig
                .newBuilder()
                .setDeviceInfo(devInfo)
                .build();

        return sendEncryptedRequest("ad_config", config, new AdConfigParser());
    }

    /**
     * Notify server that user has finished watching the advertisement.
     *
     * @return Current user status.
     */
    public Single<UserStatus> markAdConsumed() {
        // As with redeemCode, the returned UserStatus is handed back without touching the stores.
        return getDeviceInfoObservable().flatMap(this::adConsumedRequest);
    }

    private SingleSource<UserStatus> adConsumedRequest(
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        AdConsumedOuterClass.AdConsumed adConsumed = AdConsumedOuterClass.AdConsumed
                .newBuilder()
                .setDeviceInfo(devInfo)
                .build();

        return sendEncryptedRequest("ad_consumed", adConsumed, new AdConsumedParser());
    }

    /**
     * Get Braintree authorization token from the backend
     *
     * @return token
     */
    @SuppressWarnings("unused")
    public Single<String> getBraintreeToken() {
        // The token comes back as a string and is not stored anywhere.
        return getDeviceInfoObservable().flatMap(this::braintreeTokenRequest);
    }

    private SingleSource<String> braintreeTokenRequest(
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final BraintreeTokenOuterClass.BraintreeToken token = BraintreeTokenOuterClass
                .BraintreeToken.newBuilder().setDeviceInfo(devInfo).build();
        return sendEncryptedRequest("braintree_token", token, new BraintreeTokenParser());
    }

    /**
     * Send a Google Play purchase to the backend
     *
     * @param purchase google play purchase object
     * @return Observable with {@link PurchaseResult}
     */
    @SuppressWarnings("unused")
    public Single<PurchaseResult> purchaseWithGooglePlay(final PurchaseRequest purchase) {
        // The whole PurchaseRequest is serialized to JSON with gson and sent as the payload;
        // unlike card and PayPal purchases, no plan id is set.
        return getDeviceInfoObservable().flatMap(devInfo -> googlePlayPurchaseRequest(purchase, devInfo));
    }

    private SingleSource<PurchaseResult> googlePlayPurchaseRequest(
            final PurchaseRequest purchase,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final PurchaseOuterClass.Purchase googlePlayPurchase = PurchaseOuterClass.Purchase
                .newBuilder()
                .setPurchaseType(PurchaseOuterClass.Purchase.Type.GOOGLE_PLAY)
                .setPayload(gson.toJson(purchase))
                .setDeviceInfo(devInfo)
                .build();
        return sendEncryptedRequest("purchase", googlePlayPurchase, new PurchaseParser())
                .doOnSuccess(this::handleGooglePlayResult);
    }

    // Saves only when the reply's user has a non-empty token, because saveUserStatus would
    // otherwise overwrite the stored token with the empty string; a reply whose token is null or
    // "" leaves the current session in place.
    private void handleGooglePlayResult(PurchaseResult result) throws java.lang.Exception {
        if (null != result.getUser().getToken() && !result.getUser().getToken().isEmpty()) {
            saveUserStatus(result.getUser());
        }
    }

    /**
     * Purchase with a credit card.
     * To perform this, user plan, credit card details and user's email address are required
     *
     * @param planId     id of user plan
     * @param email      user's email
     * @param cardInfo object pre-filled with credit card info
     * @return Observable with {@link PurchaseResult}
     */
    @SuppressWarnings("unused")
    public Single<PurchaseResult> purchaseWithCreditCard(
            final String planId,
            final String email,
            final CreditCardInfo cardInfo
    ) {
        return getDeviceInfoObservable()
                .flatMap(devInfo -> creditCardPurchaseRequest(cardInfo, email, planId, devInfo));
    }

    @SuppressWarnings("ConstantConditions")
    private SingleSource<PurchaseResult> creditCardPurchaseRequest(
            final CreditCardInfo cardInfo,
            final String email,
            final String planId,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        // Picks the address by detail. A full billing address wins. Without one, a zip code alone
        // gives an address holding only the zip. With neither, no billing address is attached.
        final CreditCardOuterClass.CreditCard.Address address;
        final BillingAddress billingAddress = cardInfo.getBillingAddress();
        if (billingAddress != null) {
            address = CreditCardOuterClass.CreditCard.Address.newBuilder()
                    .setCountry(billingAddress.getCountry())
                    .setState(billingAddress.getState())
                    .setCity(billingAddress.getCity())
                    .setAddress(billingAddress.getAddress())
                    .setZip(billingAddress.getZipCode())
                    .build();
        } else if (cardInfo.getZipCode() != null ) {
            address = CreditCardOuterClass.CreditCard.Address.newBuilder()
                    .setZip(cardInfo.getZipCode())
                    .build();
        }
        else {
            address = null;
        }

        // Card number, CVV, holder name and expiry travel inside the encrypted message along with
        // the email.
        final CreditCardOuterClass.CreditCard.Builder builder = CreditCardOuterClass.CreditCard.newBuilder()
                .setEmail(email)
                .setHolderName(cardInfo.getCardHoldersName())
                .setNumber(cardInfo.getNumber())
                .setCvn(cardInfo.getCvv())
                .setExpirationMonth(cardInfo.getExpirationMonth())
                .setExpirationYear(cardInfo.getExpirationYear());
        if (address != null) {
            builder.setBillingAddress(address);
        }

        // Card purchases carry the plan id and card data with an empty payload, while Google Play
        // puts all its data in the payload.
        final PurchaseOuterClass.Purchase creditCardPurchase = PurchaseOuterClass.Purchase
                .newBuilder()
                .setPurchaseType(PurchaseOuterClass.Purchase.Type.CREDIT_CARD)
                .setPayload("")
                .setDeviceInfo(devInfo)
                .setPlan(planId)
                .setCreditCardData(builder.build())
                .build();
        // The same "purchase" endpoint serves all three purchase types; the type field tells them
        // apart.
        return sendEncryptedRequest("purchase", creditCardPurchase, new PurchaseParser())
                .doOnSuccess(this::handleCreditCardResult);

    }

    // Same non-empty token check as handleGooglePlayResult, for the same reason.
    private void handleCreditCardResult(PurchaseResult result) throws java.lang.Exception {
        if (result.getUser().getToken() != null && !result.getUser().getToken().isEmpty()) {
            saveUserStatus(result.getUser());
        }
    }

    /**
     * Purchase with PayPal
     *
     * @param planId  id of subscription plan
     * @param payload PayPal payload
     * @return Observable with {@link PurchaseResult}
     */
    @SuppressWarnings("unused")
    public Single<PurchaseResult> purchaseWithPayPal(
            final String planId,
            final String payload
    ) {
        // The PayPal payload is passed through unchanged, and planId selects the plan.
        return getDeviceInfoObservable().flatMap(di-> payPalPurchaseRequest(payload, planId, di));
    }

    private SingleSource<PurchaseResult> payPalPurchaseRequest(
            final String payload,
            final String planId,
            final DeviceInfoOuterClass.DeviceInfo info
    ) throws java.lang.Exception {
        final PurchaseOuterClass.Purchase payPalPurchase = PurchaseOuterClass.Purchase.newBuilder()
                .setPurchaseType(PurchaseOuterClass.Purchase.Type.PAYPAL)
                .setPayload(payload)
                .setDeviceInfo(info)
                .setPlan(planId)
                .build();
        return sendEncryptedRequest("purchase", payPalPurchase, new PurchaseParser())
                .doOnSuccess(this::handlePayPalResult);
    }

    // Same non-empty token check as the other purchase handlers, so a reply without a token keeps
    // the stored session.
    private void handlePayPalResult(PurchaseResult result) throws java.lang.Exception {
        if (result.getUser().getToken() != null && !result.getUser().getToken().isEmpty()) {
            saveUserStatus(result.getUser());
        }
    }

    /**
     * Register device for push notifications
     *
     * @param token  push token
     * @param tzName device timezone
     * @return An observable for success-only
     */
    @SuppressWarnings("unused")
    public Completable registerPushToken(final String token, final String tzName) {
        // Completes when PushTokenValidator accepts the reply; tzName is sent as given, with no
        // check here.
        return getDeviceInfoObservable().flatMapCompletable(devInfo -> pushTokenRequest(token, tzName, devInfo));
    }

    private CompletableSource pushTokenRequest(
            final String token,
            final String tzName,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        final PushTokenOuterClass.PushToken pt = PushTokenOuterClass.PushToken.newBuilder()
                .setToken(token)
                .setTzName(tzName)
                .setDeviceInfo(devInfo)
                .build();
        return sendRequest("push_token", pt, new PushTokenValidator());
    }

    /**
     * Get SD config with specific country code and additional data.
     * Without additional data this is the same as {@link #getSdConfigForCountry(String)}.
     *
     * @param country specific country code. i.e. 'cz'
     * @param additionalData addition params to change config
     * @return raw config string
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    @Deprecated
    public Single<String> getSdConfig(
            final String country,
            final String additionalData
    ) {
        // Null or empty additional data falls back to getSdConfigForCountry, which sends
        // "timezone=<default zone id>" rather than nothing.
        if (additionalData == null || additionalData.isEmpty()) {
            return getSdConfigForCountry(country);
        }
        return getDeviceInfoObservable().flatMap(devInfo -> sdConfigRequest(country, additionalData, devInfo));
    }

    private SingleSource<String> sdConfigRequest(
            final String country,
            final String additionalData,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        // Same endpoint as getSdConfigForCountry; only the additional data differs. The raw JSON
        // is returned unchanged after applyDomains has used it.
        return sendEncryptedRequest("config/sd", SDOuterClass.SD.newBuilder()
                .setDeviceInfo(devInfo)
                .setRequestedCountry(country)
                .setAdditionalData(additionalData)
                .build(), new RawDataParser())
                .doOnSuccess(this::applyDomains);
    }

    // Parse and update failures are logged and swallowed, so a reply that isn't valid Domains JSON
    // still reaches the subscriber as a raw string; a throw inside doOnSuccess would turn it into
    // an error.
    private void applyDomains(final String json) throws java.lang.Exception {
        try {
            final Domains domains = urlBuilder.parse(json);
            urlBuilderCallback.updateDomains(domains);
        } catch (Throwable e) {
            EliteLog.logError(e.getMessage(), e);
        }
    }

    /**
     * Get SD config with specific country code and current device timezone set
     *
     * @param country specific country code. i.e. 'cz'
     * @return raw config string
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public Single<String> getSdConfigForCountry(final String country) {
        // The default JVM time zone is read when the request is built, so a default zone of
        // Europe/Prague yields additional data "timezone=Europe/Prague".
        return getDeviceInfoObservable().flatMap(devInfo -> sdConfigForCountryRequest(country, devInfo));
    }

    private SingleSource<String> sdConfigForCountryRequest(
            final String country,
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        return sendEncryptedRequest("config/sd", SDOuterClass.SD.newBuilder()
                .setDeviceInfo(devInfo)
                .setRequestedCountry(country)
                .setAdditionalData("timezone=" + SimpleTimeZone.getDefault().getID())
                .build(), new RawDataParser())
                .doOnSuccess(this::applyDomainsForTimezone);
    }

    // Same swallow-and-log handling as applyDomains, so the raw string still reaches the
    // subscriber.
    private void applyDomainsForTimezone(final String json) throws java.lang.Exception {
        try {
            final Domains domains = urlBuilder.parse(json);
            urlBuilderCallback.updateDomains(domains);
        } catch (Throwable e) {
            EliteLog.logError(e.getMessage(), e);
        }
    }

    /**
     * Get app configuration.
     *
     * @return configuration
     */
    @SuppressWarnings("unused")
    public Single<Config> getConfig() {
        // Returns the parsed Config without storing any part of it.
        return getDeviceInfoObservable().flatMap(this::configRequest);
    }

    private SingleSource<Config> configRequest(
            final DeviceInfoOuterClass.DeviceInfo devInfo
    ) throws java.lang.Exception {
        return sendEncryptedRequest("config", ConfigOuterClass.Config.newBuilder().setDeviceInfo(devInfo).build(), new ConfigParser());
    }

    /**
     * Get the current token.
     *
     * @return the token
     */
    @SuppressWarnings("unused")
    public String getToken() {
        // Blocks the calling thread until tokenStore.getHost() emits and never requests status;
        // observeToken is the non-blocking variant that also fills an empty token.
        return tokenStore.getHost().blockingGet();
    }

    /**
     * Getter for token observable. If the stored token is empty, the user status
     * is requested to obtain one.
     */
    @SuppressWarnings("unused")
    public Single<String> observeToken() {
        // Reads the stored token once per subscription; fetchTokenIfNeeded decides whether that
        // value is usable.
        return tokenStore.getHost().flatMap(this::fetchTokenIfNeeded);
    }

    private SingleSource<String> fetchTokenIfNeeded(
            final String token
    ) throws java.lang.Exception {
        // Null or empty means there is no session yet, so the shared status request supplies one;
        // right after refreshStatus, for example, both calls wait on the same network request.
        if (token == null || token.isEmpty()) {
            return getStatus().map(User::getToken);
        }
        return Single.just(token);
    }

    // Wraps the validator in ErrorCheckParser and drops the parsed value, so the Completable
    // reports only success or the failure raised while checking.
    @SuppressWarnings("SameParameterValue")
    Completable sendRequest(
            String endPoint,
            MessageLite message,
            ResponseValidator<byte[]> validator
    ) {
        return sendEncryptedRequest(endPoint, message,
                new ErrorCheckParser(validator))
                .ignoreElement();
    }

    /**
     * Send a request with Pre-generated IV.
     *
     * @param endPoint Request endPoint,
     * @param message  Protobuf message.
     * @param parser   ResponseParser
     * @return An observable with the parsed response.
     */
    <T> Single<T> sendEncryptedRequest(
            String endPoint,
            MessageLite message,
            ResponseParser<T> parser
    ) {
        // One initialization vector per call: it goes in the query string as iv=... and
        // parseResponse reuses it to decrypt the reply. Each public method calls this inside
        // flatMap, so each subscription or retry gets a new vector.
        final CipherTransformer.InitializationVector iv = encryptor.createInitializationVector();

        // Order matters. doOnError sees failures from the URL lookup and the POST. doOnEvent tells
        // callbacks before parsing, so they get an unread Response. Only then does parseResponse
        // consume and close the body. Parse errors reach the subscriber without notifying
        // callbacks.
        return urlBuilderCallback.getUrl(endPoint)
                .map(url -> encryptRequest(message, endPoint, iv, url + "?iv=" + iv.getValue()))
                .doOnError(this::onRequestError)
                .doOnEvent((response, throwable) -> onResponseError(endPoint, response, throwable))
                .map(response -> parseResponse(parser, iv, response));
    }

    // Delegates to postRequest with the full URL, iv parameter included; endPoint is passed on for
    // the transport.
    private Response encryptRequest(
            MessageLite message,
            String endPoint, CipherTransformer.InitializationVector iv,
            String url
    ) throws java.lang.Exception {
        return postRequest(url, message, endPoint, iv);
    }

    // On a RequestException the URL of the failed request goes to urlBuilderCallback.setHost;
    // other errors just travel on.
    private void onRequestError(Throwable error) throws java.lang.Exception {
        if (error instanceof RequestException) {
            urlBuilderCallback.setHost(((RequestException) error).getRequest().getUrl());
        }
    }

    // Forwards both outcomes, not only errors; notifyCallbacks picks which method to call.
    private void onResponseError(String endPoint, Response response, Throwable throwable)
            throws java.lang.Exception {
        notifyCallbacks(endPoint, response, throwable);
    }

    // Decides per reply. If the content-type subtype has a registered Deserializer, the body is
    // read as-is and deserialized into the parser's resolved type. Otherwise the body is decrypted
    // with this request's vector and handed to the parser. finally closes the Response on every
    // path, the null-body throw included.
    private <T> T parseResponse(
            ResponseParser<T> parser,
            CipherTransformer.InitializationVector iv,
            Response response
    ) throws java.lang.Exception {
        try {
            ResponseBody body = response.body();
            if (body == null) {
                // Thrown inside map, so it ends the returned Single with an error rather than
                // escaping.
                throw new NullPointerException("ResponseBody is NULL");
            }

            // if content type is explicitly set ...
            Deserializer parserByContentType = findResponseParser(body.contentType());
            if (parserByContentType != null) {
                return parserByContentType.deserialize(body.bytes(),
                        TypeResolver.resolveType(parser));
            }
            //noinspection unchecked
            return parser.parse(StreamUtils
                    .readStream(encryptor.decryptStream(body.byteStream(), iv)));
        } finally {
            response.close();
        }
    }

    // Looks up by subtype only, so "application/json" and "text/json" both map to the key "json".
    // A missing Content-Type gives null, which leads to the decrypting path.
    private Deserializer findResponseParser(MediaType mediaType) {
        if (mediaType != null) {
            return responseParsers.get(mediaType.subtype());
        }
        return null;
    }

    @SuppressWarnings("unused")
    private Response postRequest(
            String url,
            MessageLite message,
            String endPoint,
            CipherTransformer.InitializationVector iv
    ) throws java.lang.Exception {
        // Interceptors get the plaintext message before encryption; an exception from one ends the
        // request with that error.
        notifyInterceptors(message);

        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // The encrypting stream writes into an in-memory buffer. It is closed before the buffer is
        // read, so anything it still holds reaches outputStream.
        final OutputStream encryptedStream = encryptor.encryptStream(outputStream, iv);
        encryptedStream.write(message.toByteArray());
        encryptedStream.flush();
        encryptedStream.close();
        // The factory turns the encrypted bytes into the OkHttp body sent by the transport.
        final RequestBody rqBody = requestBodyFactory.toRequestBody(outputStream.toByteArray());

        // The Response is returned unread; parseResponse reads it and closes it later.
        Response response = transport.postRequest(url, endPoint, rqBody);
        return response;
    }

    private void notifyInterceptors(final MessageLite message) {
        for (RequestInterceptor requestInterceptor : requestInterceptors) {
            requestInterceptor.onRequest(message);
        }
    }

    @SuppressWarnings("CheckResult")
    private Single<DeviceInfoOuterClass.DeviceInfo> getDeviceInfoObservable() {
        // Zips the account status, the token from observeToken and the white-label token;
        // observeToken may run a status request first. zip waits for all three and fails if any
        // one fails.
        return Single.zip(deviceInfoRepository.fetchStatus(), observeToken(), tokenRepository.getToken(),
                (accountInfo, host, wlToken) ->
                        sessionStore.buildDeviceInfo(accountInfo, host, wlToken));
    }

    // Error code 4 clears the stored token and gives the device hash from the failed request to
    // the account service; other errors leave every store alone.
    private void handleAuthError(Throwable e, String recoveryHash) {
        if (e instanceof ResponseException
                && ((ResponseException) e).getErrorCode() == 4) {
            tokenStore.setHost("");
            deviceInfoRepository.setToken(recoveryHash);
        }
    }

    // attempts is an array so the lambda can increment it, and retryWhen calls this once per
    // subscription, so each count starts at 0. Trace: the first error makes it 1, not above 1, so
    // shouldRetryOnAuthError decides; a second error makes it 2 and is passed on as is.
    private Flowable<Boolean> retryOnAuthError(Flowable<Throwable> objectFlowable) {
        final int[] attempts = {0};
        return objectFlowable.flatMap(e -> ++attempts[0] > 1
                ? Flowable.<Boolean>error(e)
                : shouldRetryOnAuthError(e));
    }

    private static Publisher<Boolean> shouldRetryOnAuthError(Throwable e) throws java.lang.Exception {
        // error code 4 triggers a retry, any other error is passed on
        if (e instanceof ResponseException
                && ((ResponseException) e).getErrorCode() == 4) {
            // Emitting a value resubscribes the upstream. Emitting an error stops retrying, so
            // only code 4 is retried, and retryOnAuthError allows that retry once.
            return Flowable.just(true);
        }
        return Flowable.error(e);
    }

    // Each callback gets onResponse for a non-null Response, otherwise onError for a non-null
    // error; doOnEvent supplies exactly one of the two.
    private void notifyCallbacks(
            final String name,
            final Response response,
            final Throwable t
    ) {
        for (RequestCallback callback : callbacks) {
            if (response != null) {
                callback.onResponse(name, response);
            } else if (t != null) {
                callback.onError(name, t);
            }
        }
    }

    private void saveUserStatus(final User user) {
        // A null token is stored as "", which observeToken treats as no session.
        tokenStore.setHost(user.getToken() != null ? user.getToken() : "");
        final String whiteLabelId = user.getWhiteLabelId();
        // A null white-label id leaves tokenRepository as it was.
        if (whiteLabelId != null) {
            tokenRepository.setToken(whiteLabelId);
        }
    }

    /**
     * Builder for instantiating {@link EliteApi} instances.
     * Obtain one using {@link EliteApi#builder()}
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final class Builder {

        private HttpTransport transport;
        private ProtobufBodyFactory requestBodyFactory;
        private CipherTransformer encryptor;
        private AccountService deviceInfoRepository;
        // The only default set at declaration; build() fills the others.
        private TokenStorage tokenRepository = new EmptyTokenStorage();
        private DeviceInfoBuilder sessionStore;
        private HostStore tokenStore;
        private DomainsParser urlBuilder;
        private Gson gson;
        // The constructor copies this map into the new instance.
        private Map<String, Deserializer> responseParsers = new HashMap<>();
        private NetworkCallback networkStatus;
        private UrlBuilder urlBuilderCallback;
        private NetworkConfig networkConfig;
        private Logger logger;

        private Builder() {
        }

        @SuppressWarnings("Duplicates")
        public EliteApi build() {
            // Optional collaborators get defaults; the transport default uses a new OkHttpClient
            // and REQUEST_TIMEOUT_MILLIS.
            if (transport == null) {
                transport = new HttpTransport(new OkHttpClient(), REQUEST_TIMEOUT_MILLIS);
            }
            if (requestBodyFactory == null) {
                requestBodyFactory = new ProtobufBodyFactory();
            }
            if (gson == null) {
                gson = new Gson();
            }
            // Comes after the gson default, so DomainsParser gets the configured Gson or the new
            // one.
            if (urlBuilder == null) {
                urlBuilder = new DomainsParser(gson);
            }
            if (encryptor == null) {
                encryptor = new Encryptor();
            }
            if (sessionStore == null) {
                sessionStore = new DeviceInfoBuilder();
            }
            // Required collaborators have no default. The first missing one in this order raises
            // IllegalStateException, so with no UrlBuilder and no AccountService only UrlBuilder
            // is reported.
            if (urlBuilderCallback == null) {
                throw new IllegalStateException("UrlBuilder required");
            }
            if (deviceInfoRepository == null) {
                throw new IllegalStateException("DeviceInfoRepository required");
            }
            if (tokenStore == null) {
                throw new IllegalStateException("Token repository required");
            }
            if (networkStatus == null) {
                throw new IllegalStateException("NetworkStatus provider required");
            }
            // Without a logger the no-op logger is used, so EliteLog always receives a non-null
            // logger.
            if (logger == null) {
                logger = Logger.NO_OP_LOGGER;
            }
            return new EliteApi(this);
        }

        /**
         * Configure a {@link HttpTransport} to send network requests through.
         * You can configure request timeout there.
         *
         * @param t {@link HttpTransport} to set.
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setTransport(final HttpTransport t) {
            // null is allowed here; build() then replaces it with the default transport.
            this.transport = t;
            return this;
        }

        /**
         * Configure a {@link ProtobufBodyFactory} to create a {@link RequestBody}
         * to send network requests with.
         *
         * @param b {@link ProtobufBodyFactory} to set.
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setBodyFactory(final ProtobufBodyFactory b) {
            this.requestBodyFactory = b;
            return this;
        }

        /**
         * Configure a {@link CipherTransformer} to use for encrypting/decrypting data.
         *
         * @param t {@link CipherTransformer} to set.
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setEncryptor(final CipherTransformer t) {
            this.encryptor = t;
            return this;
        }

        /**
         * Configure a {@link AccountService} to use for user info retrieval.
         *
         * @param t {@link AccountService} to set.
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setAccountService(final AccountService t) {
            // Required; build() throws IllegalStateException without it.
            this.deviceInfoRepository = t;
            return this;
        }

        /**
         * Configure a {@link HostStore} to use for holding the session token.
         *
         * @param t {@link HostStore} to set.
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setHostStore(final HostStore t) {
            // Required; build() throws IllegalStateException without it.
            this.tokenStore = t;
            return this;
        }

        /**
         * Configure a {@link Gson}
         *
         * @param t gson instance
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setGson(final Gson t) {
            this.gson = t;
            return this;
        }

        /**
         * Configure a {@link NetworkCallback}
         *
         * @param t callback
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setNetworkCallback(final NetworkCallback t) {
            // Required; build() throws IllegalStateException without it.
            this.networkStatus = t;
            return this;
        }

        /**
         * Configure a {@link NetworkConfig}
         *
         * @param t network config
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setNetworkConfig(final NetworkConfig t) {
            this.networkConfig = t;
            return this;
        }

        /**
         * Configure a {@link UrlBuilder}
         *
         * @param t url builder
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setUrlBuilder(final UrlBuilder t) {
            // Required; build() checks this collaborator first.
            this.urlBuilderCallback = t;
            return this;
        }

        /**
         * Configure a {@link Logger}
         * @param t logger
         * @return builder
         */
        @SuppressWarnings("SameReturnValue")
        public Builder setLogger(final Logger t) {
            // null here means the no-op logger is used.
            this.logger = t;
            return this;
        }
    }
}
