/*
 * Payment constants. The two country-code lists come from Collections.emptyList, so both are empty
 * and unmodifiable. nameOf maps a payment method code to the name that tracking events carry.
 */
package com.anchorfree.hotspotshield.common;

import java.util.Collections;
import java.util.List;

/**
 * Payment method codes and the country lists that decide how the app sells and shows ads.
 */
public final class PaymentUtils {

    /** Carrier country codes (ISO 3166, any case) for which the tools screens show no ads. */
    public static final List<String> CARRIER_COUNTRY_CODES = Collections.emptyList();

    /** Locale country codes (ISO 3166, any case) that the locale check lists. */
    public static final List<String> LOCALE_COUNTRY_CODES = Collections.emptyList();

    private PaymentUtils() {
    }

    /** The payment method codes: 0 Play Store, 1 PayPal, 2 credit card. */
    public static final class PaymentMethodType {

        private PaymentMethodType() {
        }

        /** The name that tracking events carry for a payment method code. */
        public static String nameOf(int paymentMethod) {
            // Any code outside 0–2, such as -1 or 3, gives "unknown" and never throws, so tracking
            // always receives a name.
            switch (paymentMethod) {
                case 0:
                    return "play_store";
                case 1:
                    return "paypal";
                case 2:
                    return "credit_card";
                default:
                    return "unknown";
            }
        }
    }
}
