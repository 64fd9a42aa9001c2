/*
 * Turns a signed byte count into display text: a number string plus a localized unit label. The
 * value is divided by 1000 up to five times, once each time it is still above 900, which moves the
 * unit from bytes through kilo, mega, giga and tera to peta. How many decimals are shown depends
 * on the scaled size and on option bit 0. The results are immutable values that compare by number
 * text, unit and byte field. A zero-byte instance is created on first use and cached.
 */
package com.anchorfree.hotspotshield.common;

import android.content.Context;
import android.content.res.Resources;

import hssb.android.free.app.R;

@SuppressWarnings("WeakerAccess")
public class FileSize {

    /**
     * Holds the cached result of getDefault. It is volatile so that the double-checked lock
     * publishes a fully built object to other threads.
     */
    private static volatile FileSize instance;

    private final String number;
    private final String unit;
    /**
     * Rounded byte count implied by the displayed number. It is computed only when option bit 1 is
     * set, and neither public factory sets that bit, so instances they create hold 0 here.
     */
    private final long bytes;

    private FileSize(String number, String unit, long bytes) {
        this.number = number;
        this.unit = unit;
        this.bytes = bytes;
    }

    /**
     * Double-checked locking: only the first caller builds the instance, and that caller's Context
     * decides the unit string. Contexts passed on later calls are ignored.
     */
    public static FileSize getDefault(Context context) {
        FileSize result = instance;
        if (result == null) {
            synchronized (FileSize.class) {
                result = instance;
                if (result == null) {
                    result = instance = fromBytes(context, 0L);
                }
            }
        }
        return result;
    }

    public static FileSize fromBytes(Context context, long bytes) {
        return fromBytesWithOptions(context, bytes, false);
    }

    public static FileSize fromBytesWithOptions(Context context, long bytes, boolean useBetterNumbers) {
        // The boolean maps only to option bit 0 (shorter decimals). Bit 1 is never set on this
        // path.
        return format(context.getResources(), bytes, useBetterNumbers ? 1 : 0);
    }

    // options: bit 0 shortens the decimals, bit 1 computes the rounded byte count
    private static FileSize format(Resources res, long size, int options) {
        // The sign is removed so the 900 thresholds compare magnitudes. It is restored before
        // formatting.
        boolean isNegative = (size < 0);
        float result = isNegative ? -size : size;
        long bytes;
        int suffix = R.string.byteShort;
        // The cutoff is 900 rather than 1000, so 950 bytes becomes 0.95 with the kilobyte unit.
        // The variable bytes tracks the total divisor: 1, 1000, 1000000, and so on.
        if (result > 900) {
            suffix = R.string.kilobyteShort;
            bytes = 1000L;
            result = result / 1000;
        } else {
            bytes = 1L;
        }
        if (result > 900) {
            suffix = R.string.megabyteShort;
            bytes *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.gigabyteShort;
            bytes *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.terabyteShort;
            bytes *= 1000;
            result = result / 1000;
        }
        if (result > 900) {
            suffix = R.string.petabyteShort;
            bytes *= 1000;
            result = result / 1000;
        }

        String formattedNumber;
        int prescale;
        // Decimal rules: plain bytes or values of 100 and above get none, values below 1 get two,
        // values from 1 up to 10 get one with bit 0 and two without, and values from 10 up to 100
        // get none with bit 0 and two without. For example, 1500000 scales to 1.5 megabytes and
        // prints as "1.50", or "1.5" with bit 0.
        if (bytes == 1 || result >= 100) {
            formattedNumber = "%.0f";
            prescale = 1;
        } else if (result < 1) {
            formattedNumber = "%.2f";
            prescale = 100;
        } else if (result < 10) {
            if ((options & 1) != 0) {
                formattedNumber = "%.1f";
                prescale = 10;
            } else {
                formattedNumber = "%.2f";
                prescale = 100;
            }
        } else {
            if ((options & 1) != 0) {
                formattedNumber = "%.0f";
                prescale = 1;
            } else {
                formattedNumber = "%.2f";
                prescale = 100;
            }
        }

        if (isNegative) {
            result = -result;
        }

        // Rounds at the displayed precision, then multiplies before dividing so whole bytes are
        // kept. For 1.5 MB with prescale 10: round(15) = 15, and 15 * 1000000 / 10 = 1500000.
        long realNumber = ((options & 2) != 0) ? (Math.round(result * prescale) * bytes / prescale) : 0;
        // String.format without a Locale uses the default locale, so the decimal separator can be
        // a comma.
        String number = String.format(formattedNumber, result);
        String unit = res.getString(suffix);
        return new FileSize(number, unit, realNumber);
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public String getFormatted() {
        return number + " " + unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileSize fileSize = (FileSize) o;

        // The byte field is part of equality, so two sizes with the same text but different option
        // bit 1 settings are not equal.
        return bytes == fileSize.bytes &&
                number.equals(fileSize.number) &&
                unit.equals(fileSize.unit);
    }

    @Override
    public int hashCode() {
        int result = number.hashCode();
        result = 31 * result + unit.hashCode();
        result = 31 * result + (int) (bytes ^ (bytes >>> 32));
        return result;
    }
}
