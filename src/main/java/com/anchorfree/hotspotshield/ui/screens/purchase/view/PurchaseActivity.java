/*
 * Runs the purchase flow. It builds a presenter from a lazily created dependency component and
 * seeds it with a payment method and a plan read from the launching intent. It then swaps the
 * flow's steps (payment-method list, plan selection, card form) into one fragment container.
 * Fragments call back through onPlanIdSelected, onSkuSelected and onPurchaseRequested, which
 * forward to the presenter, and the presenter answers through the view methods that show progress,
 * dialogs or fragments. Activity results are passed on to registered listeners, and dialog results
 * observed from onCreate end the activity with RESULT_OK or result code 2.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.billing.ActivityResultHandler;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.injection.CheckoutModule;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpActivity;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.DaggerPurchaseComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.di.PurchaseModule;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.PurchasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseMvpActivity
        implements ActivityResultHandler, PurchaseView2 {

    @BindView(R.id.purchase_progress)
    View purchaseProgress;

    /**
     * Each registered listener receives every onActivityResult call, in registration order; being
     * a List, a listener added twice is called twice.
     */
    private final List<OnActivityResultListener> listeners = new ArrayList<>();

    /**
     * Null until getPurchaseComponent first runs, then reused for the activity's lifetime.
     */
    private PurchaseComponent purchaseComponent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_purchase;
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * With a null intent the presenter gets neither a payment method nor a plan. Otherwise the
     * payment method is always set, even when parsing yields -1, while the plan is set only if the
     * extra is present.
     */
    public PurchasePresenter buildPresenter() {
        PurchasePresenter presenter = getPurchaseComponent().presenter();
        Intent intent = getIntent();
        if (intent != null) {
            int paymentMethod = parsePaymentMethod(intent);
            presenter.setPaymentMethod(paymentMethod);

            SubscriptionPlan subscriptionPlan =
                    intent.getParcelableExtra("SUBSCRIPTION_PLAN");
            if (subscriptionPlan != null) {
                presenter.setSelectedPlan(subscriptionPlan);
            }
        }
        return presenter;
    }

    @Override
    public String getScreenName() {
        return "PurchaseActivity";
    }

    // payment method codes: 0 - Play Store, 1 - PayPal, 2 - credit card, -1 - none
    private int parsePaymentMethod(Intent intent) {
        // A data URI takes priority over the int extra. For example, paymentMethod=payPal returns
        // 1, and a URI without that parameter returns -1 without consulting the extra.
        Uri uri = intent.getData();
        if (uri != null) {
            String method = uri.getQueryParameter("paymentMethod");
            if (method == null) {
                return -1;
            }
            // The null check above is needed because a switch on a null String throws
            // NullPointerException.
            switch (method) {
                case "creditCard":
                    return 2;
                case "playStore":
                    return 0;
                case "payPal":
                    return 1;
                default:
                    // An unrecognized value only logs a warning and falls through to the
                    // PAYMENT_METHOD extra below.
                    Log2.warning("PurchaseActivity", "Unknown payment method");
            }
        }
        // With no URI and no extra, the result is -1.
        return intent.getIntExtra("PAYMENT_METHOD", -1);
    }

    private void showFragment(Fragment fragment, int enterAnim, int exitAnim, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // The same pair is passed as pop animations too, so going back replays the enter and exit
        // animations.
        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .replace(R.id.fragment_container, fragment, tag);

        // The first fragment is not put on the back stack, so pressing back on the first step
        // leaves the activity instead of showing an empty container.
        if (!supportFragmentManager.getFragments().isEmpty()) {
            // don't add first fragment to back stack
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Results of these two dialogs end the activity: success with RESULT_OK, second trial with
        // code 2.
        addDisposable(getDialogManager().observeResult("Billing_Success_Dialog")
                .subscribe(this::onBillingSuccess));

        addDisposable(getDialogManager().observeResult("Second_Trial")
                .subscribe(this::onSecondTrial));
    }


    private void onBillingSuccess(DialogResult dialogResult) throws Exception {
        finishWithSuccess();
    }

    private void onSecondTrial(DialogResult dialogResult) throws Exception {

        // The literal 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
        // tell this exit apart.
        setResult(2);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then each registered listener gets the same
        // arguments.
        super.onActivityResult(requestCode, resultCode, data);
        for (OnActivityResultListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public PurchaseComponent getPurchaseComponent() {
        if (purchaseComponent == null) {
            // Built on the first call only; later calls return the cached instance, so every
            // caller shares one component.
            purchaseComponent = DaggerPurchaseComponent.builder()
                    .initialize(HssApp.from(this).getAppComponent())
                    .checkoutModule(new CheckoutModule(this, this))
                    .purchaseModule(new PurchaseModule(this))
                    .build();
        }

        return purchaseComponent;
    }

    @Override
    public void addListener(OnActivityResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnActivityResultListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void showLoading() {
        purchaseProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        purchaseProgress.setVisibility(View.GONE);
    }

    /**
     * Does the same as hideLoading; it only hides the progress view.
     */
    @Override
    public void showContent() {
        purchaseProgress.setVisibility(View.GONE);
    }

    @Override
    public void finishWithSuccess() {
        // When this activity is the task's root (nothing under it), the parent screen is started
        // first, so finishing does not close the task.
        if (isTaskRoot()) {
            // add parent activity to back stack
            startActivity(getParentActivityIntent());
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNotSupported() {
        getDialogManager().showDialog(Dialogs.billingNotSupportedDialog());
    }

    @Override
    public void showPurchaseError() {
        getDialogManager().showDialog(Dialogs.genericBillingErrorDialog());
    }

    @Override
    public void showPurchaseSuccess() {
        // Shown with request code 1; its result arrives through the Billing_Success_Dialog
        // subscription made in onCreate.
        getDialogManager().showDialogForResult(Dialogs.billingSuccessDialog(), 1);
    }

    public void showCreditCardInfo(SubscriptionPlan subscriptionPlan, AddressFormat billingAddressFormat) {
        // The tag lookup keeps a second card form from being added while one is already present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreditCardInfoFragment");
        if (fragment == null) {

            CreditCardInfoFragment creditCardInfoFragment =
                    CreditCardInfoFragment.newInstance(subscriptionPlan, billingAddressFormat);
            creditCardInfoFragment.setSourceArgument(getScreenSource());

            showFragment(creditCardInfoFragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, "CreditCardInfoFragment");
        }
    }

    @Override
    public void showPaymentMethod(int paymentMethod) {
        // As with the card form, an existing fragment under this tag means nothing new is shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SelectSubscriptionPlanFragment");
        if (fragment == null) {

            fragment = SelectSubscriptionPlanFragment.newInstance(paymentMethod);
            ((BaseMvpFragment) fragment).setSourceArgument(getScreenSource());

            showFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, "SelectSubscriptionPlanFragment");
        }
    }

    @Override
    public void showPaymentMethods(List<Integer> methods) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SelectPaymentMethodFragment");
        if (fragment == null) {

            fragment = SelectPaymentMethodFragment.newInstance(methods);
            ((BaseMvpFragment) fragment).setSourceArgument(getScreenSource());
            showFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, "SelectPaymentMethodFragment");

        }
    }

    public void showPaymentMethodsForPlans(List<SubscriptionPlan> plans) {
        // Uses the same tag as showPaymentMethods, so whichever of the two methods shows a
        // fragment first stops the other from adding one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SelectPaymentMethodFragment");
        if (fragment == null) {

            fragment = SelectPaymentMethodNewFragment.newInstance2(plans);
            ((BaseMvpFragment) fragment).setSourceArgument(getScreenSource());
            showFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, "SelectPaymentMethodFragment");

        }
    }

    @Override
    public void showPurchaseStatusError(PurchaseStatus result) {
        // Forwards the purchase status to the card form found by its tag.
        CreditCardInfoFragment fragment =
                (CreditCardInfoFragment) getSupportFragmentManager().findFragmentByTag("CreditCardInfoFragment");

        fragment.onPaymentResult(result);
    }


    /**
     * Returns the screen name of the first fragment if it is a BaseMvpFragment; otherwise the
     * SOURCE extra, then the data URI as a string, then an empty string. For the first step no
     * fragment exists yet, so the intent supplies the value.
     */
    private String getScreenSource() {
        List<Fragment> list = getSupportFragmentManager().getFragments();

        if (list.size() > 0) {
            Fragment fragment = list.get(0);
            if (fragment instanceof BaseMvpFragment) {
                return ((BaseMvpFragment) fragment).getScreenName();
            }
        }
        Intent intent = getIntent();
        if (intent == null) {
            return "";
        }
        if (intent.hasExtra("SOURCE")) {
            return intent.getStringExtra("SOURCE");
        } else if (intent.getData() != null) {
            return intent.getData()
                    .toString();
        }
        return "";
    }


    /**
     * These three callbacks cast getPresenter() to PurchasePresenter, which holds because
     * createPresenter returns one.
     */
    public void onPlanIdSelected(String planId) {
        ((PurchasePresenter) getPresenter()).setSelectedPlanId(planId);
    }

    public void onSkuSelected(String sku) {
        ((PurchasePresenter) getPresenter()).purchasePlan(sku);
    }

    public void onPurchaseRequested(String planSku, CreditCardInfo ccInfo, String promo) {
        ((PurchasePresenter) getPresenter()).purchaseWithCard(planSku, ccInfo, promo);
    }

    public void showSecondTrialDialog() {
        // Dismissal results of this dialog reach onSecondTrial through the Second_Trial
        // subscription.
        getDialogManager().showDialog(Dialogs.secondTrialDialog());
    }
}
