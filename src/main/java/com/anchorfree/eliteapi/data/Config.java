/*
 * Client configuration assembled from server JSON or from ConfigBuilder. It covers payment popups,
 * Android settings, products, a GprConfig, the credit-card address format, a server string, VPN
 * SDK settings and a support chat URL. When the builder leaves products, gprConfig or
 * creditCardAddressFormat null, the private constructor fills in an empty list, a new GprConfig or
 * LONG_FORM, so equals and hashCode can dereference those three directly. withServer returns a
 * copy built through the same builder with only the server changed.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Config {
    /**
     * Each field accepts a snake_case key or a camelCase alternate when parsing; the first name is
     * used when serializing.
     */
    @SerializedName(value = "payment_popup", alternate = "paymentPopup") private final ConfigPaymentPopup paymentPopup;
    @SerializedName(value = "payment_optin_trial", alternate = "paymentOptinTrial") private final ConfigPaymentPopup paymentOptinTrial;
    @SerializedName(value = "config_android", alternate = "configAndroid") private final ConfigAndroid configAndroid;
    @SerializedName(value = "products") private final List<Product> products;
    @SerializedName(value = "gpr_config", alternate = "gprConfig") private final GprConfig gprConfig;
    @SerializedName(value = "credit_card_address_format", alternate = "creditCardAddressFormat") private final AddressFormat creditCardAddressFormat;
    @SerializedName(value = "server") private final String server;
    @SerializedName(value = "vpn_sdk_config", alternate = "vpnSdkConfig") private final VpnSdkConfig vpnSdkConfig;
    @SerializedName(value = "support_chat_url", alternate = "supportChatUrl") private final String supportChatUrl;


    /**
     * These defaults cover builder-made instances only; Gson fills a parsed object's fields by
     * reflection without calling this constructor.
     */
    private Config(ConfigBuilder builder) {
        paymentPopup = builder.paymentPopup;
        paymentOptinTrial = builder.paymentOptinTrial;
        configAndroid = builder.configAndroid;
        // An unset product list becomes an immutable empty list, which withServer later copies
        // into a fresh, modifiable ArrayList.
        products = builder.products != null ? builder.products : Collections.<Product>emptyList();
        gprConfig = builder.gprConfig != null ? builder.gprConfig : new GprConfig();
        // LONG_FORM is the fallback when no address format was set.
        creditCardAddressFormat = builder.creditCardAddressFormat != null ? builder.creditCardAddressFormat : AddressFormat.LONG_FORM;
        server = builder.server;
        vpnSdkConfig = builder.vpnSdkConfig;
        supportChatUrl = builder.supportChatUrl;
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }

    public ConfigAndroid getConfigAndroid() {
        return configAndroid;
    }

    public List<Product> getProducts() {
        return products;
    }

    @Deprecated
    public GprConfig getGprConfig() {
        return gprConfig;
    }

    public AddressFormat getCreditCardAddressFormat() {
        return creditCardAddressFormat;
    }

    public String getServer() {
        return server;
    }

    public String getSupportChatUrl() {
        return supportChatUrl;
    }

    /**
     * Copies every field into a new builder and overrides the server, leaving this instance
     * unchanged. The product list is copied into a new ArrayList, while the other objects are
     * shared by reference. For example, withServer(x) on a config with three products gives a
     * config whose server is x and whose product list is a separate three-item list.
     */
    public Config withServer(String newServer) {
        return Config.newBuilder()
                .setPaymentPopup(paymentPopup)
                .setPaymentOptinTrial(paymentOptinTrial)
                .setConfigAndroid(configAndroid)
                .setProducts(new ArrayList<>(products))
                .setGprConfig(gprConfig)
                .setCreditCardAddressFormat(creditCardAddressFormat)
                .setVpnSdkConfig(vpnSdkConfig)
                .setServer(newServer)
                .setSupportChatUrl(supportChatUrl)
                .build();
    }

    @Override public String toString() {
        return "Config{"
                + "paymentPopup=" + paymentPopup
                + ", paymentOptinTrial=" + paymentOptinTrial
                + ", configAndroid=" + configAndroid
                + ", products=" + products
                + ", gprConfig=" + gprConfig
                + ", creditCardAddressFormat=" + creditCardAddressFormat
                + ", server='" + server + '\''
                + ", vpnSdkConfig=" + vpnSdkConfig
                + ", supportChatUrl='" + supportChatUrl + '\''
                + '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Config config = (Config) o;

        // Nullable fields are compared null-safely, while products and gprConfig are dereferenced
        // directly because the constructor always sets them.
        if (paymentPopup != null ? !paymentPopup.equals(config.paymentPopup) : config.paymentPopup != null) return false;
        if (paymentOptinTrial != null ? !paymentOptinTrial.equals(config.paymentOptinTrial) : config.paymentOptinTrial != null) return false;
        if (configAndroid != null ? !configAndroid.equals(config.configAndroid) : config.configAndroid != null) return false;
        if (!products.equals(config.products)) return false;
        if (!gprConfig.equals(config.gprConfig)) return false;
        // Compared with != so only the same instance counts as a match.
        if (creditCardAddressFormat != config.creditCardAddressFormat) return false;
        if (server != null ? !server.equals(config.server) : config.server != null) return false;
        if (vpnSdkConfig != null ? !vpnSdkConfig.equals(config.vpnSdkConfig) : config.vpnSdkConfig != null) return false;
        return supportChatUrl != null ? supportChatUrl.equals(config.supportChatUrl) : config.supportChatUrl == null;
    }

    @Override public int hashCode() {
        int result = paymentPopup != null ? paymentPopup.hashCode() : 0;
        result = 31 * result + (paymentOptinTrial != null ? paymentOptinTrial.hashCode() : 0);
        result = 31 * result + (configAndroid != null ? configAndroid.hashCode() : 0);
        result = 31 * result + products.hashCode();
        result = 31 * result + gprConfig.hashCode();
        // Hashed without a null guard because the constructor always supplies a format.
        result = 31 * result + creditCardAddressFormat.hashCode();
        result = 31 * result + (server != null ? server.hashCode() : 0);
        result = 31 * result + (vpnSdkConfig != null ? vpnSdkConfig.hashCode() : 0);
        result = 31 * result + (supportChatUrl != null ? supportChatUrl.hashCode() : 0);
        return result;
    }

    /**
     * Every field starts as null and build passes nulls through; only products, gprConfig and
     * creditCardAddressFormat get defaults, in the Config constructor. The builder has no public
     * constructor, so Config.newBuilder() is the entry point.
     */
    public static final class ConfigBuilder {
        private ConfigPaymentPopup paymentPopup;
        private ConfigPaymentPopup paymentOptinTrial;
        private ConfigAndroid configAndroid;
        private List<Product> products;
        private GprConfig gprConfig;
        private AddressFormat creditCardAddressFormat;
        private String server;
        private VpnSdkConfig vpnSdkConfig;
        private String supportChatUrl;

        private ConfigBuilder() {
        }

        public ConfigBuilder setVpnSdkConfig(VpnSdkConfig vpnSdkConfig) {
            this.vpnSdkConfig = vpnSdkConfig;
            return this;
        }


        public ConfigBuilder setPaymentPopup(ConfigPaymentPopup paymentPopup) {
            this.paymentPopup = paymentPopup;
            return this;
        }

        public ConfigBuilder setPaymentOptinTrial(ConfigPaymentPopup paymentOptinTrial) {
            this.paymentOptinTrial = paymentOptinTrial;
            return this;
        }

        public ConfigBuilder setConfigAndroid(ConfigAndroid configAndroid) {
            this.configAndroid = configAndroid;
            return this;
        }

        /**
         * The list is stored as given, not copied, and Config keeps that same reference.
         */
        public ConfigBuilder setProducts(List<Product> products) {
            this.products = products;
            return this;
        }

        public ConfigBuilder setGprConfig(GprConfig gprConfig) {
            this.gprConfig = gprConfig;
            return this;
        }

        public ConfigBuilder setCreditCardAddressFormat(AddressFormat creditCardAddressFormat) {
            this.creditCardAddressFormat = creditCardAddressFormat;
            return this;
        }

        public ConfigBuilder setServer(String server) {
            this.server = server;
            return this;
        }

        public ConfigBuilder setSupportChatUrl(String supportChatUrl) {
            this.supportChatUrl = supportChatUrl;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
