/*
 * Shows a static opt-in screen offering one fixed SKU. A tap on the first content button tracks a
 * purchase attempt at value 0 with the opt-in category, then starts a purchase of the default SKU.
 * Any other view that routes its click here closes the screen.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import hssb.android.free.app.R;

public class ViewUpsellOptin extends AFBillingActivity implements View.OnClickListener {

    public static final String TAG = ViewUpsellOptin.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsell_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The SKU comes from getDefaultSku, so an override would change what is bought and
            // tracked.
            case R.id.view_optin_upsell_content_btn_1:

                Bundle bextra = new Bundle();
                final String sku = getDefaultSku();
                bextra.putString("sku", sku);
                bextra.putString("text", getString(R.string.ui_optin_upsell_content_btn_1));
                bextra.putString("action_category", "optin");
                bextra.putString("action_detail", settings.getString("action_detail"));
                tracker.trackAction(TAG, "btn_buy_optin", sku, 0, bextra);
                purchaseWithDebounce(sku, TAG, null);
                break;
            // Any other click closes the screen without a purchase.
            default:
                finish();
                break;
        }
    }

    @Override
    protected final void onHandlerMessage(Message msg) {
    }

    @Override
    protected final boolean isPurchaseScreen() {
        return true;
    }

    @Override
    protected final boolean isMainFlow() {
        return false;
    }

    @Override
    protected final String getDefaultSku() {
        return "hssa.monthly.1199.ft7d";
    }
}
