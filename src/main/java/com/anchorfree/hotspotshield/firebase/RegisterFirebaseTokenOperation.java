/*
 * Registers a push token with the EliteApi backend once per distinct value and saves it after
 * success. The last token seen, seeded from AppPreferences, guards against repeat work. register()
 * starts a request on the IO scheduler only when the token differs, disposing any request still in
 * flight. Success stores the field's current value in preferences; failure resets the field to an
 * empty string, so the same token is sent again next time.
 */
package com.anchorfree.hotspotshield.firebase;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;

import dagger.Lazy;

import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.SimpleTimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RegisterFirebaseTokenOperation {

    /**
     * Lazy, so the API client is first obtained inside the IO-scheduled chain, not at injection.
     */
    private final Lazy<EliteApi> eliteApi;
    private final AppPreferences appPreferences;
    private final AppSchedulers schedulers;

    private String firebaseToken;

    private io.reactivex.disposables.Disposable disposable;

    @Inject
    RegisterFirebaseTokenOperation(
            Lazy<EliteApi> eliteApi,
            AppPreferences appPreferences,
            AppSchedulers schedulers) {
        this.eliteApi = eliteApi;
        this.appPreferences = appPreferences;
        this.schedulers = schedulers;
        this.firebaseToken = appPreferences.getFirebaseToken();
    }

    public synchronized void register(String token) {
        // Example: with "abc" stored, register("abc") does nothing, while register("xyz") sets the
        // field at once, so a second "xyz" arriving before completion is ignored.
        if (!firebaseToken.equals(token)) {
            firebaseToken = token;

            RegisterFirebaseTokenOperation self = this;
            setDisposable(Single.fromCallable(eliteApi::get)
                    .flatMapCompletable(api -> registerRequest(token, api))
                    .subscribeOn(schedulers.getIoScheduler())
                    .subscribe(
                        () -> self.onRegistered(),
                        e -> self.onRegisterError(e)
                    ));
        }
    }

    private static CompletableSource registerRequest(String token, EliteApi api)
            throws Exception {
        // Sends the device's default time zone ID together with the token.
        return api.registerPushToken(token, SimpleTimeZone.getDefault().getID());
    }

    private void setDisposable(io.reactivex.disposables.Disposable newDisposable) {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = newDisposable;
    }

    private synchronized void onRegisterError(Throwable e) {
        Log2.debug(TAG, "Unable to register token:" + firebaseToken, e);
        firebaseToken = "";
    }

    private synchronized void onRegistered() {
        Log2.verbose(TAG, firebaseToken);
        appPreferences.setFirebaseToken(firebaseToken);
    }

    private static final String TAG = "RegisterFirebaseTokenOperation";
}
