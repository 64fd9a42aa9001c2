/*
 * Shows an image loaded from a url through an ImageFetcher, starting the load once layout has
 * given the view a size. onLayout decides whether to keep, cancel or replace the request held in
 * e, and its listener shows the loaded bitmap, the default resource b or the error resource c.
 * Detaching from the window cancels the request and clears the image.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.FetchError;
import unnamed.ImageFetcher;

public class NetworkImageView extends ImageView {

    // loader that fetches the image
    private ImageFetcher d;

    // request currently in flight or last completed
    private ImageFetcher.Holder e;

    // url of the image to show
    private String a;

    // resource shown while loading or when there is no url
    int b;

    // resource shown when loading fails
    int c;

    public NetworkImageView(final Context context) {
        this(context, null);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the default resource b, or clears the image when b is 0.
     */
    private void a() {
        if (b != 0) {
            setImageResource(b);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        final ScaleType scaleType = getScaleType();
        boolean wrapWrapWidth = false;
        boolean wrapWrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWrapWidth = (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapWrapHeight = (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final boolean isFullyWrapContent = wrapWrapWidth && wrapWrapHeight;
        // A view with no size yet waits for a later layout, unless both dimensions are
        // wrap_content.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }
        if (TextUtils.isEmpty(a)) {
            if (e != null) {
                e.cancel();
                e = null;
            }
            a();
            return;
        }
        // A request for the url already being loaded is kept; a request for another url is
        // cancelled, and the default shows while the new one loads.
        if (e != null && e.url != null) {
            if (e.url.equals(a)) {
                return;
            } else {
                e.cancel();
                a();
            }
        }
        // A wrap_content dimension is sent as 0; e.g. a 300 by 200 view with wrap_content height
        // asks for 300 by 0.
        final int maxWidth = wrapWrapWidth ? 0 : width;
        final int maxHeight = wrapWrapHeight ? 0 : height;
        e = d.get(a, new ImageFetcher.Listener() {
            // Inside the listener, a names this constant, not the url field, so the immediate
            // branch is taken on every immediate answer.
            final boolean a = true;

            @Override
            public final void onErrorResponse(final FetchError error) {
                // With c at 0, a failed load leaves whatever image is showing.
                if (c != 0) {
                    setImageResource(c);
                }
            }

            @Override
            public final void onResponse(final ImageFetcher.Holder container, boolean isImmediate) {
                // an immediate answer arrives during layout, so apply it afterwards
                if (isImmediate && a) {
                    post(new Runnable() {
                        @Override
                        public final void run() {
                            // The repost passes false, so the second pass skips this branch and
                            // sets the image.
                            onResponse(container, false);
                        }
                    });
                    return;
                }

                // A null bitmap falls back to b, and when b is 0 the current image stays.
                if (container.bitmap != null) {
                    setImageBitmap(container.bitmap);
                } else if (b != 0) {
                    setImageResource(b);
                }
            }
        },
                maxWidth, maxHeight, scaleType);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops a late response from setting a bitmap on a detached view.
        if (e != null) {
            e.cancel();
            setImageBitmap(null);
            e = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
