/*
 * Shows a purchase screen whose buttons are built from the shared product catalog, keeping only
 * products that match a filter chosen by the upsell type in settings. onCreate sets up the layout
 * and footers, resolves the filter, builds the buttons and registers for events. populateButtons
 * finds the lowest and highest unit price among the matching non-trial products, and createButton
 * uses them to compute each discount and best-price mark. Each ProductsUpdatedEvent rebuilds the
 * list from scratch. A buy click tracks the product and starts the purchase, and unregistering in
 * onDestroy pairs with the registration in onCreate.
 */
package com.anchorfree.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anchorfree.AFApp;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountInfo;
import unnamed.AppUtils;
import unnamed.EventSubscribe;
import unnamed.Product;
import unnamed.ProductCatalog;
import unnamed.ProductsUpdatedEvent;
import unnamed.SessionStore;

public class ViewUpsellActivity extends AFBillingActivity implements View.OnClickListener {

    /**
     * Fallback target for the error link when the "url" setting is empty.
     */
    private static String defaultBuyUrl =
            "https://www.shop.example/buy?utm_source=BuyButtonError&utm_medium=Android&utm_campaign=OneTimeOffer";

    /**
     * Maps upsell type codes to product filter strings; a type not listed here falls back to
     * "main" in onCreate.
     */
    private SparseArray<String> filterNames = new SparseArray<String>() {
        {
            put(301, "vl");
            put(302, "main");
        }
    };

    /**
     * Maps upsell type codes to the tracked buy-button event name; onClick falls back to "btn_"
     * plus the type for unlisted codes.
     */
    private SparseArray<String> buyButtonNames = new SparseArray<String>() {
        {
            put(301, "btn_buy_vl");
            put(302, "btn_buy_normal");
        }
    };

    public static final String TAG = ViewUpsellActivity.class.getSimpleName();
    private ViewGroup buttonList;
    /**
     * Read from the "type" setting, defaulting to 302, which the maps above treat as the main
     * screen.
     */
    private int upsellType;
    private String filter;
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs.putBoolean("pscr", true);
        setContentView(R.layout.view_upsell_activity);
        container = (LinearLayout) findViewById(R.id.container);

