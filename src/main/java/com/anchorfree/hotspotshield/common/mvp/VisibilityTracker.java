/*
 * Detects when a view first becomes visible enough on screen and fires a callback once per
 * checkVisibility() call. checkVisibility() registers a pre-draw listener on the view's
 * ViewTreeObserver. Before each draw, that listener tests whether the view is shown and whether
 * its global visible rect, clipped to the screen, covers more than 20% of both its width and its
 * height. On the first pass that succeeds, the listener fires the callback and unregisters itself;
 * detach() removes it early. At most one listener is registered at a time, held in
 * preDrawListener.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class VisibilityTracker {

    /**
     * A weak reference, so the tracker does not keep a discarded view alive; once the view is
     * collected, every operation quietly does nothing.
     */
    private final WeakReference<View> viewRef;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private Callback callback;

    public VisibilityTracker(View view, Callback callback) {
        this.viewRef = new WeakReference<>(view);
        this.callback = callback;
    }

    /**
     * Screen bounds come from the system display metrics, so the screen rect starts at (0,0) and
     * has the full display size. The AtomicBoolean is fresh on each call, which resets the
     * once-only guard.
     */
    public void checkVisibility() {
        View currentView = getView();
        if (currentView != null) {
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int screenHeight = displayMetrics.heightPixels;
                int screenWidth = displayMetrics.widthPixels;
                Rect visibleRect = new Rect();
                Rect screenRect = new Rect(0, 0, screenWidth, screenHeight);
                AtomicBoolean tracked = new AtomicBoolean(false);

                // Replaces any listener left from an earlier call, so repeated attaches never
                // stack listeners.
                setPreDrawListener(() -> checkVisibleArea(tracked, currentView, visibleRect, screenRect));
        }
    }

    /**
     * Always returns true so the draw goes ahead; this method only observes.
     */
    private boolean checkVisibleArea(AtomicBoolean tracked, View currentView, Rect visibleRect, Rect screenRect) {
        if (!tracked.get()
                && currentView.isShown()
                && currentView.getGlobalVisibleRect(visibleRect)
                && visibleRect.setIntersect(visibleRect, screenRect)
        ) {
                // For example, a 500x300 view needs a visible part wider than 100 and taller than
                // 60 pixels. A strip of 500x50 fails on height.
                if (visibleRect.width() > currentView.getWidth() * .2d
                        && visibleRect.height() > currentView.getHeight() * .2d) {
                    tracked.set(true);
                    callback.trackUiView();
                    // Unregisters the listener after the first success, so later draws cost
                    // nothing.
                    setPreDrawListener(null);
                }
        }
        return true;
    }

    public void detach() {
        setPreDrawListener(null);
    }

    private void setPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        // Identity check; calling detach() when nothing is registered returns here.
        if (preDrawListener == listener) {
            return;
        }

        View view = getView();
        // If the view is gone, the field stays unchanged and nothing is added or removed.
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (preDrawListener != null) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = listener;
            if (preDrawListener != null) {
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        }
    }

    public View getView() {
        return viewRef.get();
    }

    public interface Callback {
        void trackUiView();
    }
}
