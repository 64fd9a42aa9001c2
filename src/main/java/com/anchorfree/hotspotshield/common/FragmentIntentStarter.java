/*
 * Adapts a support Fragment to the checkout library's IntentStarter, so intent senders are
 * launched through the fragment and their results come back to that fragment rather than to its
 * activity.
 */
package com.anchorfree.hotspotshield.common;

import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.solovyev.android.checkout.IntentStarter;

public class FragmentIntentStarter implements IntentStarter {
    private final Fragment fragment;

    public FragmentIntentStarter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startForResult(@NonNull IntentSender intentSender, int requestCode, @Nullable Intent fillInIntent) throws IntentSender.SendIntentException {
        // Zero flag mask, zero flag values, no extra flags and a null options bundle: the fill-in
        // intent is passed through with no changes.
        fragment.startIntentSenderForResult(intentSender, requestCode, fillInIntent, 0, 0, 0, null);
    }

}
