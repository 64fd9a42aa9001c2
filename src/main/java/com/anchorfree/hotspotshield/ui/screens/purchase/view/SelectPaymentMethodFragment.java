/*
 * Shows the payment-method choice screen: a title, a list of benefits with check-mark icons, and
 * three image buttons. Each button's handler passes its own integer code to
 * SelectPaymentMethodPresenter and then logs a ButtonClickEvent. The presenter comes from a
 * payment subcomponent that setupFragment takes from the hosting PurchaseActivity. It reads its
 * inputs back through getSelectedPlanIds and getSubscriptionPlans, which pull lists out of the
 * fragment arguments. newInstance is where those arguments are written; an instance created any
 * other way has null arguments, which the getters pass to Preconditions.checkNotNull.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PaymentSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectPaymentMethodPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentMethodFragment extends BaseMvpFragment implements PaymentMethodView {

    @BindView(R.id.play_store_btn) ImageButton playStoreButton;
    @BindView(R.id.credit_card_btn) ImageButton creditCardButton;
    @BindView(R.id.paypal_bnt) ImageButton payPalButton;
    /**
     * Set in setupFragment from the host activity's purchase component and read by
     * providePresenter.
     */
    PaymentSubcomponent component;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The list is copied into an ArrayList because Bundle stores only ArrayList<Integer>; the copy
     * also keeps the arguments from changing when the caller later edits its own list.
     */
    public static SelectPaymentMethodFragment newInstance(List<Integer> paymentMethods) {

        SelectPaymentMethodFragment fragment = new SelectPaymentMethodFragment();

        Bundle args = new Bundle();
        args.putIntegerArrayList("payment_methods", new ArrayList<>(paymentMethods));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_payment_method, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView headerTextView = view.findViewById(R.id.title_text_view);
        // The plan name is formatted into the title string rather than being written into it.
        headerTextView.setText(
                getString(R.string.screen_select_payment_title, getString(R.string.premium_plan_name)));

        TextView benefitsTextView = view.findViewById(R.id.elite_benefits_text_view);
        // Null-checked, so a layout without this view is tolerated rather than crashing.
        if (benefitsTextView != null) {
            benefitsTextView.setText(
                    getString(R.string.screen_select_payment_premium_benefits,
                            getString(R.string.premium_plan_name)));
        }

        // A single drawable instance is shared by all four rows.
        final Drawable checkMarkDrawable =
                AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_check_blue_24dp);
        int[] premiumExperienceItemIds = {
                R.id.premium_experience_item_1,
                R.id.premium_experience_item_2,
                R.id.premium_experience_item_3,
                R.id.premium_experience_item_4
        };

        // Any of the four ids that is missing from the layout is skipped; each row that is found
        // gets the check mark on its left edge.
        for (int resId : premiumExperienceItemIds) {
            TextView benefitTextView = view.findViewById(resId);
            if (benefitTextView != null) {
                benefitTextView.setCompoundDrawablesWithIntrinsicBounds(checkMarkDrawable, null, null, null);
            }
        }
    }

    @Override
    public void showProgress() {
        playStoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        payPalButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentError() {
        creditCardButton.setVisibility(View.VISIBLE);
    }

    @Override
    public List<Integer> getSelectedPlanIds() {
        final Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);

        // Returns the list that newInstance stored under "payment_methods".
        return arguments.getIntegerArrayList("payment_methods");
    }

    @Override
    public List<SubscriptionPlan> getSubscriptionPlans() {
        final Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments);

        return arguments.getParcelableArrayList("subscription_plans");
    }

    @OnClick
    void onPlayStoreSelected() {
        SelectPaymentMethodPresenter presenter = (SelectPaymentMethodPresenter) getPresenter();
        // Code 0 here, 1 and 2 in the handlers below; the presenter is told before the click is
        // tracked.
        presenter.onPaymentMethodSelected(0);
        getTracker().track(new ButtonClickEvent("btn_play_store", "SelectPaymentMethodFragment"));
    }

    @OnClick
    void onPayPalSelected() {
        SelectPaymentMethodPresenter presenter = (SelectPaymentMethodPresenter) getPresenter();
        presenter.onPaymentMethodSelected(1);
        getTracker().track(new ButtonClickEvent("btn_paypal", "SelectPaymentMethodFragment"));
    }

    @OnClick
    void onCreditCardSelected() {
        SelectPaymentMethodPresenter presenter = (SelectPaymentMethodPresenter) getPresenter();
        presenter.onPaymentMethodSelected(2);
        getTracker().track(new ButtonClickEvent("btn_credit_card", "SelectPaymentMethodFragment"));
    }

    @Override
    protected void setupFragment() {

        // The cast requires the host to be a PurchaseActivity, or it throws ClassCastException; a
        // detached fragment yields null, which is passed to checkNotNull.
        final PurchaseActivity activity = (PurchaseActivity) getActivity();

        Preconditions.checkNotNull(activity);
        component = activity.getPurchaseComponent().paymentSubcomponent();
    }

    public SelectPaymentMethodPresenter providePresenter() {
        return component.paymentScreen();
    }

    @Override
    public String getScreenName() {
        return "SelectPaymentMethodFragment";
    }
}
