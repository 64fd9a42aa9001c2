package backend;

import com.anchorfree.eliteapi.encryption.CipherTransformer.InitializationVector;
import com.anchorfree.eliteapi.encryption.Encryptor;
import com.anchorfree.eliteapi.response.StreamUtils;
import com.anchorfree.eliteapi.urlbuilder.Domains;
import com.google.gson.Gson;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import proto.api.DeviceInfoOuterClass.DeviceInfo;
import proto.api.KeyValueOuterClass.KeyValue;
import proto.api.PackageOuterClass;
import proto.api.ResponseStatusOuterClass.ResponseStatus;
import proto.api.UserStatusOuterClass.UserStatus;
import proto.api.request.PushTokenOuterClass;
import proto.api.request.RedeemOuterClass;
import proto.api.request.RestorePasswordOuterClass;
import proto.api.request.SigninOuterClass;
import proto.api.request.SignupOuterClass;
import proto.api.response.AdConfigOuterClass;
import proto.api.response.AdConsumedOuterClass;
import proto.api.response.BraintreeTokenOuterClass;
import proto.api.response.ConfigAndroidOuterClass.ConfigAndroid;
import proto.api.response.ConfigOuterClass;
import proto.api.response.PurchaseOuterClass;
import proto.api.response.SDOuterClass;
import proto.api.response.StatusOuterClass;

/**
 * Stand-in for the app's API backend, the server that EliteApi talks to. It listens on loopback
 * only, serves https://localhost:PORT/api/1/{endpoint}/?iv={hex} with the same AES body encryption
 * as the client (the project's Encryptor) and the project's protobuf messages, and keeps accounts,
 * sessions, password-reset requests, ad views and push tokens in memory. Purchases of every kind
 * answer unpaid and a licence redeem always refuses.
 */
public class ApiBackend {
    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost").build();
    private final HttpsServer server;
    private final Encryptor encryptor = new Encryptor();
    private final Gson gson = new Gson();
    private static final List<String> COUNTRIES = java.util.Arrays.asList("US", "GB", "DE", "NL", "JP");
    private final Map<String, String> accounts = new ConcurrentHashMap<>(); // email -> password
    private final Map<String, Session> sessions = new ConcurrentHashMap<>(); // token -> session
    private final Map<String, String> devices = new ConcurrentHashMap<>(); // device hash -> token
    private final List<String> restoreRequests = new CopyOnWriteArrayList<>();
    private final List<String> purchases = new CopyOnWriteArrayList<>(); // "TYPE plan" of each purchase request
    private volatile boolean paid; // set only by a test's own call
    private volatile String adsConfigJson = ""; // set only by a test's own call
    private volatile String supportChatUrl = ""; // set only by a test's own call
    private volatile ConfigAndroid.UpdateConfig update; // none unless a test's own call sets one
    private final Map<String, String> experiments = new ConcurrentHashMap<>(); // the config's, set only by a test
    // The plans the purchase screens offer: Play Store (vendor 6; the one-year one is the regular
    // price beside the re-engagement promo), PayPal (19) and card (14) plans, in the screens group
    // that SubscriptionPlanRepository reads ("main").
    private final List<ConfigOuterClass.Config.Product> products = java.util.Arrays.asList(
            product("elite_1m", 6, "Elite, one month", ConfigOuterClass.Config.DurationUnit.MONTH, "12.99"),
            product("elite_1y", 6, "Elite, one year", ConfigOuterClass.Config.DurationUnit.YEAR, "71.99"),
            product("elite_1y_paypal", 19, "Elite, one year", ConfigOuterClass.Config.DurationUnit.YEAR, "71.99"),
            product("elite_1m_card", 14, "Elite, one month", ConfigOuterClass.Config.DurationUnit.MONTH, "12.99"));

    private static ConfigOuterClass.Config.Product product(String id, int vendorId, String title,
                                                           ConfigOuterClass.Config.DurationUnit unit, String price) {
        return ConfigOuterClass.Config.Product.newBuilder().setId(id).setVendorId(vendorId).setTitle(title)
                .setType(ConfigOuterClass.Config.Product.Type.ELITE)
                .setPaymentType(ConfigOuterClass.Config.Product.PaymentType.SUBSCRIPTION)
                .setDurationUnit(unit).setDurationUnitsNum(1)
                .setCurrency("USD").setPriceTotal("$" + price).setPriceTotalRaw(price).addScreens("main").build();
    }

    private ConfigAndroid configAndroid() {
        ConfigAndroid.Builder android = ConfigAndroid.newBuilder().setAdsConfigJson(adsConfigJson);
        if (update != null) {
            android.setUpdate(update);
        }
        experiments.forEach((key, value) -> android.addExperiments(KeyValue.newBuilder().setKey(key).setValue(value)
                .setDataType(KeyValue.DataType.STRING)));
        return android.build();
    }

    private static final class Session {
        final String email; // null for an anonymous device
        int adsConsumed;
        String pushToken;

