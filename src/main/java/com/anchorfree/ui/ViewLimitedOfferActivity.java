/*
 * Offer screen where tapping either the image or the call-to-action buys one SKU and logs the
 * click. The SKU comes from the "sku" extra or a built-in default, and the log entry carries that
 * SKU and the source.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import hssb.android.free.app.R;

public class ViewLimitedOfferActivity extends AFBillingActivity
       implements View.OnClickListener {

   private static final String TAG = ViewLimitedOfferActivity.class.getSimpleName();

   @Override
   protected final boolean isServiceRequired() {
      return true;
   }

   @Override
   protected final void handleMessage(Message msg) {
      // this activity does not listen for anything
   }

   @Override
   protected void onCreate(Bundle icicle) {
      super.onCreate(icicle);

      setContentView(R.layout.view_limited_offer_activity);
      setTitle(R.string.ui_elite_limited_offer_header);
      setupActionBar();
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.tv_limited_offer_img:
         case R.id.btn_limited_offer_cta:
            final String sku = getSkuString();

            // The purchase goes through the base class's debounced purchase before the event is
            // tracked.
            purchaseWithDebounce(sku, source, null);

            final Bundle b = new Bundle();
            b.putString("action_detail", sku);
            b.putString("source", source);
            b.putString("sku", sku);
            analytics.trackEvent(TAG, "btn_limited_offer", sku, 0, b);
            break;
      }
   }

   @Override
   protected final boolean shouldShowUpsell() {
      return false;
   }

   @Override
   protected final String getSkuString() {
      // Falls back to the built-in SKU when the launching intent has no "sku" extra.
      return extras.getString("sku", "hotspotshield.vpn.elite2099");
   }
}
