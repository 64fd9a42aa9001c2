/*
 * Shows the list of subscription plans for one payment method. The method is passed in through
 * newInstance and read back in setupFragment to build an address subcomponent, which supplies the
 * SelectSubscriptionPlanPresenter. Plans reach a SubscriptionPlanAdapter from the presenter
 * through showSubscriptionPlans, and a tap on a plan goes back to the presenter's onBuyClicked
 * through onPlanSelected. The start-trial button calls purchaseSelectedPlan, and the exit button
 * logs a click and finishes the hosting activity. The adapter is created in onViewCreated, so a
 * showSubscriptionPlans call made before that meets a null adapter.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.clicks.SafeClickListener;
import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.billing.injection.ValueModule;
import com.anchorfree.hotspotshield.common.Animations;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.AddressSubcomponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectSubscriptionPlanPresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter.SubscriptionPlanAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class SelectSubscriptionPlanFragment extends BaseBillingView implements PlanSelectionView, PlanClickListener {

    @BindView(R.id.title_text_view) TextView titleTextView;
    @BindView(R.id.purchase_list) RecyclerView purchaseList;
    @BindView(R.id.progress_bar) ProgressBar subscriptionLoadProgressBar;
    @BindView(R.id.subscription_load_error) TextView subscriptionLoadErrorLabel;
    @BindView(R.id.start_trial_button) Button startTrialButton;
    @BindView(R.id.exit_button) Button exitButton;

    /**
     * Built in setupFragment from the host PurchaseActivity and read by providePresenter.
     */
    private AddressSubcomponent component;
    /**
     * Created in onViewCreated with this fragment as its click listener; null before then.
     */
    private SubscriptionPlanAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    public static SelectSubscriptionPlanFragment newInstance(final int paymentMethod) {
        SelectSubscriptionPlanFragment result = new SelectSubscriptionPlanFragment();

        Bundle args = new Bundle();
        args.putInt("payment_method", paymentMethod);
        result.setArguments(args);

        return result;
    }

    public int getPaymentMethod() {
        final Bundle bundle = getArguments();

        // Missing arguments and a missing key both give 0, so a fragment not built through
        // newInstance acts as payment method 0.
        return bundle != null ? bundle.getInt("payment_method", 0) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_subscription_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTextView.setText(getString(R.string.screen_purchase_title, getString(R.string.premium_plan_name)));
        subscriptionLoadErrorLabel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                final SelectSubscriptionPlanPresenter presenter = (SelectSubscriptionPlanPresenter) getPresenter();
                presenter.clearDisposables();
            }
        });

        startTrialButton.setText(getString(R.string.screen_purchase_start_trial_button, getString(R.string.premium_plan_name)));
        startTrialButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                final SelectSubscriptionPlanPresenter presenter = (SelectSubscriptionPlanPresenter) getPresenter();
                presenter.purchaseSelectedPlan();
            }
        });

        exitButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                exitScreen();
            }
        });

        // Passing this fragment as the listener sends plan taps back to onPlanSelected.
        adapter = new SubscriptionPlanAdapter(getContext(), this);
        purchaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        purchaseList.setAdapter(adapter);

        final SelectSubscriptionPlanPresenter presenter = (SelectSubscriptionPlanPresenter) getPresenter();
        presenter.clearDisposables();
    }

    @Override
    protected void setupFragment() {

        final PurchaseActivity activity = (PurchaseActivity) getActivity();

        Preconditions.checkNotNull(activity);
        // getPaymentMethod reads the arguments here, so they have to be set before setupFragment
        // runs; otherwise the subcomponent is built for method 0.
        component = activity.getPurchaseComponent()
                .addressSubcomponent(new ValueModule(getPaymentMethod()));
    }

    public SelectSubscriptionPlanPresenter providePresenter() {
        return component.addressScreen();
    }

    private void exitScreen() {
        // The close click is logged with this screen's name as its category before the activity is
        // finished.
        ButtonClickEvent event = new ButtonClickEvent("btn_close");
        event.setCategory("SelectSubscriptionPlanFragment");
        getTracker().track(event);

        final FragmentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, so in that case finishing is
        // skipped instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showLoading() {

        // GONE frees the list's space while loading, and hiding the error label makes each new
        // load start from a plain loading state.
        subscriptionLoadProgressBar.setVisibility(View.VISIBLE);
        purchaseList.setVisibility(View.GONE);
        subscriptionLoadErrorLabel.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

        // Only the progress bar and the list take part; the error label keeps the visibility that
        // showLoading gave it.
        Animations.crossFade(subscriptionLoadProgressBar, purchaseList).start();
    }

    @Override
    public void showSubscriptionPlans(List<SubscriptionPlanViewModel> viewModels) {
        // Replaces the adapter's plans with the presenter's view models; the adapter must already
        // exist from onViewCreated.
        adapter.setPlans(viewModels);
    }

    @Override
    public void showPurchaseError() {

        startTrialButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeScreen() {
        subscriptionLoadErrorLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlanSelected(SubscriptionPlanViewModel viewModel) {

        // Reads the inherited presenter field directly; the cast relies on it holding the
        // SelectSubscriptionPlanPresenter from providePresenter.
        final SelectSubscriptionPlanPresenter presenter = (SelectSubscriptionPlanPresenter) this.presenter;
        presenter.onBuyClicked(viewModel);
    }

    @Override
    public String getScreenName() {
        return "SelectSubscriptionPlanFragment";
    }
}
