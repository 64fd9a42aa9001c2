/*
 * Fragment that inflates a layout resource chosen at creation time. The ID is kept in the
 * fragment's arguments and read again in onCreateView.
 */
package com.anchorfree.hotspotshield.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LayoutFragment extends Fragment {

    private static final String ARGUMENT_LAYOUT_ID = "ARGUMENT_LAYOUT_ID";

    /**
     * Storing the ID in arguments rather than a field lets it survive when the platform recreates
     * the fragment from saved state.
     */
    public static LayoutFragment newInstance(@LayoutRes int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_LAYOUT_ID, layoutId);

        LayoutFragment fragment = new LayoutFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Only newInstance sets arguments, so a fragment built with the bare constructor reaches
        // this check with none.
        Preconditions.checkNotNull(arguments);
        int layoutId = arguments.getInt(ARGUMENT_LAYOUT_ID);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }
}
