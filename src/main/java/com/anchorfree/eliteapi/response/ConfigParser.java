/*
 * Decodes the main protobuf config response into a Config. It first checks the response status,
 * then fills a builder from sub-mappers: payment popups, Android config, products, GPR server
 * lists, VPN SDK availability URLs and the support chat URL. Last it sets the optional credit-card
 * address format. Only protobuf decoding errors are rewrapped; errors from the status check
 * propagate as thrown.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.Config;
import com.anchorfree.eliteapi.data.GprConfig;
import com.anchorfree.eliteapi.data.NetworkAvailabilityTest;
import com.anchorfree.eliteapi.data.Product;
import com.anchorfree.eliteapi.data.VpnSdkConfig;
import com.anchorfree.eliteapi.exceptions.EliteException;
import com.anchorfree.eliteapi.validation.ResponseValidator;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import proto.api.response.ConfigOuterClass;

public class ConfigParser implements ResponseParser<Config> {

    /**
     * The mappers are created once per ConfigParser and reused on every parse call.
     */
    private final ConfigAndroidMapper configAndroidMapper = new ConfigAndroidMapper();
    private final PaymentPopupMapper paymentPopupMapper = new PaymentPopupMapper();
    private final ProductMapper productMapper = new ProductMapper();

    @Override
    public Config parse(byte[] in) throws EliteException {
        return parseConfig(in);
    }

    public Config parseConfig(byte[] in) throws EliteException {
        Config.ConfigBuilder configBuilder;

        try {
            ConfigOuterClass.Config config = ConfigOuterClass.Config.parseFrom(in);

            // This runs before any mapping, so a server error never produces a partially filled
            // Config.
            ResponseValidator.statusChecker.throwIfHasError(config.getResponseStatus());

            // The general popup and the opt-in trial popup share one mapper, and each is read from
            // its own protobuf field.
            configBuilder = Config.newBuilder()
                    .setPaymentPopup(paymentPopupMapper
                            .mapPaymentPopup(config.getPaymentPopupGeneral()))
                    .setPaymentOptinTrial(paymentPopupMapper
                            .mapPaymentPopup(config.getPaymentPopupOptin()))
                    .setConfigAndroid(configAndroidMapper
                            .map(config.getConfigAndroid()))
                    .setProducts(mapProducts(config.getProductsList()))
                    .setGprConfig(mapGprConfig(config.getGprConfig()))
                    .setServer(config.getServer())
                    .setVpnSdkConfig(mapVpnSdkConfig(config.getVpnSdkConfig()))
                    .setSupportChatUrl(config.getChatUrl());

            // The address format is set only when a form type is obtained; otherwise the builder
            // keeps its own default.
            ConfigOuterClass.Config.CreditCardConfig creditCardConfig = config.getCreditCardConfig();
            ConfigOuterClass.Config.CreditCardConfig.FormType formType = creditCardConfig != null ?
                    creditCardConfig.getFormType() : null;

            if (formType != null) {
                // The conversion goes by numeric value, so AddressFormat must use the same
                // numbering as the protobuf FormType enum.
                configBuilder.setCreditCardAddressFormat(AddressFormat.forNumber(formType.getNumber()));
            }

            return configBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            throw EliteException.fromProtobufParsing(e, in);
        }
    }

    /**
     * Returns an empty VpnSdkConfig, not null, when there is no availability config, so callers
     * always get an object.
     */
    private VpnSdkConfig mapVpnSdkConfig(ConfigOuterClass.Config.VpnSdkConfig vpnSdkConfig) {
        if (vpnSdkConfig == null || !vpnSdkConfig.hasAvailabilityConfig()) {
            return VpnSdkConfig.newBuilder().build();
        }
        // The captive-portal and certificate URL lists are copied in server order into one
        // NetworkAvailabilityTest.
        return VpnSdkConfig.newBuilder()
                .setAvailabilityConfig(NetworkAvailabilityTest.newBuilder()
                        .setCaptiveUrl(vpnSdkConfig.getAvailabilityConfig().getCaptiveUrlList())
                        .setCertificateUrl(vpnSdkConfig.getAvailabilityConfig().getCertificateUrlList())
                        .build())
                .build();
    }

    /**
     * Keeps the server's product order. An empty list maps to an empty list.
     */
    private List<Product> mapProducts(List<ConfigOuterClass.Config.Product> productsList) {
        List<Product> products = new ArrayList<>();
        for (ConfigOuterClass.Config.Product productPb : productsList) {
            Product product = productMapper.mapProduct(productPb);
            products.add(product);
        }
        return products;
    }

    /**
     * The primary and backup server lists are passed straight to GprConfig. The no-argument
     * constructor covers the null branch.
     */
    private GprConfig mapGprConfig(ConfigOuterClass.Config.GPRConfig gprConfigPb) {
        if (gprConfigPb != null) {
            return new GprConfig(gprConfigPb.getPrimaryList(), gprConfigPb.getBackupList());
        } else {
            return new GprConfig();
        }
    }
}
