/*
 * Opens PurchaseActivity over a launched home screen and drives two flows. The first is the card
 * form's field checks, which run when focus leaves a field. The second is a PayPal purchase that
 * the API answers as unpaid. That flow ends by checking the purchase the backend recorded, and by
 * reading the user status stream to confirm the account did not become elite.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.Price;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** PurchaseActivity, as the app opens it for an upgrade. */
public class PurchaseTest extends AppTest {

    /**
     * Home is launched first so the app is set up as in normal use. setClass points the caller's
     * own intent at PurchaseActivity, so callers pass only extras. setup drives the activity to
     * resumed, and idle runs what that posted.
     */
    private static PurchaseActivity purchase(Intent intent) {
        launchHome();
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PurchaseActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** A card plan handed in the SUBSCRIPTION_PLAN extra opens the card form, which refuses a number failing Luhn and a past date. */
    @Test
    public void cardFormRefusesANumberFailingLuhnAndAnExpiredDate() {
        SubscriptionPlan plan = new SubscriptionPlan("card_1m", "Premium", new Price(9_990_000L, "USD"),
                1, SubscriptionPeriod.MONTH, 0, SubscriptionPeriod.DAY, 14);
        PurchaseActivity activity = purchase(new Intent().putExtra("SUBSCRIPTION_PLAN", plan));
        assertTrue(waitFor(() -> activity.findViewById(R.id.card_number_text_edit) != null));
        EditText number = activity.findViewById(R.id.card_number_text_edit);
        EditText date = activity.findViewById(R.id.expiration_date_text_edit);
        // Errors appear when a field loses focus, so each value is typed with its field focused
        // and then focus moves on.
        number.requestFocus();
        // Fails Luhn: doubling every second digit from the right gives a sum of 31, which is not a
        // multiple of 10.
        number.setText("4111 1111 1111 1112");
        date.requestFocus();
        idle();
        assertEquals(activity.getString(R.string.screen_credit_card_invalid_number), error(activity, R.id.card_number_text_layout));
        date.setText("01/20");
        activity.findViewById(R.id.cvv_text_edit).requestFocus();
        idle();
        assertEquals(activity.getString(R.string.screen_credit_card_invalid_date), error(activity, R.id.expiration_date_text_layout));

        // The number is corrected and focus leaves it again, so the error must clear; this
        // number's Luhn sum is 30.
        number.requestFocus();
        number.setText("4111 1111 1111 1111");
        date.requestFocus();
        idle();
        assertNull(error(activity, R.id.card_number_text_layout));
    }

    /**
     * With the backend's Play, PayPal and card plans, the payment-method screen offers all three;
     * PayPal opens its plan list, and buying its plan asks the API, which answers unpaid: the error
     * dialog shows and the user stays free.
     */
    @Test
    public void payPalPlanChosenFromThePlanListEndsUnpaid() {
        // An empty intent with no plan extra opens the payment-method choice instead of the card
        // form.
        PurchaseActivity activity = purchase(new Intent());
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.paypal_bnt))));
        assertTrue(shown(activity.findViewById(R.id.play_store_btn)));
        assertTrue(shown(activity.findViewById(R.id.credit_card_btn)));

        activity.findViewById(R.id.paypal_bnt).performClick();
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.subscription_button))));
        TextView title = activity.findViewById(R.id.subscription_title);
        // The title is compared against literal text, so it must be exactly the one-year wording.
        assertEquals("1 year", title.getText().toString());
        assertFalse(shown(activity.findViewById(R.id.start_trial_button))); // no trial offered with PayPal
        activity.findViewById(R.id.subscription_button).performClick();

        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Generic_Billing_Error_Dialog") != null));
        // The recorded entry names the method and the plan id, which shows the request was made
        // for the PayPal plan.
        assertTrue(backend().purchases().contains("PAYPAL elite_1y_paypal"));
        // test() subscribes and records every value. Only the newest value is checked, since
        // earlier ones may come before the purchase answer.
        TestObserver<UserStatus> status = HssApp.from(activity).getAppComponent().getUserAccountRepository()
                .getUserStatusStream().test();
        assertTrue(waitFor(() -> status.valueCount() > 0));
        assertFalse(status.values().get(status.valueCount() - 1).isElite());
        // Ends the subscription so it does not outlive the test.
        status.dispose();
    }

    private static String error(PurchaseActivity activity, int layoutId) {
        // Null when the layout has no error, as the last card check expects.
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }
}