        Session(String email) {
            this.email = email;
        }
    }

    public ApiBackend(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate).build();
        server.setHttpsConfigurator(new HttpsConfigurator(certificates.sslContext()));
        server.createContext("/api/1/", this::handle);
        server.start();
    }

    /** The API domain of this server, as host:port. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    /** Certificates for a client that trusts this server. */
    public HandshakeCertificates clientCertificates() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
    }

    public List<String> restoreRequests() {
        return restoreRequests;
    }

    public List<String> purchases() {
        return purchases;
    }

    /**
     * Test-only switch: while set, every user's status carries an active ELITE package, as if
     * paid elsewhere. Off unless a test sets it; nothing else does.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Test-only: the config serves this string experiment from now on; a null value removes it. */
    public void setExperiment(String key, String value) {
        if (value == null) {
            experiments.remove(key);
        } else {
            experiments.put(key, value);
        }
    }

    /** The ads config JSON that config answers carry; none (empty) unless a test's own call sets one. */
    public void setAdsConfig(String json) {
        adsConfigJson = json;
    }

    /** Test-only: the config names this support chat URL; none (empty) unless a test's own call sets one. */
    public void setSupportChatUrl(String url) {
        supportChatUrl = url;
    }

    /** Test-only: the config's update versions and link from now on; none unless a test's own call sets them. */
    public void setUpdate(int available, int required, String url) {
        update = ConfigAndroid.UpdateConfig.newBuilder().setAvailable(available).setRequired(required).setUrl(url).build();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int status = 200;
        byte[] out = new byte[0];
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || query == null || !query.startsWith("iv=")) {
                status = 400;
            } else {
                InitializationVector iv = new InitializationVector(hex(query.substring(3)));
                byte[] body = StreamUtils.readStream(encryptor.decryptStream(exchange.getRequestBody(), iv));
                MessageLite answer = answer(path.substring("/api/1/".length(), path.length() - 1), body);
                if (answer == null) {
                    status = 404;
                } else {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    OutputStream encrypted = encryptor.encryptStream(buffer, iv);
                    encrypted.write(answer.toByteArray());
                    encrypted.close();
                    out = buffer.toByteArray();
                }
            }
        } catch (Exception e) {
            status = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    private MessageLite answer(String endpoint, byte[] body) throws Exception {
        switch (endpoint) {
            case "status": {
                DeviceInfo device = proto.api.request.StatusOuterClass.Status.parseFrom(body).getDeviceInfo();
                String token = tokenOf(device);
                Session session = sessions.get(token);
                StatusOuterClass.Status.Builder r = StatusOuterClass.Status.newBuilder();
                return session == null ? r.setResponseStatus(error(4, "Unknown session")).build()
                        : r.setResponseStatus(ok()).setToken(token).setUserStatus(userStatus(session)).build();
            }
            case "signup": {
                SignupOuterClass.Signup rq = SignupOuterClass.Signup.parseFrom(body);
                proto.api.response.SignupOuterClass.Signup.Builder r = proto.api.response.SignupOuterClass.Signup.newBuilder();
                if (accounts.putIfAbsent(rq.getEmail(), rq.getPassword()) != null) {
                    return r.setResponseStatus(error(405, "This email is already registered")).build();
                }
                String token = startSession(rq.getEmail(), rq.getDeviceInfo());
                return r.setResponseStatus(ok()).setToken(token).setUserStatus(userStatus(sessions.get(token))).build();
            }
            case "signin": {
                SigninOuterClass.Signin rq = SigninOuterClass.Signin.parseFrom(body);
                proto.api.response.SigninOuterClass.Signin.Builder r = proto.api.response.SigninOuterClass.Signin.newBuilder();
                String password = accounts.get(rq.getLogin());
                if (password == null || !password.equals(rq.getPassword())) {
                    return r.setResponseStatus(error(403, "Wrong email or password")).build();
                }
                String token = startSession(rq.getLogin(), rq.getDeviceInfo());
                return r.setResponseStatus(ok()).setToken(token).setUserStatus(userStatus(sessions.get(token))).build();
            }
            case "restore": {
                String email = RestorePasswordOuterClass.RestorePassword.parseFrom(body).getEmail();
                if (!accounts.containsKey(email)) {
                    return proto.api.response.RestorePasswordOuterClass.RestorePassword.newBuilder()
                            .setResponseStatus(error(404, "No account for this email")).build();
                }
                restoreRequests.add(email);
                return proto.api.response.RestorePasswordOuterClass.RestorePassword.newBuilder()
                        .setResponseStatus(ok()).build();
            }
            case "redeem":
                RedeemOuterClass.Redeem.parseFrom(body);
                return proto.api.response.RedeemOuterClass.Redeem.newBuilder()
                        .setResponseStatus(error(400, "This code is not valid")).build();
            case "config":
                proto.api.request.ConfigOuterClass.Config.parseFrom(body);
                ConfigOuterClass.Config.Builder config = ConfigOuterClass.Config.newBuilder().setResponseStatus(ok())
                        .addAllProducts(products).setServer(host()).setChatUrl(supportChatUrl);
                if (!adsConfigJson.isEmpty() || !experiments.isEmpty() || update != null) {
                    config.setConfigAndroid(configAndroid());
                }
                return config.build();
            case "config/sd":
                proto.api.request.SDOuterClass.SD.parseFrom(body);
                List<String> self = Collections.singletonList(host());
                // The config names this backend as every domain and the countries that may be picked.
                com.google.gson.JsonObject sd = gson.toJsonTree(new Domains(self, self)).getAsJsonObject();
                sd.add("country-list", gson.toJsonTree(COUNTRIES));
                return SDOuterClass.SD.newBuilder().setResponseStatus(ok())
                        .setRawData(gson.toJson(sd)).build();
            case "ad_config":
                proto.api.request.AdConfigOuterClass.AdConfig.parseFrom(body);
                return AdConfigOuterClass.AdConfig.newBuilder().setCanShowVideo(true)
                        .setCapExpiredAt(System.currentTimeMillis() / 1000 + 3600).build();
            case "ad_consumed": {
                Session session = sessions.get(tokenOf(proto.api.request.AdConsumedOuterClass.AdConsumed.parseFrom(body).getDeviceInfo()));
                AdConsumedOuterClass.AdConsumed.Builder r = AdConsumedOuterClass.AdConsumed.newBuilder();
                if (session == null) {
                    return r.setResponseStatus(error(4, "Unknown session")).build();
                }
                session.adsConsumed++;
                return r.setResponseStatus(ok()).setUserStatus(userStatus(session)).build();
            }
            case "braintree_token":
                proto.api.request.BraintreeTokenOuterClass.BraintreeToken.parseFrom(body);
                return BraintreeTokenOuterClass.BraintreeToken.newBuilder().setResponseStatus(ok())
                        .setToken(UUID.randomUUID().toString()).build();
            case "purchase": {
                // No payment is taken here: every purchase answers unpaid and the plan stays free.
                proto.api.request.PurchaseOuterClass.Purchase rq = proto.api.request.PurchaseOuterClass.Purchase.parseFrom(body);
                purchases.add(rq.getPurchaseType() + " " + rq.getPlan());
                Session session = sessions.get(tokenOf(rq.getDeviceInfo()));
                PurchaseOuterClass.Purchase.Builder r = PurchaseOuterClass.Purchase.newBuilder().setResponseStatus(ok())
                        .setPurchaseStatus(PurchaseOuterClass.Purchase.PurchaseStatus.DECLINE);
                return session == null ? r.build() : r.setUserStatus(userStatus(session)).build();
            }
            case "push_token": {
                PushTokenOuterClass.PushToken rq = PushTokenOuterClass.PushToken.parseFrom(body);
                Session session = sessions.get(tokenOf(rq.getDeviceInfo()));
                proto.api.response.PushTokenOuterClass.PushToken.Builder r = proto.api.response.PushTokenOuterClass.PushToken.newBuilder();
                if (session == null) {
                    return r.setResponseStatus(error(4, "Unknown session")).build();
                }
                session.pushToken = rq.getToken();
                return r.setResponseStatus(ok()).build();
            }
            default:
                return null;
        }
    }

    /** The session token a request names; a device that names none gets its own, anonymous one. */
    private String tokenOf(DeviceInfo device) {
        if (!device.getToken().isEmpty()) {
            return device.getToken();
        }
        String token = devices.get(device.getHash());
        return token != null && sessions.get(token).email == null ? token : startSession(null, device);
    }

    private String startSession(String email, DeviceInfo device) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(email));
        devices.put(device.getHash(), token);
        return token;
    }

    private UserStatus userStatus(Session session) {
        UserStatus.Builder status = UserStatus.newBuilder().setLogin(session.email != null ? session.email : "")
                .setIsAnonymous(session.email == null);
        if (paid) {
            status.addPackages(PackageOuterClass.Package.newBuilder().setId(PackageOuterClass.Package.Id.ELITE)
                    .setIsActive(true).setExpirationDate(System.currentTimeMillis() / 1000 + 86400));
        }
        return status.build();
    }

    private static ResponseStatus ok() {
        return ResponseStatus.newBuilder().setSuccess(true).build();
    }

    private static ResponseStatus error(int code, String message) {
        return ResponseStatus.newBuilder().setSuccess(false).setErrorCode(code).setErrorMessage(message).build();
    }

    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Starts the stand-in alone on the given port (default 8443) and prints its domain and the
     * certificate a client must trust.
     */
    public static void main(String[] args) throws IOException {
        ApiBackend backend = new ApiBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("API backend stand-in on https://" + backend.host() + "/api/1/");
        System.out.println("Point the client at it with -Deliteapi.hosts=" + backend.host());
        System.out.print(backend.certificate.certificatePem());
    }
}
