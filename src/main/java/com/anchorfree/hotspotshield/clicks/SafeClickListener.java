/*
 * Lets Java code use the Kotlin DebouncedClickListener. Each instance owns one, whose lambda calls
 * onSafeClick and returns Unit.INSTANCE, as the Kotlin function type requires.
 */
package com.anchorfree.hotspotshield.clicks;

import android.view.View;

import kotlin.Unit;

/**
 * Click listener for anonymous subclasses: clicks pass the same shared debounce as
 * {@link DebouncedClickListener} before reaching {@link #onSafeClick(View)}.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private final DebouncedClickListener debounced = new DebouncedClickListener(view -> {
        onSafeClick(view);
        return Unit.INSTANCE;
    });

    @Override
    public void onClick(View view) {
        debounced.onClick(view);
    }

    public abstract void onSafeClick(View view);
}
