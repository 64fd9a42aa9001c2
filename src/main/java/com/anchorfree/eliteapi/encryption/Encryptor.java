/*
 * Implements the body cipher with AES in CBC mode and PKCS5 padding under one static key. Each
 * call builds a new Cipher from the transformation, the key and the caller's IV. It then wraps the
 * given stream in a CipherOutputStream or CipherInputStream, so bytes are transformed as they are
 * written or read.
 */
package com.anchorfree.eliteapi.encryption;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC cipher transformer for the API bodies, with a fresh random 16-byte IV per request.
 */
public class Encryptor implements CipherTransformer {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    // Placeholder key shared with the backend stand-in; the app's own key is not in the sources.
    private static final SecretKeySpec KEY =
            new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.US_ASCII), "AES");

    private final SecureRandom random = new SecureRandom();

    @Override
    public InitializationVector createInitializationVector() {
        // Sixteen bytes match the AES block size, which CBC requires of its IV; any other length
        // makes cipher.init throw.
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return new InitializationVector(iv);
    }

    @Override
    public OutputStream encryptStream(OutputStream out, InitializationVector iv) throws Exception {
        // The last block and its padding are written only when the returned stream is closed, so
        // callers must close it.
        return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
    }

    @Override
    public InputStream decryptStream(InputStream in, InitializationVector iv) throws Exception {
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
    }

    private static Cipher cipher(int mode, InitializationVector iv) throws Exception {
        // A new Cipher on each call, because a Cipher instance keeps state and must not be shared
        // between two streams.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, KEY, new IvParameterSpec(iv.getBytes()));
        return cipher;
    }
}
