/*
 * Shows the purchase screen. onViewCreated sets the title and trial text with the premium plan
 * name, wires the retry label, trial and exit buttons, builds the PurchaseAdapter with this
 * fragment as its click listener, and asks the presenter for products. The presenter then drives
 * the screen through the PurchaseView callbacks showLoading, animateListIn, showProducts,
 * showLoadError, closeScreen and showErrorDialog. A tap on a product reaches onPurchaseClicked,
 * which tracks the SKU and price before handing the item to the presenter. initComponent builds
 * the Dagger PurchaseComponent with a BillingModule, and createPresenter depends on it having run.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.BillingFragment;
import com.anchorfree.hotspotshield.billing.BillingModule;
import com.anchorfree.hotspotshield.common.AnimatorHelper;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.VpnPermissionHelper;
import com.anchorfree.hotspotshield.tracking.event.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.DaggerPurchaseComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.PurchasePresenter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.adapter.PurchaseAdapter;
import com.anchorfree.toolkit.ui.ClickListener;

import hssb.android.free.app.R;

import java.util.List;

public class PurchaseFragment extends BillingFragment<PurchaseView, PurchasePresenter>
        implements PurchaseView, PurchaseClickListener {

    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.purchase_list)
    RecyclerView purchaseList;
    @BindView(R.id.progress_bar)
    ProgressBar subscriptionLoadProgressBar;
    @BindView(R.id.subscription_load_error)
    TextView subscriptionLoadErrorLabel;
    @BindView(R.id.start_trial_button)
    Button startTrialButton;
    @BindView(R.id.exit_button)
    Button exitButton;

    private PurchaseAdapter purchaseAdapter;
    private PurchaseComponent purchaseComponent;

    @Override
    public PurchasePresenter createPresenter() {
        return getPurchasePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and the trial button both use format strings filled with the premium plan
        // name.
        titleTextView.setText(getString(R.string.screen_purchase_title,
                getString(R.string.premium_plan_name)));

        // The error label doubles as a retry control: a tap calls loadProducts again.
        subscriptionLoadErrorLabel.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                getPresenter().loadProducts();
            }
        });

        startTrialButton.setText(getString(R.string.screen_purchase_start_trial_button,
                getString(R.string.premium_plan_name)));
        startTrialButton.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                getPresenter().startTrial();
            }
        });
        exitButton.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                exitWithTracking();
            }
        });
        // A new adapter is made on each view creation, so items shown in an earlier view are not
        // carried over.
        purchaseAdapter = new PurchaseAdapter(getContext(), this);
        purchaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        purchaseList.setAdapter(purchaseAdapter);

        // Runs last, after the adapter is attached, so showProducts has an adapter to fill.
        getPresenter().loadProducts();
    }

    public PurchasePresenter getPurchasePresenter() {
        return purchaseComponent.purchasePresenter();
    }

    @Override
    protected void initComponent() {
        purchaseComponent = DaggerPurchaseComponent.builder()
                .appComponent(HssApp.get(getContext()).getComponent())
                .billingModule(new BillingModule(this, this))
                .build();
    }

    @Override
    public String getScreenName() {
        return "PurchaseFragment";
    }

    /**
     * Records a btn_try_elite event for this screen, then leaves through the activity's back
     * navigation, the same way closeScreen does.
     */
    private void exitWithTracking() {
        TrackingEvent2 trackingEvent2 = new TrackingEvent2("btn_try_elite");
        trackingEvent2.setSection("PurchaseFragment");
        trackingEvent2.setScreen(getScreen());
        getTracker().track(trackingEvent2);
        getMainActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        // While loading, only the spinner is visible; the list and the error label are hidden.
        subscriptionLoadProgressBar.setVisibility(View.VISIBLE);
        purchaseList.setVisibility(View.GONE);
        subscriptionLoadErrorLabel.setVisibility(View.GONE);
    }

    @Override
    public void animateListIn() {
        // Cross-fades from the progress bar to the list, which showLoading had hidden.
        AnimatorHelper.crossFade(subscriptionLoadProgressBar, purchaseList).start();
    }

    @Override
    public void showProducts(List<PurchaseItem> products) {
        purchaseAdapter.setItems(products);
    }

    @Override
    public void showLoadError() {
        // Only reveals the label; the progress bar and list keep whatever visibility they had.
        subscriptionLoadErrorLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeScreen() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void showErrorDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        Context context = getContext();
        // Both must be non-null for the dialog; getFragmentManager and getContext return null once
        // the fragment is detached.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(context);
        VpnPermissionHelper.showErrorDialog(fragmentManager, context);
    }

    @Override
    public void onPurchaseClicked(PurchaseItem item) {
        // Tracks the tapped product's SKU and price before the presenter starts the purchase, so
        // the event is recorded whatever the purchase outcome.
        TrackingEvent2 trackingEvent2 = new TrackingEvent2("btn_buy");
        trackingEvent2.setSection("PurchaseFragment");
        trackingEvent2.setSku(item.getSku());
        trackingEvent2.setPrice(item.getPrice());
        trackingEvent2.setScreen(getScreen());
        getTracker().track(trackingEvent2);
        presenter.purchase(item);
    }
}
