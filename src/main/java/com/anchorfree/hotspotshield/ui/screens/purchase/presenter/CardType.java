/*
 * Identifies a card brand from the leading digits of a number, then reports which lengths that
 * brand accepts and which icon to show. guessCardType tests each brand's anchored prefix pattern
 * in declaration order; a caller can then check the full length with isValidLength and pick an
 * icon with getIcon.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import hssb.android.free.app.R;

import java.util.regex.Pattern;

/**
 * Card brands told apart by their number prefix, each with its valid lengths and icon.
 */
public enum CardType {
    /**
     * VISA lists three lengths, so 13, 16 and 19 digits all pass isValidLength.
     */
    VISA("^4", R.drawable.ic_card_visa, 13, 16, 19),
    MASTERCARD("^(5[1-5]|2[2-7])", R.drawable.ic_card_mastercard, 16),
    AMEX("^3[47]", R.drawable.ic_card_amex, 15),
    DISCOVER("^(6011|65|64[4-9])", R.drawable.ic_card_discover, 16);

    private final Pattern prefix;
    @DrawableRes
    private final int icon;
    private final int[] lengths;

    CardType(String prefix, @DrawableRes int icon, int... lengths) {
        // Compiled once per constant when the enum loads, so every guess reuses the same patterns.
        this.prefix = Pattern.compile(prefix);
        this.icon = icon;
        this.lengths = lengths;
    }

    /**
     * The brand whose prefix the digits start with, or null when none matches.
     */
    @Nullable
    public static CardType guessCardType(String cardNumber) {
        // Every pattern begins with ^, so find matches only at the start: "378..." gives AMEX,
        // "2221..." gives MASTERCARD, and "7..." or an empty string gives null.
        for (CardType type : values()) {
            if (type.prefix.matcher(cardNumber).find()) {
                return type;
            }
        }
        return null;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public boolean isValidLength(int length) {
        // A linear scan over the lengths: for AMEX only 15 returns true, so a 16-digit AMEX number
        // fails.
        for (int valid : lengths) {
            if (valid == length) {
                return true;
            }
        }
        return false;
    }
}
