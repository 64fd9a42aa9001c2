/*
 * Tests EliteApi calls end to end. Each test gets a fresh backend on a free port, builds a client
 * through api(), and checks what the backend answers or the error code a call fails with. The
 * client trusts the backend's certificates, reports a fixed device and keeps its stored value in
 * token, so a test can plant a value there before it builds the client and read it afterwards.
 * errorCode unwraps the backend's error code from a failed call.
 */
package com.anchorfree.eliteapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.data.DeviceInfo;
import com.anchorfree.eliteapi.data.PurchaseRequest;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.encryption.Encryptor;
import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.eliteapi.exceptions.ResponseException;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.eliteapi.network.HttpTransport;
import com.anchorfree.eliteapi.network.NetworkConfig;
import com.anchorfree.eliteapi.urlbuilder.DefaultRoutingPolicy;
import com.anchorfree.eliteapi.urlbuilder.DefaultUrlBuilder;
import com.anchorfree.eliteapi.urlbuilder.Domains;
import com.google.gson.Gson;

import backend.ApiBackend;
import io.reactivex.Single;
import java.net.ServerSocket;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.tls.HandshakeCertificates;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** EliteApi against the backend stand-in on loopback, built as di/NetworkModule builds it. */
public class EliteApiTest {
    private ApiBackend backend;
    /**
     * A one-element array lets the anonymous HostStore both read and replace the value; it starts
     * empty for each test instance.
     */
    private final String[] token = {""};

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend take any free port; setUp runs before each test, so every test
        // starts on a new backend.
        backend = new ApiBackend(0);
        // The host is published before any client is built; failedHostMovesThePoolOnToTheNext
        // clears it so that only its own Domains apply.
        System.setProperty("eliteapi.hosts", backend.host());
    }

    @After
    public void tearDown() {
        System.clearProperty("eliteapi.hosts");
        backend.stop();
    }

    private EliteApi api(Single<Domains> domains) {
        HandshakeCertificates certificates = backend.clientCertificates();
        // Trusting the backend's own handshake certificates is what lets TLS to the loopback
        // server succeed.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager()).build();
        AccountService account = new AccountService() {
            @Override public Single<DeviceInfo> fetchStatus() {
                return Single.just(DeviceInfo.newBuilder().setHash("device-1").setPackageName("hssb.android.free.app").build());
            }
            // The account's token is dropped here; the tests check the token only through the host
            // store and getToken.
            @Override public void setToken(String t) {
            }
        };
        HostStore hostStore = new HostStore() {
            @Override public Single<String> getHost() {
                // fromCallable reads token[0] on every subscription, so a value stored later by
                // setHost is seen by the next call.
                return Single.fromCallable(() -> token[0]);
            }
            @Override public void setHost(String host) {
                token[0] = host;
            }
        };
        return EliteApi.builder()
                .setTransport(new HttpTransport(client, 10000))
                .setUrlBuilder(DefaultUrlBuilder.create(domains, new DefaultRoutingPolicy(() -> false, false)))
                .setEncryptor(new Encryptor())
                .setAccountService(account)
                .setNetworkConfig(new NetworkConfig())
                .setHostStore(hostStore)
                .setNetworkCallback(context -> 1)
                .setGson(new Gson())
                .build();
    }

    private EliteApi api() {
        // A domains source that never emits anything.
        return api(Single.never());
    }

    /**
     * blockingGet rethrows the failure as a RuntimeException whose cause should be the
     * ResponseException; any other cause fails the test with a ClassCastException, and a success
     * fails it with an AssertionError.
     */
    private static int errorCode(Single<?> call) {
        try {
            call.blockingGet();
        } catch (RuntimeException e) {
            return ((ResponseException) e.getCause()).getErrorCode();
        }
        throw new AssertionError("the call succeeded");
    }

    @Test
    public void signUpThenSignInThenStatus() {
        EliteApi api = api();
        User signedUp = api.signUp("a@example.com", "secret").blockingGet();
        assertEquals("a@example.com", signedUp.getUserStatus().getLogin());

        User signedIn = api.signIn("a@example.com", "secret").blockingGet();
        // Each sign-in issues a fresh token, and the client keeps the latest one.
        assertNotEquals(signedUp.getToken(), signedIn.getToken());
        assertEquals(signedIn.getToken(), api.getToken());

        // Status answers for the stored session token (refreshStatus drops the token: the account
        // screen signs out with it).
        User status = api().getStatus().blockingGet();
        assertEquals("a@example.com", status.getUserStatus().getLogin());
        assertFalse(status.getUserStatus().isAnonymous());
    }

    @Test
    public void wrongPasswordAndTakenEmailGiveTheCodesTheScreensMap() {
        EliteApi api = api();
        api.signUp("b@example.com", "secret").blockingGet();
        // 403 means a wrong password and 405 an email that has already signed up; both are read
        // through errorCode.
        assertEquals(403, errorCode(api.signIn("b@example.com", "wrong")));
        assertEquals(405, errorCode(api.signUp("b@example.com", "other")));
    }

    @Test
    public void staleSessionIsDroppedAndStatusRetried() {
        // A planted token that the backend doesn't know: the status call still succeeds, as an
        // anonymous user, and replaces the stored value.
        token[0] = "stale";
        User user = api().getStatus().blockingGet();
        assertTrue(user.getUserStatus().isAnonymous());
        assertNotEquals("stale", token[0]);
    }

    @Test
    public void restorePasswordForKnownEmailOnly() {
        EliteApi api = api();
        api.signUp("c@example.com", "secret").blockingGet();
        api.restorePassword("c@example.com").blockingAwait();
        // The backend records each address it was asked to restore, so exactly one entry means the
        // first call reached it once.
        assertEquals(Collections.singletonList("c@example.com"), backend.restoreRequests());
        try {
            api.restorePassword("nobody@example.com").blockingAwait();
            fail();
        } catch (RuntimeException e) {
            // 404 comes back for an address that never signed up.
            assertEquals(404, ((ResponseException) e.getCause()).getErrorCode());
        }
    }

    @Test
    public void redeemIsRefused() {
        // The backend refuses any redeem code with 400.
        assertEquals(400, errorCode(api().redeemCode("FREE-ELITE")));
    }

    @Test
    public void purchaseAnswersUnpaid() {
        PurchaseResult result = api().purchaseWithGooglePlay(new PurchaseRequest("{}", "signature")).blockingGet();
        // A purchase gets DECLINE and leaves the user non-elite.
        assertEquals(PurchaseStatus.DECLINE, result.getPurchaseStatus());
        assertFalse(result.getUser().isElite());
    }

    @Test
    public void rewardedAdIsOfferedAndConsumed() {
        EliteApi api = api();
        // The ad config has to expire in the future, measured against the test's own clock.
        assertTrue(api.getAdConfig().blockingGet().getExpirationTime() > System.currentTimeMillis());
        assertTrue(api.markAdConsumed().blockingGet().isAnonymous());
    }

    @Test
    public void pushTokenAndBraintreeTokenRequestsAreAnswered() {
        EliteApi api = api();
        api.registerPushToken("push-1", "UTC").blockingAwait();
        // A completed registration and a non-empty Braintree token are all this test asks of these
        // calls.
        assertFalse(api.getBraintreeToken().blockingGet().isEmpty());
    }

    @Test
    public void configAndSdConfigAreServed() {
        EliteApi api = api();
        assertEquals("elite_1m", api.getConfig().blockingGet().getProducts().get(0).getId());
        // The SD config for a country has to name the backend's host.
        assertTrue(api.getSdConfigForCountry("us").blockingGet().contains(backend.host()));
    }

    @Test
    public void failedHostMovesThePoolOnToTheNext() throws Exception {
        System.clearProperty("eliteapi.hosts");
        String dead;
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "localhost:" + socket.getLocalPort();
        }
        // A stored value is planted before the calls are made.
        token[0] = "any";
        // The first domain list holds only the dead host and the second only the backend.
        EliteApi api = api(Single.just(new Domains(Collections.singletonList(dead),
                Collections.singletonList(backend.host()))));
        try {
            api.getConfig().blockingGet();
            fail();
        } catch (RuntimeException e) {
            // The first call fails as an I/O error against the dead host, not as a backend answer.
            assertTrue(e.getCause() instanceof IOEliteException);
        }
        // The next call on the same client reaches the backend, whose config names it as the
        // server.
        assertEquals(backend.host(), api.getConfig().blockingGet().getServer());
    }
}
