/*
 * Wraps Lottie view playback and Android Animator playback as RxJava Completables that complete
 * when the animation ends. Each subscription attaches a fresh CancelAwareAnimatorListener, starts
 * playback and registers a cancellable that removes that listener on dispose, so repeated
 * subscriptions do not pile up listeners. The composition variants first wait for the Single to
 * deliver the composition and only then play it.
 */
package com.anchorfree.hotspotshield.common;

import android.animation.Animator;
import android.annotation.SuppressLint;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

public class LottieAnimationRx {

    public static Completable playCompositionAsCompletable(Single<LottieComposition> compositionSingle,
                                                           LottieAnimationView view) {
        // Plays from the start (progress 0).
        return playCompositionAsCompletable(compositionSingle,
                view,
                0F);
    }

    public static Completable playCompositionAsCompletable(Single<LottieComposition> compositionSingle,
                                                           final LottieAnimationView view,
                                                           final float progress) {
        // A failed Single becomes the Completable's error. Playback starts only after the
        // composition arrives, and each subscription builds its own Completable.
        return compositionSingle
                .flatMapCompletable(composition -> playCompositionAsCompletable(view, progress, composition));
    }

    private static CompletableSource playCompositionAsCompletable(final LottieAnimationView view, final float progress, LottieComposition composition) throws Exception {
        return Completable.create(emitter -> playCompositionAndListen(view, composition, progress, emitter));
    }

    private static void playCompositionAndListen(final LottieAnimationView view, LottieComposition composition, float progress,
                                                 final CompletableEmitter emitter) throws Exception {
        CancelAwareAnimatorListener listener = new CancelAwareAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emitter.onComplete();
            }
        };
        // The listener is attached before playback begins so the end event cannot be missed. The
        // progress is set after playAnimation, which moves the running animation to that position.
        view.addAnimatorListener(listener);
        view.setComposition(composition);
        view.playAnimation();
        view.setProgress(progress);
        // Dispose only detaches the listener. The view is not stopped and keeps animating.
        emitter.setCancellable(() -> removeCompositionListener(view, listener));
    }

    private static void removeCompositionListener(final LottieAnimationView view, CancelAwareAnimatorListener listener) throws Exception {
        view.removeAnimatorListener(listener);
    }

    @SuppressLint("RestrictedApi")
    public static Completable animatorCompletable(final Animator animator) {
        return Completable.create(emitter -> startAnimator(animator, emitter));
    }

    @SuppressLint("RestrictedApi")
    private static void startAnimator(final Animator animator, CompletableEmitter emitter) throws Exception {
        final CancelAwareAnimatorListener listener = new CancelAwareAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emitter.onComplete();
            }
        };
        animator.addListener(listener);
        animator.start();
        // Dispose detaches the listener and also cancels the animator. The listener is removed
        // first, so the end callback that cancel triggers never reaches the disposed emitter.
        emitter.setCancellable(() -> removeAnimatorListener(animator, listener));
    }

    @SuppressLint("RestrictedApi")
    private static void removeAnimatorListener(final Animator animator, CancelAwareAnimatorListener listener) throws Exception {
        animator.removeListener(listener);
        animator.cancel();
    }

}
