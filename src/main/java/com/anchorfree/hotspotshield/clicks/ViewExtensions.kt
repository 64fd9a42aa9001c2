/*
 * Installs a debounced click listener; a null callback still updates the shared debounce time.
 */
package com.anchorfree.hotspotshield.clicks

import android.view.View

fun View.setOnDebouncedClickListener(clicked: ((View) -> Unit)?) {
    setOnClickListener(DebouncedClickListener { clicked?.invoke(it) })
}
