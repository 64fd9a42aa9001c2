/*
 * Static string helpers. They cover emptiness checks, MD5 and Base64 encoding, hex formatting,
 * email and URL validation, joining, and building a request URL with a language parameter. None
 * keeps state.
 */
package com.anchorfree.hotspotshield.common;

import android.util.Patterns;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class StringUtils {
    public static String emptyString() {
        return "";
    }

    public static boolean isEmpty(String s) {
        // Null counts as empty, so callers can pass nullable values.
        return s == null || s.length() == 0;
    }

    /**
     * Hashes the platform's default-charset bytes of s and returns 32 lowercase hex digits. If MD5
     * is unavailable the exception is swallowed and an empty string comes back.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes "ff", not "ffffffff".
                // Byte 0x0F gives "f", which the loop pads to "0f".
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF
                        & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return emptyString();
    }

    public static String encodeBase64(String toBeEncoded) throws IOException {
        byte[] bytes = toBeEncoded.getBytes();
        // NO_WRAP keeps the output on one line, with no newline every 76 characters.
        String encoded = new String(android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP));
        return encoded;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Spaces are rejected explicitly before the regex check; null or empty input returns false
     * before the contains call.
     */
    public static boolean isValidEmail(String email) {
        return !isEmpty(email) &&
                !email.contains(" ") &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(@Nullable String url) {
        // okhttp3 HttpUrl.parse returns null for anything that is not a well-formed http or https
        // URL.
        return url != null && okhttp3.HttpUrl.parse(url) != null;
    }

    public static String join(String delim, Iterable<? extends CharSequence> list) {
        StringBuilder result = new StringBuilder();
        for (CharSequence item : list) {
            // The delimiter goes only between items, so an empty iterable gives "". An item that
            // is itself empty adds no text, so the next item is appended with no delimiter before
            // it.
            if (result.length() > 0) {
                result.append(delim);
            }
            result.append(item);
        }
        return result.toString();
    }

    public static String buildUrl(String url, String queryParameterString) {
        if (url != null) {
            StringBuilder result;
            if (url.startsWith("/")) {
                result = new StringBuilder(url.replaceFirst("/", emptyString()));
            } else {
                result = new StringBuilder(url);
            }
            if (!url.startsWith("http")) {
                result.insert(0, "http://");
            }
            result.append('?');

            boolean hasUri0 = !isEmpty(queryParameterString);
            if (hasUri0) {
                result.append(queryParameterString);
            }

            // getISO3Language returns a three-letter code, for example "eng", not the two-letter
            // "en".
            String languageCode = Locale.getDefault().getISO3Language();
            result.append("&lang=").append(languageCode);

            return result.toString();
        }
        return null;
    }
}
