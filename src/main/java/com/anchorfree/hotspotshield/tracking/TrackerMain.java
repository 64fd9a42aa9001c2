/*
 * Collects app events, adds user, VPN and device data to them, and sends each one to Mixpanel,
 * Firebase, Answers and Kochava, and to Adjust for purchases only. trackEvent first drops events
 * whose name or action_name is sampled out, then zips the user status, VPN status, host and Hydra
 * tracking data into AsyncTrackingData and dispatches it on the single scheduler. The Mixpanel
 * instance is built lazily on first use and stays offline until the GPR config supplies its
 * endpoints. init runs at start: it records the launch event and subscribes to Adjust attribution,
 * ConfigLoadedEvent bus events and hash-update broadcasts. trackScreen separately requests a URL
 * with stored cookies.
 */
package com.anchorfree.hotspotshield.tracking;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustAttribution;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.data.DeviceInfo;
import com.anchorfree.eliteapi.data.GprConfig;
import com.anchorfree.eliteapi.data.PackageDetail;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.CookieJar;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;
import com.anchorfree.hotspotshield.tracking.events.AdjustInstallEvent;
import com.anchorfree.hotspotshield.tracking.events.AppStartEvent;
import com.anchorfree.hotspotshield.tracking.events.ConfigLoadedEvent;
import com.anchorfree.hotspotshield.tracking.events.HashRegenerationEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.VpnState;
import com.anchorfree.tools.Celper;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.kochava.base.Tracker;
import com.mixpanel.android.mpmetrics.MPConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.OkHttpRemoteService;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackerMain implements Tracker2 {
	private static final String TAG = "TrackerMain";

	private final Context context;
	private final Lazy<VpnController> vpnManager;
	private final UserAccountRepository userStatusRepository;
	private final BroadcastObservable localBroadcasts;
	private final Lazy<DeviceIdSource> sampleChance;
	private final AppSchedulers schedulers;
	private final Lazy<FirebaseEventTracker> forwarder;
	private final Lazy<RemoteConfigRepository> sampleRateConfig;
	private final Lazy<AdjustTracker> adjustTracker;
	private final Lazy<ConfigRepository2> endpoints;
	private final Lazy<ABTestConfig> experiments;
	private final EventBus eventBus;
	private final Lazy<HostStore> userStatusApi;
	private final CacheRepository configRepository;
	private final Lazy<AccountService> userInfoProvider;
	private final Lazy<OkHttpClient> httpClient;
	private final LocationSource simInfo;
	private final CookieJar cookieStore;
	private final AppPreferences preferences;
	private final NetworkStateMonitor networkInfo;
	private final SharedPrefsStore hydraConfig;
	/**
	 * Double-checked locking in getMixpanel relies on this being volatile, so another thread never
	 * sees a half-built instance reference.
	 */
	private volatile MixpanelAPI mixpanel;

	public TrackerMain(Context context,
					   UserAccountRepository userStatusRepository,
					   Lazy<VpnController> vpnManager,
					   Lazy<DeviceIdSource> sampleChance,
					   Lazy<AdjustTracker> adjustTracker,
					   Lazy<ConfigRepository2> endpoints,
					   Lazy<ABTestConfig> experiments,
					   AppSchedulers schedulers,
					   EventBus eventBus,
					   Lazy<RemoteConfigRepository> sampleRateConfig,
					   Lazy<FirebaseEventTracker> forwarder,
					   Lazy<HostStore> userStatusApi,
					   CacheRepository configRepository,
					   Lazy<AccountService> userInfoProvider,
					   Lazy<OkHttpClient> httpClient,
					   LocationSource simInfo,
					   AppPreferences preferences,
					   NetworkStateMonitor networkInfo,
					   SharedPrefsStore hydraConfig
	) {
		this.context = context;
		this.sampleChance = sampleChance;
		// The broadcast observable and the cookie store are built here from the context rather
		// than injected; the cookie store holds the cookies that trackScreen sends and receives.
		this.localBroadcasts = new BroadcastObservable(context);
		this.vpnManager = vpnManager;
		this.userStatusRepository = userStatusRepository;
		this.schedulers = schedulers;
		this.sampleRateConfig = sampleRateConfig;
		this.adjustTracker = adjustTracker;
		this.endpoints = endpoints;
		this.experiments = experiments;
		this.eventBus = eventBus;
		this.forwarder = forwarder;
		this.userStatusApi = userStatusApi;
		this.configRepository = configRepository;
		this.userInfoProvider = userInfoProvider;
		this.httpClient = httpClient;
		this.simInfo = simInfo;
		this.preferences = preferences;
		this.networkInfo = networkInfo;
		this.cookieStore = new CookieJar(context);
		this.hydraConfig = hydraConfig;
	}

	/**
	 * Builds a label such as "b+expired_a" from an active package named b and an expired one named
	 * a, after sorting the names. A package with no type counts as "unknown", and a status with no
	 * packages gives "free".
	 */
	private static String describePlan(UserStatus status) {
		List<String> plans = new ArrayList<>();
		for (PackageDetail details : status.getPackageDetails()) {
			PackageDetail.PackageType packageType = details.getId();
			String name = "unknown";
			if (packageType != null) {
				name = packageType.name().toLowerCase(Locale.ENGLISH);
			}
			if (details.isActive()) {
				plans.add(name);
			} else {
				plans.add("expired_" + name);
			}
		}
		if (plans.size() > 0) {
			Collections.sort(plans);
			StringBuilder result = new StringBuilder();
			String separator = "";
			for (String plan : plans) {
				result.append(separator).append(plan);
				separator = "+";
			}
			return result.toString();
		} else {
			return "free";
		}
	}

	@Override
	public void init(Application application) {
		// The launch event is tracked before the subscriptions start; checkFirstLaunch and
		// getInstallationTime write preferences, so a second init call would report a non-first
		// launch.
		trackEvent(new AppStartEvent(
				checkFirstLaunch(),
				getInstallationTime(),
				preferences.getGoogleAdId(),
				Celper.NativeDusk(application)));

		subscribeAttribution();
		subscribeAppEvents();
		subscribeHashUpdates();
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	@Override
	public Completable trackEvent(TrackingEvent event) {
		Log2.verbose(TAG, event.toString());
		Completable result;
		// Suppressed events skip all enrichment and every destination, and the caller gets an
		// already-completed Completable.
		if (isEventSuppressed(event) || isActionSuppressed(event.toParams())) {
			result = Completable.complete();
		} else {
			// Each source has a fallback so that one failed lookup does not drop the event: no
			// user status gives an empty UserStatus, a host error gives an empty token and a
			// tracking-data error gives HydraConfigTrackingData.empty(). Only the VPN status has
			// no fallback, so if its stream ends without emitting, firstOrError fails and the
			// event is logged instead of sent.
			result = Single
					.zip(
							userStatusRepository.getUserStatusStream().first(UserStatus.newBuilder().build()),
							Single
									.fromCallable(vpnManager::get)
									.flatMapObservable(VpnController::getStatusStream)
									.firstOrError(),
							userStatusApi.get().getHost().onErrorReturnItem(""),
							Single
									.fromCallable(vpnManager::get)
									.flatMap(VpnController::getTrackingData)
									.onErrorReturnItem(HydraConfigTrackingData.empty()),
							this::buildTrackingData)
					.doOnError(TrackerMain::logError)
					.subscribeOn(schedulers.getSingleScheduler())
					.observeOn(schedulers.getSingleScheduler())
					.doOnSuccess(data -> dispatch(event, data))
					.doOnError(TrackerMain::logDebug)
					.ignoreElement()
					.cache();
		}
		// This subscribes here, so the event is sent even if the caller ignores the returned
		// Completable; a caller that subscribes too gets the cached outcome, not a second send.
		result.subscribe();
		return result;
	}

	private static void logError(Throwable error) throws Exception {
		Log2.error(TAG, error.getMessage(), error);
	}

	/**
	 * Destinations run in this order on the single scheduler; an exception from one stops the
	 * later ones and reaches the debug logger in trackEvent.
	 */
	private void dispatch(TrackingEvent event, AsyncTrackingData data) throws Exception {
		sendMixpanelEvent(event, data);
		forwardToRemote(event);
		forwardEvent(event);
		logCustomEvent(event.toCustomEvent());
		sendKochavaEvent(event.toKochavaEvent());
	}

	private static void logDebug(Throwable error) throws Exception {
		Log2.debug(TAG, error.getMessage(), error);
	}

	/**
	 * The host string from HostStore becomes the token field, which is later reported as af_token.
	 */
	@SuppressLint({"RxLeakedSubscription", "CheckResult", "unused"})
	private AsyncTrackingData buildTrackingData(
			UserStatus userStatus, Status vpnState,
			String token, HydraConfigTrackingData hydraConfig) {
		String accountType = describePlan(userStatus);
		return AsyncTrackingData.builder()
				.userType(accountType)
				.token(token)
				.hydraConfigTrackingData(hydraConfig)
				.vpnState(vpnState)
				.build();
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	private MixpanelAPI getMixpanel() {
		// The first call does the setup under the lock, including a blocking fetchStatus call in
		// registerSuperProperties; later calls return the stored instance without locking.
		MixpanelAPI result = this.mixpanel;
		if (result == null) {
			synchronized (this) {
				result = this.mixpanel;
				if (result == null) {
					MPConfig.setDebugLogging(false);
					final MPConfig config = MPConfig.getInstance(context);
					config.setEventsEndpoint(null);
					// Offline while the events endpoint is still unset.
					config.setOfflineMode(() -> isUnset(config));
					// Mixpanel uploads go through a client derived from the shared OkHttpClient,
					// with an interceptor that stamps each request with the current network name.
					final OkHttpClient client = new com.anchorfree.eliteapi.network.HttpClientBuilder()
							.baseBuilder(httpClient.get().newBuilder())
							.addInterceptor((Interceptor) this::addNetworkHeader)
							.build();
					config.setRemoteService(new OkHttpRemoteService(client));
					final MixpanelAPI instance = MixpanelAPI.getInstance(context, "hssb.android.free.app");

					// The endpoints are applied only when the GPR config arrives, and instance.flush()
					// flushes afterwards. Events queued before then wait for that flush.
					endpoints.get()
                            .getGprConfig()
                            .subscribe(gprConfig -> configureMixpanel(config, instance, gprConfig));

					// Super properties are registered before the instance is published to the
					// field, so every event tracked through it carries them.
					registerSuperProperties(instance);

					result = instance;
					this.mixpanel = instance;
				}
			}
		}
		return result;
	}

	private static boolean isUnset(MPConfig config) {
		return config.getEventsEndpoint() == null;
	}

	/**
	 * The header value is read for each request, so it follows network changes between uploads.
	 */
	private Response addNetworkHeader(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		return chain.proceed(request.newBuilder()
				.header("X-AF-CLIENT-NET", networkInfo.getNetworkName())
				.build());
	}

	/**
	 * Runs for each GPR config emitted; flushing right after the endpoint is set sends whatever
	 * was queued while offline.
	 */
	private void configureMixpanel(MPConfig config, MixpanelAPI instance, GprConfig gprConfig) throws Exception {
		applyEndpoints(config, gprConfig);
		instance.flush();
	}

	// A random domain becomes the main endpoint, the remaining ones are shuffled into fallbacks.
	private void applyEndpoints(MPConfig config, GprConfig gprConfig) {
		// The domain list must not be empty, since nextInt(0) throws. With [a, b, c] and nextInt
		// returning 1, b becomes the main endpoint and a and c are shuffled into the fallbacks.
		Random rng = new Random();
		final List<String> domains = gprConfig.getGprDomains();
		final String mainDomain = domains.get(rng.nextInt(domains.size()));
		final String trackingEndpoint = "https://" + mainDomain + "/api/report/hss_ucr/";

		Log2.debug(TAG, "setEventsEndpoint(" + trackingEndpoint + ")");
		config.setEventsEndpoint(trackingEndpoint);

		final List<String> fallbackDomains = new ArrayList<>(gprConfig.getGprDomains());
		// remove drops only the first match, so a domain listed twice can also appear among the
		// fallbacks.
		fallbackDomains.remove(mainDomain);
		Collections.shuffle(fallbackDomains, rng);
		final List<String> fallbackEndpoints = new ArrayList<>(fallbackDomains.size());
		for (int i = 0; i < fallbackDomains.size(); i++) {
			fallbackEndpoints.add("https://" + fallbackDomains.get(i) + "/api/report/hss_ucr/");
		}

		Log2.debug(TAG, "setEventsFallbackEndpoints(" + fallbackEndpoints + ")");
		config.setEventsFallbackEndpoints(fallbackEndpoints);
	}

	private void forwardToRemote(TrackingEvent event) {
		// Only purchase results reach Adjust; every other event type is ignored here.
		if (event instanceof PurchaseResultEvent) adjustTracker.get().onPurchase((PurchaseResultEvent) event);
	}

	private void forwardEvent(TrackingEvent event) {
		forwarder.get().track(event);
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	@Override
	public void trackScreen(String url) {
		Log2.verbose(TAG, url);

		// An invalid URL is only logged and nothing is requested.
		if (!StringUtils.isValidUrl(url)) {
			Log2.warning(TAG, "invalid url; " + url);
		} else {
			// The request runs on the IO scheduler and the completion log runs on the single
			// scheduler.
			Completable
					.fromAction(() -> requestUrlWithCookies(url))
					.subscribeOn(schedulers.getIoScheduler())
					.observeOn(schedulers.getSingleScheduler())
					.subscribe(TrackerMain::logImpression);
		}
	}

	/**
	 * Sends the stored cookies and hands the response's Set-Cookie values to the cookie store. The
	 * status code is not checked, because OkHttp's execute returns error responses without
	 * throwing.
	 */
	private void requestUrlWithCookies(String url) throws Exception {
		Request request = new Request.Builder()
				.url(url)
				.header("Cookie", cookieStore.getCookies())
				.get()
				.build();
		Response response = httpClient.get().newCall(request).execute();
		List<String> cookies = response.headers("Set-Cookie");
		response.close();
		if (cookies != null) {
			cookieStore.setCookies(cookies);
		}
	}

	private static void logImpression() throws Exception {
		Log2.debug(TAG, "impression logged");
	}

	/**
	 * Forces a Mixpanel upload and creates the instance first if needed; until endpoints are set
	 * the instance stays offline.
	 */
	public void flush() {
		getMixpanel().flush();
	}

	private void sendMixpanelEvent(TrackingEvent event, AsyncTrackingData data) {
		// buildParams merges the event's own params with the data gathered in trackEvent before
		// conversion to JSON.
		getMixpanel().track(event.getName(), buildParams(event, data).toJson());
		Log2.debug(TAG, "event sent to mixpanel: " + event);
	}

	private void registerSuperProperties(MixpanelAPI instance) {
		Map<String, Object> superProperties = new HashMap<>();

		// Blocks until the account service returns device info; af_hash and app_build come from
		// it, which is why this runs again when the hash changes.
		DeviceInfo deviceInfo = userInfoProvider.get().fetchStatus().blockingGet();
		String hash = deviceInfo.getHash();

		// epoch records when the properties were registered, not when each event happened.
		superProperties.put("epoch", System.currentTimeMillis());
		superProperties.put("af_hash", hash);
		superProperties.put("app_name", "hssb.android.free.app");
		superProperties.put("app_build", deviceInfo.getSignature());
		superProperties.put("dist_channel", "basic");
		superProperties.put("sim_country", simInfo.getCarrierCountryCode());
		superProperties.put("sample_chance", sampleChance.get().getSampleChance(""));
		superProperties.put("google_play_services", googlePlayStatus());
		superProperties.put("ucr_experiments", experimentFlags());

		instance.registerSuperPropertiesMap(superProperties);
	}

	private EventParams buildParams(
			TrackingEvent event,
			AsyncTrackingData data) {

		Status vpnState = data.getVpnState();

		// The event's own params come first, and the shared fields are put on top of them.
		EventParams params = event.toParams();

		HydraConfigTrackingData hydraConfigTrackingData = data.getHydraConfigTrackingData();

		params.put("sampled", event.isDispatched());
		params.put("time", event.createdAt);
		params.put("af_token", data.getToken());
		
		// A missing Hydra source or mode is sent as "none" rather than left out.
		params.put("ucr_sd_source", hydraConfigTrackingData.getUcrSdSource() != null ? hydraConfigTrackingData.getUcrSdSource() : "none");
		params.put("ucr_hydra_mode", hydraConfigTrackingData.getUcrHydraMode() != null ? hydraConfigTrackingData.getUcrHydraMode() : "none");
		
		params.put("user_type", data.getUserType());
		params.put("flags", permissionFlags());
		params.put("ucr_experiments", experimentFlags());
		params.put("network_hash", networkInfo.getNetworkName());
		params.put("sd_in_tunnel", hydraConfigTrackingData.getSdInTunnel());
		
		// server_protocol is added only while connected, so events sent while disconnected lack
		// the key.
		if (vpnState.state() == VpnState.CONNECTED) {
			params.put("server_protocol","hydra" );
		}

		// An event that already carries session_id keeps its own; otherwise the VPN session id is
		// used.
		if (!params.has("session_id")) {
			params.put("session_id", vpnState.sessionId());
		}
        
		return params;
	}

	/**
	 * Returns a JSON object string of four booleans; a JSONException is only logged, so the string
	 * may hold fewer keys.
	 */
	private String permissionFlags() {
		JSONObject flags = new JSONObject();
		try {
			flags.put("android_fg_permission", configRepository.hasForegroundPermission());
			flags.put("android_vpn_permission", configRepository.hasVpnPermission());
			flags.put("write_external_storage_permission", configRepository.hasWriteStoragePermission());
			flags.put("unknown_sources_enabled", configRepository.isUnknownSourcesEnabled());
		} catch (JSONException e) {
			Log2.debug(TAG, e.getMessage(), e);
		}
		return flags.toString();
	}

	/**
	 * Each experiment becomes a key_group entry, for example key x in group g1 gives x_g1. The
	 * entries are joined into one string that becomes the only element of a JSON array, in the
	 * map's iteration order.
	 */
	private String experimentFlags() {
		JSONArray experimentArray = new JSONArray();
		Map<String, ABTestConfig.ExperimentGroup> groups = experiments.get().getGroups();
		List<String>  entries = new ArrayList<>(groups.size());
		for (Map.Entry<String, ABTestConfig.ExperimentGroup> e : groups.entrySet()) {
			entries.add(e.getKey() + "_" + e.getValue().getGroupName());
		}
		experimentArray.put(StringUtils.join(", ", entries));
		return experimentArray.toString();
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	private void subscribeAttribution() {
		// Adjust is fetched and observed on the IO scheduler, and each attribution that passes the
		// filter is tracked as an AdjustInstallEvent on the single scheduler. flush runs only once
		// the attribution stream completes and every tracked event has completed.
		Single
				.fromCallable(adjustTracker::get)
				.flatMapObservable(AdjustTracker::attributionStream)
				.filter(TrackerMain::isAttributionChanged)
				.subscribeOn(schedulers.getIoScheduler())
				.observeOn(schedulers.getSingleScheduler())
				.map(AdjustInstallEvent::new)
				.doOnNext(TrackerMain::logAttributionChange)
				.flatMapCompletable(this::trackEvent)
				.subscribe(this::flush);
	}

	private static boolean isAttributionChanged(AdjustAttribution attribution) throws Exception {
		// Attributions equal to AdjustTracker.EMPTY_ATTRIBUTION are filtered out and never
		// tracked.
		return !AdjustTracker.EMPTY_ATTRIBUTION.equals(attribution);
	}

	private static void logAttributionChange(AdjustInstallEvent event) throws Exception {
		Log2.verbose(TAG, "Adjust attribution changed; " + event.toString());
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	private void subscribeAppEvents() {
		// The Completable returned by trackEvent is ignored here because trackEvent subscribes to
		// it itself.
		eventBus.observe(ConfigLoadedEvent.class)
				.observeOn(schedulers.getSingleScheduler())
				.doOnNext(this::trackEvent)
				.subscribe();
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	private void subscribeHashUpdates() {
		// Each hash-update broadcast carries a HashRegenerationEvent extra, which parseHashEvent
		// requires to be present; handling it re-registers the super properties so that af_hash
		// matches the new hash.
		localBroadcasts.observeAction("hssb.android.free.app.HASH_UPDATED")
				.observeOn(schedulers.getSingleScheduler())
				.map(TrackerMain::parseHashEvent)
				.doOnNext(this::onHashRegenerated)
				.subscribe(this::onHashRegenerated);
	}

	private static HashRegenerationEvent parseHashEvent(Intent intent) throws Exception {
		return Preconditions.requireNonNull((HashRegenerationEvent) intent.getSerializableExtra("event"));
	}

	private void onHashRegenerated(HashRegenerationEvent event) throws Exception {
		registerSuperProperties(getMixpanel());
	}

	private boolean isEventSuppressed(TrackingEvent event) {
		// The blacklist maps event names to a rate, and an event is dropped when this device's
		// sample chance is at or below that rate: rate 30 drops chances 25 and 30 but sends 31.
		// Names without an entry are never suppressed here.
		Integer rate = sampleRateConfig.get().getEventBlacklist().get(event.getName());
		if (rate != null) {
			int sampleChance = this.sampleChance.get().getSampleChance("");
			Log2.debug(TAG, sampleChance + " <= " + rate + "?");
			return sampleChance <= rate;
		} else {
			return false;
		}
	}

	/**
	 * Applies the same sampling rule keyed by action_name; any failure, such as a value that is
	 * not a String, leaves the event unsuppressed.
	 */
	private boolean isActionSuppressed(EventParams params) {
		try {
			if (params.has("action_name")) {
				String actionName = (String) params.get("action_name");
				Integer rate = sampleRateConfig.get().getActionNameBlacklist().get(actionName);
				if (rate != null) {
					int sampleChance = this.sampleChance.get().getSampleChance("");
					Log2.debug(TAG, sampleChance + " <= " + rate + "?");
					return sampleChance <= rate;
				}
			}
		} catch (Throwable ignored) {
			// silent catch
		}
		return false;
	}


	private void logCustomEvent(CustomEvent event) {
		Log2.debug(TAG, "CustomEvent = " + event);
		// Events with no Answers form are skipped; the others get a fixed version attribute.
		if (event != null) {
			event.putCustomAttribute("version", "7.0.0");

			Answers.getInstance().logCustom(event);
		}
	}

	private void sendKochavaEvent(Tracker.Event event) {
		// Null means the event has no Kochava form, and nothing is sent.
		if (event != null) {
			Tracker.sendEvent(event);
		}
	}

	private String googlePlayStatus() {
		try {
			GoogleApiAvailability api = GoogleApiAvailability.getInstance();
			int status = api.isGooglePlayServicesAvailable(context);
			// Known ConnectionResult codes map to labels; any other code is reported with its
			// number in brackets.
			switch (status) {
				case ConnectionResult.SUCCESS:
					return "available";
				case ConnectionResult.SERVICE_MISSING:
					return "missing";
				case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
					return "out of date";
				case ConnectionResult.SERVICE_DISABLED:
					return "disabled";
				case ConnectionResult.SERVICE_INVALID:
					return "invalid";
				default:
					return "unknown[" + status + "]";
			}
		} catch (RuntimeException e) {
			return "not configured";
		} catch (NoClassDefFoundError e) {
			return "not included";
		} catch (Throwable e) {
			Log2.error(TAG, e.getMessage(), e);
			return "exception";
		}
	}

	/**
	 * Returns 0 on the first launch and 1 afterwards; the flag is cleared on the first read, so
	 * only the first call ever returns 0.
	 */
	private int checkFirstLaunch() {
		if (preferences.getBoolean("first_app_launch", true)) {
			preferences.putBoolean("first_app_launch", false);
			return 0;
		}
		return 1;
	}

	/**
	 * Zero means no time is stored yet: the first call saves the current time, and later calls
	 * return that same value.
	 */
	private long getInstallationTime() {
		long installationTime = preferences.getLong("installation_time", 0L);
		if (installationTime == 0) {
			installationTime = System.currentTimeMillis();
			preferences.putLong("installation_time", installationTime);
		}

		return installationTime;
	}
}
