package com.anchorfree.hotspotshield.clicks

import android.view.View

class DebouncedClickListener(
    private val clicked: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A click counts only if more than 500 ms have passed since the last accepted click on any
        // view; clicks at exactly 500 ms are dropped.
        if (now - lastClickTime > 500) {
            lastClickTime = now
            clicked(v)
        }
    }

    private companion object {
        // Shared by all listeners, so rapid clicks on different views are debounced together
        private var lastClickTime = 0L
    }
}
