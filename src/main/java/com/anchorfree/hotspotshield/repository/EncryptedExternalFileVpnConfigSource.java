/*
 * Reads a fixed file on external storage, decrypts its whole contents with a Decryptor, and
 * returns the result as a string; it completes empty when the file does not exist.
 */
package com.anchorfree.hotspotshield.repository;

import android.os.Environment;

import com.anchorfree.crypto.Decryptor;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.vpnconfig.ConfigSource;

import io.reactivex.Maybe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EncryptedExternalFileVpnConfigSource implements ConfigSource {
    private final Decryptor decryptor = Decryptor.create("<config-decryption-key>");

    @Override
    public Maybe<String> loadConfig() {
        // filter turns a missing file into an empty result, while read or decrypt failures are
        // logged and then passed on as errors.
        return Maybe.just(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/Android/iamwho"))
                .filter(File::exists)
                .map(this::readDecryptedFile)
                .doOnSuccess(EncryptedExternalFileVpnConfigSource::logLoaded)
                .doOnError(EncryptedExternalFileVpnConfigSource::logError);
    }

    private static void logLoaded(String config) throws Exception {
        // Logs the full decrypted contents at info level.
        Log2.info("EncryptedExternalFileVpnConfigSource", config);
    }

    private static void logError(Throwable error) throws Exception {
        Log2.warning("EncryptedExternalFileVpnConfigSource", error.getMessage());
    }

    private String readDecryptedFile(File file) throws IOException {
        FileInputStream input = new FileInputStream(file);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        // Buffers the whole file in 4 KiB reads because decrypt takes one complete byte array.
        while ((length = input.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        input.close();

        // new String uses the platform default charset.
        return new String(decryptor.decrypt(result.toByteArray()));
    }
}
