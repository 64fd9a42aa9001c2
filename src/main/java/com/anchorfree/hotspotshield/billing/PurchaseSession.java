package com.anchorfree.hotspotshield.billing;

import io.reactivex.aa;
import io.reactivex.d.f;
import io.reactivex.d.h;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.z;

import java.util.List;

import org.solovyev.android.checkout.ai;
import org.solovyev.android.checkout.ak;
import org.solovyev.android.checkout.aq;
import org.solovyev.android.checkout.ba;
import org.solovyev.android.checkout.g;
import org.solovyev.android.checkout.n;

/**
 * Wraps the checkout in Rx singles. connect must run before purchase calls and disconnect when the
 * view goes away, so activity results reach the checkout.
 */
public class PurchaseSession {

    private final ActivityResultHandler billing;

    private final ba checkout;

    private final ActivityResultHandler.OnActivityResultListener listener;

    public PurchaseSession(ActivityResultHandler billing, ba checkout) {
        this.billing = billing;
        this.checkout = checkout;
        // Keeps one listener instance so removeListener in disconnect removes the same object that
        // connect added.
        this.listener = checkout::a;
    }

    public void connect() {
        billing.addListener(listener);
        checkout.b();
    }

    public void disconnect() {
        billing.removeListener(listener);
        checkout.d();
    }

    /**
     * @return a single that emits the purchase result
     * Don't forget to call as view LifeCycle methods #connect and #disconnect.
     */
    public w<ai> purchase(String productId,
                          String extraParameters,
                          String offerToken) {
        // Every purchase first checks subscription support and loads inventory; the purchase
        // starts only once that succeeds.
        return loadInventory().a((h<g, aa<? extends ai>>) inventory -> launchPurchase(productId, extraParameters, offerToken, inventory));
    }

    private aa<ai> launchPurchase(String productId,
                                    String extraParameters,
                                    String offerToken,
                                    g inventory) {
        return w.a((z<ai>) emitter ->
                startPurchase(inventory, productId, extraParameters, offerToken, emitter));
    }

    private void startPurchase(g inventory,
                               String productId,
                               String extraParameters,
                               String offerToken,
                               x emitter) {
        inventory.a(productId, extraParameters, offerToken, createRequestListener(emitter));
    }

    /**
     * @return a single that emits the purchase result
     * Don't forget to call as view LifeCycle methods #connect and #disconnect.
     */
    public w<ai> purchaseAll(List<String> productIds,
                             String oldPurchaseToken,
                             String extraParameters) {
        // Like purchase, but sends a list of products together with the old purchase token.
        return loadInventory().a((h<g, aa<? extends ai>>) inventory -> launchPurchaseAll(productIds, oldPurchaseToken, extraParameters, inventory));
    }

    private aa<ai> launchPurchaseAll(List productIds,
                                       String oldPurchaseToken,
                                       String extraParameters,
                                       g inventory) {
        return w.a((z<ai>) emitter ->
                startPurchaseAll(inventory, productIds, oldPurchaseToken, extraParameters, emitter));
    }

    private void startPurchaseAll(g inventory,
                                  List productIds,
                                  String oldPurchaseToken,
                                  String extraParameters,
                                  x emitter) {
        inventory.a(productIds, oldPurchaseToken, extraParameters, createRequestListener(emitter));
    }

    private void checkSubscriptionSupport(x emitter) {
      checkout.b(new n.a() {
        @Override
        public void a(g inventory, String product, boolean supported) {
          // The callback may fire for other product types; only the "subs" result settles the
          // single, so the emitter completes once.
          if (!"subs".equals(product)) {
            return;
          }
          if (!supported) {
            // When subscriptions are unsupported, the single fails with
            // BillingNotSupportedException and no purchase is launched.
            emitter.a(new BillingNotSupportedException());
          } else {
            emitter.a(inventory);
          }
        }
      });
    }

    private w<g> loadInventory() {
        return w.a((z<g>) this::checkSubscriptionSupport);
    }

    private ak createRequestListener(
            x<ai> emitter) {
        ak request = checkout.a(new aq<ai>() {
            @Override
            public void a(ai result) {
                emitter.a(result);
            }

            @Override
            public void a(int response, Exception e) {
                emitter.a(e);
            }
        });
        // Cancel the purchase flow when the subscriber disposes
        emitter.a((f) request::a);
        return request;
    }
}