        upsellType = settings.getInt("type", 302);
        // With the experiment flag on, the system action bar is hidden and custom header and
        // footer views are shown instead; if there is no action bar, none of them is shown.
        if (settings.getBoolean("d2694_experiment", false)) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
                findViewById(R.id.upsell_new_style_actionbar).setVisibility(View.VISIBLE);
                findViewById(R.id.upsell_actionbar_div).setVisibility(View.VISIBLE);
                findViewById(R.id.upsell_web_footer_layout).setVisibility(View.VISIBLE);
            }
        } else {
            setTitle(R.string.ui_elite_upsell_title);
            setupActionBar();

            // inflate different footers for vl and main upsell activity
            if (upsellType == 301) {
                getLayoutInflater().inflate(R.layout.upsell_footer_vl, container);

                TextView msgTextView = (TextView) findViewById(R.id.upsell_footer_msg);
                msgTextView.setText(Html.fromHtml(getString(R.string.ui_upsell_vl_message)));

            } else {
                // portrait orientation -> 2 footer layouts
                // landscape orientation -> 1 footer layout
                getLayoutInflater().inflate(R.layout.upsell_footer_main_1, container);

                // Portrait has room for the second main footer, so landscape gets only the first.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getLayoutInflater().inflate(R.layout.upsell_footer_main_2, container);
                }
            }
        }
        // The filter has to be resolved before populateButtons, which matches products against it.
        filter = filterNames.get(upsellType);
        if (filter == null) {
            filter = "main";
        }

        buttonList = (ViewGroup) findViewById(R.id.button_list);
        // The first build can be empty if billing setup is not done yet; a later
        // ProductsUpdatedEvent builds the list again.
        populateButtons();

        AFApp.getEventBus().register(this);
    }

    private void populateButtons() {

        boolean ready = billingHelper.setupDone;
        AccountInfo accountInfo = new AccountInfo(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        ProductCatalog catalog = ProductCatalog.getInstance();
        TextView errorTextView = (TextView) findViewById(R.id.view_typed_upsell_error);

        // Clearing first keeps repeated rebuilds from stacking duplicate buttons.
        buttonList.removeAllViews();

        // The sentinels let the first non-trial price set both bounds; e.g. unit prices 9.99, 4.99
        // and 2.99 give normal 2.99 and best 9.99. With no non-trial match they stay MAX_VALUE and
        // -1.
        double normal = Double.MAX_VALUE, best = -1;
        boolean showPrice = true;

        new StringBuilder("size is ").append(catalog.products.size()).append(", bs = ").append(ready).append(
                ", filter = ").append(filter).append(", br = ").append(billingHelper.billingResult);

        ArrayList<Product> toShow = new ArrayList<>();
        // Nothing is listed unless billing setup is done and the catalog has products, which leads
        // to the error text below.
        if (catalog.products.size() > 0 && ready) {
            for (Product tmp : catalog.products) {
                if (tmp.matchesFilter(filter)) {
                    toShow.add(tmp);

                    // Trial products are left out of the bounds, so their price never becomes the
                    // best price or the discount base.
                    if (!tmp.trial) {
                        double price = tmp.getUnitPrice();
                        if (price < normal) {
                            normal = price;
                        }

                        if (price > best) {
                            best = price;
                        }
                    }
                    // A single matching product without a formatted price turns off prices on
                    // every button.
                    if (AppUtils.isEmpty(tmp.formattedPrice)) {
                        showPrice = false;
                    }
                }
            }
        }

        new StringBuilder("min = ").append(normal).append(", max = ").append(best);

        for (Product p : toShow) {
            View btn = createButton(inflater, buttonList, p, normal, best, showPrice);
            buttonList.addView(btn, buttonList.getChildCount());

            skus.add(p.sku);
            tracker.trackProductShown(p, TAG);
            // Falls back to the session store's install time when the account info has none.
            long instalTime = accountInfo.installTime;
            if (instalTime == 0) {
                instalTime = SessionStore.getInstance(getApplicationContext()).getInstallTime();
            }
            // Whole days since install, with each division truncating; 50 hours gives 2.
            long time = (System.currentTimeMillis() - instalTime) / 1000 / 3600 / 24;
            Bundle bextra = new Bundle();
            bextra.putString("action_category", "main");
            bextra.putString("action_detail", p.sku);
            bextra.putString("reason", "");
            bextra.putString("reason_detail", "");
            tracker.trackEvent(TAG, "android_action", "show_purchase_button_" + filter, time + "_day", 0, bextra);
        }

        // With no products to show, the error text becomes a link to a web purchase page.
        if (toShow.size() == 0) {
            AppUtils.setClickableText(this, errorTextView, getString(R.string.ui_view_elite_upsell_error), new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    String url = settings.getString("url", "");
                    // An empty or missing "url" setting falls back to the default buy URL.
                    if (!AppUtils.isNotEmpty(url)) {
                        url = defaultBuyUrl;
                    }
                    Bundle bextra = new Bundle();
                    bextra.putString("action_detail", url);
                    tracker.trackAction(TAG, "btn_upsell_url", null, 0, bextra);
                    startActivity(new Intent(ViewUpsellActivity.this, WebViewActivity.class)
                            .putExtra("source", TAG)
                            .putExtra("header_text", getString(R.string.ui_buy_elite))
                            .putExtra("url", url));
                }
            });
            errorTextView.setVisibility(View.VISIBLE);
        }

        new StringBuilder("got ").append(toShow.size()).append(" valid products");
    }

    /**
     * Builds one product button from a layout chosen by the experiment flag. The product is stored
     * as the buy view's tag, so onClick can read it back. Price and description are filled only
     * when the product has a formatted price and showPrice is set; otherwise the title is centred.
     */
    private View createButton(LayoutInflater inflater, ViewGroup parent, Product p, double normal, double best,
                              boolean showPrice) {
        View ret;
        new StringBuilder("a = ").append(p).append(", b = ").append(normal).append(", c = ").append(best).append(
                ", d = ").append(showPrice);

        AppUtils.isEmpty(p.title);
        String text = p.title;
        int layout = R.layout.button_upsell_new;
        if (settings.getBoolean("d2694_experiment", false)) {
            layout = R.layout.button_upsell_rounded;
        }
        ret = inflater.inflate(layout, parent, false);
        View buy = ret.findViewById(R.id.button_buy);
        buy.setTag(p);

        TextView t = (TextView) ret.findViewById(R.id.btn_text);
        t.setText(text);

        String fp = p.formattedPrice;
        new StringBuilder("price for ").append(p.sku).append(" = ").append(fp);
        if (AppUtils.isNotEmpty(fp) && showPrice) {
            TextView price = (TextView) ret.findViewById(R.id.btn_price);
            TextView desc = (TextView) ret.findViewById(R.id.btn_desc);
            final double np = p.price;
            final double curr = p.getUnitPrice();
            final String fm = p.priceFormat;
            new StringBuilder("fp = ").append(fp).append(", np = ").append(np).append(", fm = ").append(fm);
            String priceText;
            long disc = 0;
            if (curr > 0) {
                // The currency symbol is whatever remains after removing digits, dots and commas;
                // "$9.99" gives "$", and spaces stay in.
                String currency = fp.replaceAll("[\\d.,]", "");
                // Decides whether the symbol goes before or after the rebuilt unit price.
                final boolean prepend = fp.indexOf(currency) == 0;
                final StringBuilder sbtmp = new StringBuilder();
                if (prepend) {
                    sbtmp.append(currency);
                }
                // Locale.US always gives a dot decimal separator, whatever the device locale.
                sbtmp.append(String.format(Locale.US, "%.2f", curr));
                if (!prepend) {
                    sbtmp.append(currency);
                }

                // The product's price format is a template where %p becomes the unit price; e.g.
                // "%p/mo" with "$2.99" gives "$2.99/mo".
                priceText = fm.replace("%p", sbtmp.toString());

                // Percent below the most expensive unit price: best 9.99 and curr 4.99 give
                // round(50.05) = 50. The most expensive product itself gets 0.
                disc = best > 0 ? Math.round((best - curr) / best * 100) : 0;

                new StringBuilder("fp = ").append(fp).append(", currency = ").append(currency).append(
                        String.format(Locale.US, ", disc = %df%%", disc));
            } else {
                // Without a positive unit price, the store's formatted price is shown as is and no
                // discount is computed.
                priceText = fp;
            }

            StringBuilder descText = new StringBuilder();

            // Experiment text shows only a discount or a non-subscription note. The default text
            // shows a trial message, or the total with an optional discount.
            if (settings.getBoolean("d2694_experiment", false)) {
                if (disc > 0) {
                    descText.append(getString(R.string.ui_elite_upsell_discount, disc));
                } else if (!p.subscription) {
                    descText.append(getString(R.string.ui_elite_upsell_no_sub));
                }
            } else {
                if (p.trial) {
                    // text, fp
                    descText.append(getString(R.string.ui_sku_trial_msg, text, fp));
                } else {
                    descText.append(getString(R.string.ui_sku_trial_total, fp));
                    if (disc > 0) {
                        descText.append(' ').append(getString(R.string.ui_sku_trial_discount, disc));
                    }
                }
            }

            SpannableString priceTextSpannable = new SpannableString(priceText);
            if (settings.getBoolean("d2694_experiment", false)) {
                try {
                    // Shrinks the part from "/" to the end to 70%. Without a "/", indexOf returns
                    // -1 and setSpan throws, so the price is shown unscaled.
                    priceTextSpannable.setSpan(new RelativeSizeSpan(0.7f), priceText.indexOf("/"),
                                               priceTextSpannable.length(), 0);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
            // Trial products show the free-trial label in place of any price.
            CharSequence shownPrice = p.trial ? getString(R.string.ui_free_trial) : priceTextSpannable;
            price.setText(shownPrice);
            price.setVisibility(View.VISIBLE);

            desc.setText(descText.toString());
            desc.setVisibility(View.VISIBLE);

            if (!settings.getBoolean("d2694_experiment", false)) {
                // The best-price mark is visible only when this unit price equals the lowest
                // non-trial unit price found in populateButtons.
                ret.findViewById(R.id.mark_best_price)
                        .setVisibility(normal == -1 || curr != normal ? View.GONE : View.VISIBLE);
            }
            ret.findViewById(R.id.mark_most_popular).setVisibility(p.mostPopular ? View.VISIBLE : View.GONE);
        } else {
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();

        // The buy buttons carry their Product as a tag; upsell_back just leaves the screen.
        switch (v.getId()) {
            case R.id.button_buy:
                Product p = (Product) v.getTag();

                new StringBuilder("bnt_sku=").append(p.toString());
                Bundle bextra = new Bundle();
                bextra.putString("sku", p.sku);
                bextra.putString("text", p.title);
                bextra.putString("action_category", "main");
                String ev = buyButtonNames.get(upsellType);
                if (ev == null) {
                    ev = "btn_" + upsellType;
                }
                // Passes along a vl_name extra from the starting intent, if there is one, for
                // tracking.
                if (extra != null && extra.containsKey("vl_name")) {
                    bextra.putString("vl_name", extra.getString("vl_name"));
                }
                // The value is the price in cents, truncated toward zero by the int cast; 4.5
                // gives 450.
                tracker.trackAction(TAG, ev, p.sku, (int) (p.price * 100), bextra);
                purchaseWithDebounce(p.sku, TAG, null);

                break;
            case R.id.upsell_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AFApp.getEventBus().unregister(this);
    }

    /**
     * Runs on the main thread because rebuilding touches views.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductsUpdatedEvent evt) {
        populateButtons();
    }

    @Override
    protected final void onHandlerMessage(Message msg) {
    }

    @Override
    protected final boolean isPurchaseScreen() {
        return true;
    }
}
