/*
 * Encodes bytes as Base32 text using a caller-supplied alphabet, with optional '=' padding and
 * optional lower-casing of each output character. encode walks the input in 5-byte groups and
 * splits each group into eight 5-bit indices into the alphabet. paddingLength then says how many
 * trailing characters of a short final group carry no data, and those are dropped or replaced by
 * '='.
 */
package org.xbill.DNS.utils;

import java.io.ByteArrayOutputStream;

public class Base32 {
    /**
     * Indexed by 5-bit values 0..31, so it must hold at least 32 characters.
     */
    private String alphabet;
    private boolean usePadding;
    private boolean lowerCase;
 
    public Base32(String alphabet, boolean usePadding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.usePadding = usePadding;
        this.lowerCase = lowerCase;
    }
    public String  encode(byte b[]){
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // (length + 4) / 5 rounds up: 7 bytes give two groups, the second with 2 real bytes and 3
        // zero bytes. Empty input gives an empty string.
        for (int i = 0; i < (b.length + 4) / 5; i++) {
            short s [] = new short[5];
            int  e[] = new int[8];
            int targetLen = 5;
            for (int j = 0; j < 5; ++j) {
                if (i * 5 + j < b.length) {
                    s[j] = (short) (b[i * 5 + j] & 0xFF);
                }
                else {
                    s[j] = 0;
                    // targetLen ends as the count of real bytes in this group, always 1..5,
                    // because a group is started only while input bytes remain.
                    --targetLen;
                }
            }
            // With 2 real bytes (16 bits), four characters carry data and paddingLength returns 4,
            // so the other four are skipped or written as '='.
            int paddingLen = paddingLength(targetLen);
            e[0] = (byte) ((s[0] >> 3) & 0x1F);
            e[1] = (byte) (((s[0] & 0x07) << 2) | ((s[1] >> 6) & 0x03));
            e[2] = (byte) ((s[1] >> 1) & 0x1F);
            e[3] = (byte) (((s[1] & 0x01) << 4) | ((s[2] >> 4) & 0x0F));
            e[4] = (byte) (((s[2] & 0x0F) << 1) | ((1 & (s[3] >> 7)) & 0x01));
            e[5] = (byte) ((s[3] >> 2) & 0x1F);
            e[6] = (byte) (((s[3] & 0x03) << 3) | ((s[4] >> 5) & 0x07));
            e[7] = (byte) (s[4] & 0x1F);
           
            for (int l = 0; l < e.length - paddingLen; ++l) {
                char c = alphabet.charAt(e[l]);
                if (lowerCase) {
                    c = Character.toLowerCase(c);
                }
                // write keeps only the low 8 bits of the char, so alphabet characters need to fit
                // in one byte.
                bao.write(c);
            }
            if (usePadding) {
               for (int l = e.length - paddingLen; l < e.length; ++l) {
                   bao.write('=');
               }
            }

        }
        return new String(bao.toByteArray());
    }
    
    /**
     * ceil(8 * len / 5) characters carry data and the remaining ones of the 8 are returned. E.g. 3
     * bytes are 24 bits, filling 5 characters and leaving 3.
     */
    private static int paddingLength(int len) {
        switch (len) {
        case 1:
            return 6;
        case 2:
            return 4;
        case 3:
            return 3;
        case 4:
            return 1;
        case 5:
            return 0;
        default:
            return -1; // should never happen
        }
    }

}
