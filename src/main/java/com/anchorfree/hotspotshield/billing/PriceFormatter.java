/*
 * Formats a Price, held in micros, as currency text. It uses the default locale's currency layout
 * but the symbol of the price's own currency code. One NumberFormat per code is built on first use
 * and kept in a map for later calls.
 */
package com.anchorfree.hotspotshield.billing;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class PriceFormatter {

    /**
     * Keyed by currency code. Entries are added but never removed.
     */
    private final Map<String, NumberFormat> formatCache = new HashMap<>();

    public String formatPrice(Price price) {
        // Micros are millionths of the unit, so 4990000 becomes 4.99.
        double dollars = price.getMicros() / 1e6 ;
        return getNumberFormat(price.getCurrencyCode()).format(dollars);
    }

    private NumberFormat getNumberFormat(String currencyCode) {
        NumberFormat format = formatCache.get(currencyCode);
        if (format == null) {
            format = createNumberFormat(currencyCode);
            formatCache.put(currencyCode, format);
        }
        return format;
    }

    private NumberFormat createNumberFormat(String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // The cast relies on getCurrencyInstance returning a DecimalFormat; any other subclass
        // would throw ClassCastException here.
        DecimalFormat decimalFormat = (DecimalFormat) format;
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();

        symbols.setCurrencySymbol(getCurrencySymbol(currencyCode));
        decimalFormat.setDecimalFormatSymbols(symbols);

        // With FLOOR and two fraction digits, 4.999 shows as 4.99 instead of rounding up to 5.00.
        format.setMaximumFractionDigits(2);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);

        return format;
    }

    private String getCurrencySymbol(String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException for an unknown code and
        // NullPointerException for null. The symbol text depends on the default locale.
        return Currency.getInstance(currencyCode).getSymbol();
    }
}
