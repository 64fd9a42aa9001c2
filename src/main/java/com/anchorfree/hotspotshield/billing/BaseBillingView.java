/*
 * Base fragment for billing screens. It passes each activity result, after the superclass handles
 * it, to every listener added through addListener, in the order they were added.
 */
package com.anchorfree.hotspotshield.billing;

import android.content.Intent;

import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBillingView<V extends MvpView, P extends MvpBasePresenter<V>> extends BaseMvpFragment<V, P> implements ActivityResultHandler {
    /**
     * ArrayList keeps insertion order and allows duplicates, so a listener added twice is called
     * twice, and remove drops only one copy.
     */
    private final List<OnActivityResultListener> listeners = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every listener is called and its boolean return is ignored, so a listener returning true
        // does not stop the ones after it.
        for (OnActivityResultListener l : listeners) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addListener(OnActivityResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnActivityResultListener listener) {
        listeners.remove(listener);
    }
}
