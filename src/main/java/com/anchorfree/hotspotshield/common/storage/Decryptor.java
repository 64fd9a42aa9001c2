/*
 * Decrypts Base64 URL-safe text through the native Celper routine, using an uppercase MD5 of the
 * salt source and a key built in code. Every failure, and any empty result, becomes an empty
 * string, so callers never see an exception.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.util.Base64;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.tools.Celper;

import java.util.Locale;

class Decryptor {

    /**
     * The salt bytes and their length are passed to the native call together.
     */
    static String decrypt(byte[] encrypt, String saltSource) {
        String salted = StringUtils.md5(saltSource).toUpperCase(Locale.ENGLISH);
        try {
            byte[] inflat = Base64.decode(encrypt, 0, encrypt.length, Base64.URL_SAFE);
            byte[] keys = buildKey().getBytes();
            byte[] dec = Celper.NativeThereAndBackA(inflat, salted.getBytes(), salted.getBytes().length, keys, false);
            if (dec != null && dec.length > 0) {
                return new String(dec);
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Builds the same key on every call; each of the 16 iterations appends one character.
     */
    private static String buildKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 16; i++) {
            if (i > 10) {
                sb.append(String.valueOf(i - 10));
            } else if (i < 10) {
                sb.append(String.valueOf(i));
            } else {
                sb.append('0');
            }
        }
        return sb.toString();
    }
}
