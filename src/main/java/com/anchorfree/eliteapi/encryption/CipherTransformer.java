/*
 * Contract for the body cipher on API calls. A caller first creates an initialization vector, then
 * passes that same vector to encryptStream for the request and to decryptStream for the response.
 * InitializationVector holds the raw bytes and renders them as lowercase hex.
 */
package com.anchorfree.eliteapi.encryption;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encrypts request bodies and decrypts response bodies; both sides of one call share a single
 * initialization vector.
 */
public interface CipherTransformer {
    InitializationVector createInitializationVector();

    OutputStream encryptStream(OutputStream out, InitializationVector iv) throws Exception;

    InputStream decryptStream(InputStream in, InitializationVector iv) throws Exception;

    /**
     * The raw IV bytes; getValue() is their hex form, as it travels in the request URL.
     */
    final class InitializationVector {
        private final byte[] bytes;

        public InitializationVector(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public String getValue() {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0–255 before formatting, so the
                // byte 0xAB prints "ab" and not a sign-extended value; each byte gives exactly two
                // characters, so 16 bytes give 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        }
    }
}
