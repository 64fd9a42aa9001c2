/*
 * Serves as the base for splash ad adapters: init stores a context, post id and parameter string,
 * then a subclass's loadSplashAd shows an ad in the given container and reports the outcome
 * through OnSplashAdapterResultListener. The report and lifecycle hooks have empty bodies and are
 * left for subclasses to override.
 */
package com.cmcm.adsdk.splashad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

public abstract class SplashBaseAdapter {
    protected String mPostId;
    public Context mContext;
    public String mParamters;

    /**
     * Returns false and keeps any earlier values when context is null or postID is null or empty;
     * map may be null.
     */
    public boolean init(Context context, String postID, String map) {
        if (context != null && !TextUtils.isEmpty(postID)) {
            mContext = context;
            this.mPostId = postID;
            this.mParamters = map;
            return true;
        }
        return false;
    }

    public abstract void loadSplashAd(@NonNull Activity activity, @NonNull OnSplashAdapterResultListener onSplashAdapterResultListener, @NonNull ViewGroup viewGroup);

    private static final int KEY_LOAD = 1;
    private static final int KEY_LOAD_SUCCESS = 2;
    private static final int KEY_LOAD_FAIL = 3;


    /**
     * onAdFailed gets an error code and message, while the other callbacks get the adapter's name.
     */
    public interface OnSplashAdapterResultListener {
        void onAdFailed(String errorCode, String errorMessage);

        void onAdPresent(String adapterName);

        void onAdDismissed(String adapterName);

        void onClicked(String adapterName);
    }


    public abstract String getAdType();

    public abstract void reportImpression();

    public abstract void reportClick();

    /**
     * Both overloads do nothing here, so a subclass that doesn't override them reports nothing.
     */
    protected void reportImpression(int iconimpression, String string) {
    }

    protected void reportClick(int iconclick, String string) {
    }

    public void onDestroy() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
