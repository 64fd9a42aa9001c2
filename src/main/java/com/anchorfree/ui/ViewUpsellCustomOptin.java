/*
 * Shows an opt-in purchase screen built from a SKU-to-title map stored in settings under
 * "products", finishing at once if the map is missing or empty. Each entry becomes a button tagged
 * with a Product. When the product has a positive price and period data, the price is rewritten as
 * a per-period amount. In portrait, the scroll area holding the buttons is resized from one
 * measured button's height, so it shows at most two buttons. A buy click tracks the product with
 * the custom opt-in category and starts the purchase.
 */
package com.anchorfree.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hssb.android.free.app.R;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.Product;

public class ViewUpsellCustomOptin extends AFBillingActivity implements View.OnClickListener {

    public static final String TAG = ViewUpsellCustomOptin.class.getSimpleName();
    /**
     * SKU to title; stays null if the setting is missing or is not a HashMap.
     */
    private HashMap<String, String> products;
    private ScrollView buttonScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsell_optin);

        // Keeps MATCH_PARENT in landscape; in portrait it is replaced by a computed height.
        int layoutHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        buttonScroll = (ScrollView) findViewById(R.id.view_upsell_button_scroll);
        if (AppUtils.isNotEmpty(settings.getString("title"))) {
            ((TextView) findViewById(R.id.view_typed_upsell_optin_title)).setText(settings.getString("title"));
        }
        // The cast is unchecked, and any failure is swallowed, which leaves products null and
        // finishes the activity.
        try {
            products = (HashMap<String, String>) settings.get("products");
        } catch (Throwable e) {
        }


        if (products != null && products.size() > 0) {
            ViewGroup buttonList = (ViewGroup) findViewById(R.id.view_upsell_button_list);

            LayoutInflater inflater = LayoutInflater.from(this);

            // The message view is looked up before the list is cleared, then added back after all
            // buttons so it stays last.
            TextView message = (TextView) buttonList.findViewById(R.id.view_typed_upsell_optin_message);

            buttonList.removeAllViews();

            Product product = null;

            for (String sku : products.keySet()) {
                String productTitle = products.get(sku);
                product = new Product(productTitle, sku, true, new String[]{"optin"});

                final View btn = inflater.inflate(R.layout.button_blue_flat, buttonList, false);
                btn.setTag(product);
                TextView t = (TextView) btn.findViewById(R.id.btn_text);
                t.setText(productTitle);

                String fp = product.formattedPrice;
                if (AppUtils.isNotEmpty(fp)) {
                    TextView price = (TextView) btn.findViewById(R.id.btn_price);
                    double np = product.price;
                    int trialPeriod = product.periodCount;
                    // Per-period pricing needs a positive price, a positive period count and a
                    // period name. E.g. 11.99 over 3 periods becomes 4.00, followed by "/" and the
                    // period.
                    if (np > 0 && trialPeriod > 0 && AppUtils.isNotEmpty(product.period)) {

                        // Unlike the main upsell screen, spaces around the symbol are trimmed
                        // here.
                        String currency = fp.replaceAll("[\\d.,]", "").trim();
                        final boolean prepend = fp.indexOf(currency) == 0;
                        final StringBuilder sbtmp = new StringBuilder();
                        if (prepend) {
                            // The device's default locale decides the decimal separator here.
                            sbtmp.append(currency)
                                    .append(String.format(Locale.getDefault(), "%.2f", np / trialPeriod));
                        } else {
                            sbtmp.append(String.format(Locale.getDefault(), "%.2f", np / trialPeriod))
                                    .append(currency);
                        }
                        sbtmp.append("/");
                        sbtmp.append(product.period);

                        fp = sbtmp.toString();
                    }

                    price.setText(fp);
                    price.setVisibility(View.VISIBLE);
                } else {
                    t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }

                btn.setOnClickListener(this);
                buttonList.addView(btn);
                skus.add(sku);
                tracker.trackProductShown(product, TAG);
            }

            buttonList.addView(message);
            message.setVisibility(View.VISIBLE);

            // The count includes the message view as well as the buttons.
            int count = buttonList.getChildCount();
            new StringBuilder("enter; count = ").append(count).append(", tag=").append(product);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                   layoutHeight);

                // Looks up the button of the last product created and measures it with no size
                // limits to get its natural height.
                View button = buttonScroll.findViewWithTag(product);
                button.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                 View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                final int height = button.getMeasuredHeight();
                // Three or more children show two button heights plus 65dp. Otherwise it is height
                // times count plus (20·count+20)dp, e.g. count 2 gives 2·height + 60dp.
                if (count > 2) {
                    layoutHeight = (height << 1) + AppUtils.dpToPx(getResources(), 65);
                } else {
                    layoutHeight = (height * count) + AppUtils.dpToPx(getResources(), (count * 20) + 20);
                }

                lp.height = layoutHeight;
                buttonScroll.setLayoutParams(lp);
            }
        } else { // no upsell products, exiting the activity
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_buy:
                Bundle bextra = new Bundle();
                Product p = (Product) v.getTag();

                new StringBuilder("bnt_sku = ").append(p.toString());
                bextra.putString("sku", p.sku);
                bextra.putString("text", p.title);
                bextra.putString("action_category", "custom_optin");
                // Tracking detail comes from the "action_detail" setting, not from the product.
                bextra.putString("action_detail", settings.getString("action_detail"));
                tracker.trackAction(TAG, "btn_buy_optin_custom", p.sku, (int) (p.price * 100), bextra);
                purchaseWithDebounce(p.sku, TAG, null);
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
}
