/*
 * Shows a splash layout holding a Lottie animation and tells the hosting activity when that
 * animation ends. The host is picked up in onAttach only if it implements the nested callback
 * interface. The animation listener is added once the view is bound in onViewCreated, and it calls
 * that callback from onEnd. If the host does not implement the interface, the animation still
 * plays but nothing is told that it finished.
 */
package com.anchorfree.hotspotshield.ui.screens.splash;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.hotspotshield.common.CancelAwareAnimatorListener;

import hssb.android.free.app.R;

public class SplashFragment extends Fragment {
    @BindView(R.id.lottie_animation_view)
    LottieAnimationView lottieAnimationView;

    /**
     * Set only in onAttach when the context implements the callback, and null otherwise.
     */
    OnSplashFinishedListener listener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because it fills lottieAnimationView from the inflated view,
        // which the next line uses.
        ButterKnife.bind(this, view);
        lottieAnimationView.addAnimatorListener(new CancelAwareAnimatorListener() {
            @Override
            public void onEnd(final Animator animation) {
                // Guards against hosts that do not implement the callback.
                if (listener != null)
                    listener.onSplashFinished();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof OnSplashFinishedListener) {
            listener = (OnSplashFinishedListener) context;
        }
    }

    public interface OnSplashFinishedListener {
        void onSplashFinished();
    }
}
