/*
 * Stores the access token in shared preferences behind the HostStore interface, and moves an older
 * token out of encrypted storage the first time it is needed. getHost() reads the plain stored
 * value. When that value is empty or the read fails, readOrMigrateToken() reads again and, unless
 * the migration flag is set, copies the encrypted secret into shared preferences and sets the
 * flag. After one successful copy the encrypted store is not read again.
 */
package com.anchorfree.hotspotshield.repository;

import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.storage.EncryptedPrefs;

import dagger.Lazy;

import io.reactivex.Single;

public class AndroidTokenRepository implements HostStore {

    private final Lazy<EncryptedPrefs> encryptedPrefs;
    private final SharedPrefsStore sharedPrefs;

    public AndroidTokenRepository(SharedPrefsStore sharedPrefs, Lazy<EncryptedPrefs> encryptedPrefs) {
        this.encryptedPrefs = encryptedPrefs;
        this.sharedPrefs = sharedPrefs;
    }

    private String readStoredToken() throws Exception {
        return sharedPrefs.getString2(ACCESS_TOKEN, "");
    }

    @Override
    public Single<String> getHost() {
        AndroidTokenRepository self = this;
        // An empty token makes filter() complete empty, so toSingle() fails and onErrorResumeNext
        // switches to the migration path; an error from the first read takes the same path.
        return Single.fromCallable(() -> self.readStoredToken())
                .filter(AndroidTokenRepository::isNotEmpty)
                .toSingle()
                .onErrorResumeNext(Single.fromCallable(self::readOrMigrateToken))
                .doOnSuccess(AndroidTokenRepository::logToken)
                .doOnError(AndroidTokenRepository::logError);
    }

    private static boolean isNotEmpty(String s) throws Exception {
        return !s.isEmpty();
    }

    // The token itself is a credential and is not written to the log
    private static void logToken(String s) throws Exception {
        Log2.debug("Token", s.isEmpty() ? "empty" : "present");
    }

    private static void logError(Throwable e) throws Exception {
        Log2.warning(TAG, "Error by fetching the token; " + e.getMessage());
    }

    private synchronized String readOrMigrateToken() {
        String accessToken = "";
        // Reads again under the lock, because another caller may have stored a token since the
        // first read.
        accessToken = sharedPrefs.getString2(ACCESS_TOKEN, accessToken);

        if (!accessToken.isEmpty()) {
            return accessToken;
        }

        boolean migrated = sharedPrefs.getBoolean2(ACCESS_TOKEN_WAS_MIGRATED, false);

        // Once the flag is set, an empty value is returned as is rather than reading the encrypted
        // store again.
        if (!migrated) {
            accessToken = encryptedPrefs.get().getSecret();
            sharedPrefs.putString2(ACCESS_TOKEN, accessToken);
            sharedPrefs.putBoolean2(ACCESS_TOKEN_WAS_MIGRATED, true);
        }

        return accessToken;
    }

    @Override
    public void setHost(String host) {
        sharedPrefs.putString2(ACCESS_TOKEN, host);
    }

    private static final String TAG = "AndroidTokenRepository";
    private static final String ACCESS_TOKEN = "com.anchorfree.hotspotshield.ACCESS_TOKEN";
    private static final String ACCESS_TOKEN_WAS_MIGRATED = "com.anchorfree.hotspotshield.ACCESS_TOKEN_WAS_MIGRATED";
}
