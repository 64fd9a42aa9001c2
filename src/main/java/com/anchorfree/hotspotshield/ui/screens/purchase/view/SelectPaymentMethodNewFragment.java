/*
 * Reuses SelectPaymentMethodFragment's behaviour but inflates its own layout and replaces the
 * title once the parent has set the view up.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hotspotshield.billing.SubscriptionPlan;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentMethodNewFragment extends SelectPaymentMethodFragment {
    /**
     * Plans travel in the fragment arguments under subscription_plans, so they come back when the
     * fragment is recreated. They are copied into an ArrayList because putParcelableArrayList
     * accepts only that type.
     */
    public static SelectPaymentMethodNewFragment newInstance2(@NonNull List<SubscriptionPlan> subscriptionPlans) {
        SelectPaymentMethodNewFragment selectPaymentMethodFragment = new SelectPaymentMethodNewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("subscription_plans", new ArrayList<>(subscriptionPlans));
        selectPaymentMethodFragment.setArguments(args);
        return selectPaymentMethodFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_payment_method_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The title is set after super.onViewCreated so it replaces anything the parent wrote
        // there. The layout must contain title_text_view, or the next line throws
        // NullPointerException.
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextView = view.findViewById(R.id.title_text_view);
        titleTextView.setText(R.string.screen_select_payment_title_new);
    }
}
