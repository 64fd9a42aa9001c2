/*
 * Shows a discounted re-engagement offer. The presenter comes from a purchase component built in
 * setupFragment, and it pushes a discount, a countdown and prices into the bound text views;
 * tapping the call to action asks it to purchase the promo. When the presenter calls closeScreen,
 * an expired-deal dialog is shown, and the subscription made in onViewCreated turns any result of
 * that dialog into a back-stack pop through showEmptyState. A pre-draw listener hides the
 * struck-through regular price whenever it would overlap the call-to-action label.
 * providePresenter reads the component set in setupFragment, so it fails on a null component if it
 * is called first.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.BaseBillingView;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseScreenComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.ReEngagementPromoPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.Locale;

public class ReEngagementPromoFragment extends BaseBillingView implements PurchaseStatusView {

    @BindView(R.id.title_text_view) TextView titleTextView;
    @BindView(R.id.subtitle_text_view) TextView subtitleTextView;
    @BindView(R.id.discount_percent_label) TextView discountPercentLabel;
    @BindView(R.id.days_text_view) TextView daysTextView;
    @BindView(R.id.days_label) TextView daysLabel;
    @BindView(R.id.hours_text_view) TextView hoursTextView;
    @BindView(R.id.hours_label) TextView hoursLabel;
    @BindView(R.id.mins_text_view) TextView minsTextView;
    @BindView(R.id.mins_label) TextView minsLabel;
    @BindView(R.id.opt_in_1_cta_label) TextView ctaLable;
    @BindView(R.id.current_price_label) TextView currentPriceTextView;
    @BindView(R.id.regular_price_label) TextView regularPriceTextView;

    /**
     * Built in setupFragment and read only by providePresenter; null until setupFragment has run.
     */
    private PurchaseScreenComponent component;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_re_engagement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered through addDisposable so it is disposed along with the fragment's other
        // subscriptions; only results reported under this key reach onExpiredDialogEvent.
        addDisposable(getDialogPresenter()
                .observeResult("Re_Engagement_Deal_Expired_Dialog")
                .subscribe(this::onExpiredDialogEvent));

        // OR-ing in the strike-through flag keeps whatever paint flags the view already had.
        regularPriceTextView.setPaintFlags(regularPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Runs before each draw, so the overlap check always sees the positions from the latest
        // layout, including after the price text changes.
        regularPriceTextView.getViewTreeObserver().addOnPreDrawListener(this::isRegularPriceAligned);
    }

    /**
     * Ignores the content of the event, so any result of the expired-deal dialog, whichever way it
     * was closed, ends the screen.
     */
    private void onExpiredDialogEvent(DialogResult event) throws Exception {
        showEmptyState();
    }

    /**
     * In some cases Regular price textview may overlap CTA button.
     * So to avoid this, we just hide regular price textview if they overlap.
     */
    private boolean isRegularPriceAligned() {
        // The bound fields are null after unbind; returning true lets the draw go ahead without
        // touching them.
        if (ctaLable == null || regularPriceTextView == null) {
            return true;
        }

        int visibility;
        // The price shows only when the label's right edge lies strictly left of the price's left
        // edge: right 300 and left 320 shows it, 320 and 320 hides it. INVISIBLE keeps the price's
        // space in the layout, so hiding it does not move the edges being compared.
        if (ctaLable.getRight() < regularPriceTextView.getLeft()) {
            visibility = View.VISIBLE;
        } else {
            visibility =  View.INVISIBLE;
        }

        // Returning false cancels this frame so it is redrawn with the new visibility; when
        // nothing changes the draw proceeds, which keeps the listener from cancelling every frame.
        if (regularPriceTextView.getVisibility() != visibility) {
            regularPriceTextView.setVisibility(visibility);
            return false;
        }

        return true;
    }


    @Override
    protected void setupFragment() {
        // Combines this fragment's billing module with the application-wide component taken from
        // the app context.
        component = PurchaseComponentImpl.builder()
                .billingModule(new FragmentBillingModule(this, this))
                .appComponent(HssApp.from(getContext()).getAppComponent())
                .build();
    }

    public ReEngagementPromoPresenter providePresenter() {
        return component.purchaseScreen();
    }

    @OnClick
    void onCallToActionPressed() {
        // The cast relies on the presenter having come from providePresenter, which returns a
        // ReEngagementPromoPresenter.
        final ReEngagementPromoPresenter presenter = (ReEngagementPromoPresenter) getPresenter();
        presenter.purchasePromo();
    }

    @Override
    public void emitLifecycle(int discountPercent) {
        String discountPrecentString = getString(discountPercent);
        titleTextView.setText(getString(R.string.re_engagement_screen_title, discountPrecentString));
        subtitleTextView.setText(getString(R.string.re_engagement_screen_subtitle, discountPrecentString));
        discountPercentLabel.setText(getString(R.string.re_engagement_x_off,discountPrecentString));
    }

    @Override
    public void showCountDown(int days, int hours, int mins) {
        // Each count is zero-padded to two digits with the US locale, so the digits do not depend
        // on the device locale: 5 becomes "05", while 100 or more prints all of its digits.
        daysTextView.setText(String.format(Locale.US, "%02d", days));
        // The plural form is chosen from the count; the empty string fills the format argument,
        // and trim drops any whitespace it leaves at the ends.
        daysLabel.setText(getResources().getQuantityString(R.plurals.day_plurals, days, "").trim());

        hoursTextView.setText(String.format(Locale.US, "%02d", hours));
        hoursLabel.setText(getResources().getQuantityString(R.plurals.hours_plurals, hours, "").trim());

        minsTextView.setText(String.format(Locale.US, "%02d", mins));
        minsLabel.setText(getResources().getQuantityString(R.plurals.mins_plurals, mins, "").trim());
    }


    @Override
    public void showTitleAndMessage(String currentPrice, String regularPrice) {
        currentPriceTextView.setText(currentPrice);
        regularPriceTextView.setText(regularPrice);
    }

    @Override
    public void showLoading() {
        getMainActivity().showProgress();
    }

    @Override
    public void hideLoading() {
        getMainActivity().hideProgress();
    }

    @Override
    public void showRetryButton() {
        getDialogPresenter().show(Dialogs.billingNotSupportedDialog());
    }

    @Override
    public void showEmptyState() {
        // requireNonNull fails at once when the fragment has no fragment manager; otherwise the
        // top back-stack entry is popped.
        Preconditions.requireNonNull(getFragmentManager()).popBackStack();
    }

    @Override
    public void closeScreen() {
        // Only shows the expired-deal dialog; the screen leaves later, once that dialog reports a
        // result to onExpiredDialogEvent.
        getDialogPresenter().show(Dialogs.reEngagementDealExpiredDialog());
    }

    @Override
    public String getScreenName() {
        return "ReEngagementPromoFragment";
    }
}
