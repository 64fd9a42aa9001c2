/*
 * Encodes bytes as standard Base64 with '=' padding, and can split the result into prefixed lines.
 * encode turns each 3-byte group into four 6-bit indices into a 65-character table. encodeLines
 * calls encode and then slices its output into chunks.
 */
package org.xbill.DNS.utils;

import java.io.ByteArrayOutputStream;

public class Base64 {
    public static String  encode(byte b[]){
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Rounds up to whole 3-byte groups. Positions past the end are marked -1 in o1, so the
        // branches below can decide how many '=' to emit.
        for (int i = 0; i < (b.length + 2) / 3; i++) {
            short o1[] = new short[3];
            short o[] = new short[4];
            // Index 64 selects the table's last character, '=', used as padding.
            final int m = 64;
            for (int j = 0; j < 3; ++j) {
                if (i * 3 + j < b.length) {
                    o1[j] = (short) (b[i * 3 + j] & 0xFF);
                }
                else {
                    // -1 marks a missing input byte
                    o1[j] = -1;

                }
            }
            o[0] = (short) (o1[0] >> 2);
            if (o1[1] == -1) {
                o[1] = (short) ((o1[0] & 3) << 4);
            }
            else {
                o[1] = (short) (((o1[0] & 3) << 4) + (o1[1] >> 4));
            }
            // One real byte gives two data characters plus '=='. Two real bytes give three data
            // characters plus '='. E.g. the single byte 0xFF gives o = {63, 48, 64, 64}.
            if (o1[1] == -1) {
                o[3] = m;
                o[2] = m;
            } else if (o1[2] == -1) {
                o[2] = (short) ((o1[1] & 15) << 2);

                o[3] = m;

            } else {
                o[2] = (short)
                    (((o1[1] & 15) << 2) + (o1[2] >> 6));

                o[3] = (short) (o1[2] & 63);
            }
            for (int j = 0; j < 4; ++j) {
                bao.write
                    ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".
                     charAt(o[j]));

            }

        }
        return new String(bao.toByteArray());
    }
    public static String  encodeLines(byte b[],int lineLen,String prefix,boolean parenClose){
        String enc = encode(b);
        StringBuffer ss = new StringBuffer();
        // lineLen must be positive, or i never advances. Empty input returns an empty string with
        // no prefix and no " )".
        for (int i = 0; i < enc.length(); i+=lineLen) {
            ss.append(prefix);
            // Only the last chunk gets the optional " )" and no newline; every earlier chunk ends
            // with a newline.
            if (i + lineLen >= enc.length()) {
                ss.append(enc.substring(i));
                if (parenClose)
                    ss.append(" )");
                
            } else {
                ss.append(enc.substring(i, i + lineLen));
                ss.append("\n");
            }
               
        }
        return ss.toString();
    }
}
