/*
 * Wraps a checkout library's UI checkout in RxJava Singles for buying one product or changing a
 * subscription. connect registers a listener that forwards activity results to the checkout and
 * starts it, and disconnect undoes both. Purchases must run between these calls so that results
 * reach the flow. Each purchase first waits for the checkout to report subscription support. It
 * then starts a one-shot purchase flow whose outcome the Single emits, and disposing the Single
 * cancels that flow.
 */
package com.anchorfree.hotspotshield.billing;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import java.util.List;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.UiCheckout;

public class PurchaseSession {

    private final ActivityResultHandler billing;

    private final UiCheckout checkout;

    /**
     * Created once so that disconnect removes the same object that connect added. A fresh method
     * reference would be a different instance and would not match.
     */
    private final ActivityResultHandler.OnActivityResultListener listener;

    public PurchaseSession(ActivityResultHandler billing, UiCheckout checkout) {
        this.billing = billing;
        this.checkout = checkout;
        this.listener = checkout::onActivityResult;
    }

    public void connect() {
        billing.addListener(listener);
        checkout.start();
    }

    public void disconnect() {
        billing.removeListener(listener);
        checkout.stop();
    }

    /**
     * @return a single that emits the purchase result
     * Don't forget to call as view LifeCycle methods #connect and #disconnect.
     */
    public Single<Purchase> purchase(String productId,
                          String extraParameters,
                          String offerToken) {
        // Nothing runs until the Single is subscribed. If the support check fails, the error is
        // emitted and no purchase is started.
        return loadInventory().flatMap(inventory -> launchPurchase(productId, extraParameters, offerToken, inventory));
    }

    private SingleSource<Purchase> launchPurchase(String productId,
                                    String extraParameters,
                                    String offerToken,
                                    BillingRequests inventory) {
        return Single.create((SingleOnSubscribe<Purchase>) emitter ->
                startPurchase(inventory, productId, extraParameters, offerToken, emitter));
    }

    private void startPurchase(BillingRequests inventory,
                               String productId,
                               String extraParameters,
                               String offerToken,
                               SingleEmitter<Purchase> emitter) {
        // The listener returned by createRequestListener settles the emitter when the library
        // reports the result.
        inventory.purchase(productId, extraParameters, offerToken, createRequestListener(emitter));
    }

    /**
     * @return a single that emits the purchase result
     * Don't forget to call as view LifeCycle methods #connect and #disconnect.
     */
    public Single<Purchase> purchaseAll(List<String> productIds,
                             String oldPurchaseToken,
                             String extraParameters) {
        // Despite the name, this calls changeSubscription: the purchase behind oldPurchaseToken is
        // replaced with the listed products.
        return loadInventory().flatMap(inventory -> launchPurchaseAll(productIds, oldPurchaseToken, extraParameters, inventory));
    }

    private SingleSource<Purchase> launchPurchaseAll(List productIds,
                                       String oldPurchaseToken,
                                       String extraParameters,
                                       BillingRequests inventory) {
        return Single.create((SingleOnSubscribe<Purchase>) emitter ->
                startPurchaseAll(inventory, productIds, oldPurchaseToken, extraParameters, emitter));
    }

    private void startPurchaseAll(BillingRequests inventory,
                                  List productIds,
                                  String oldPurchaseToken,
                                  String extraParameters,
                                  SingleEmitter<Purchase> emitter) {
        inventory.changeSubscription(productIds, oldPurchaseToken, extraParameters, createRequestListener(emitter));
    }

    /**
     * Product types other than "subs" are ignored, so the emitter is settled only by the callback
     * for subscriptions. If that callback never arrives, the Single never completes.
     */
    private void checkSubscriptionSupport(SingleEmitter<BillingRequests> emitter) {
      checkout.whenReady(new Checkout.EmptyListener() {
        @Override
        public void onReady(BillingRequests inventory, String product, boolean supported) {
          if (!"subs".equals(product)) {
            return;
          }
          if (!supported) {
            emitter.onError(new BillingNotSupportedException());
          } else {
            emitter.onSuccess(inventory);
          }
        }
      });
    }

    private Single<BillingRequests> loadInventory() {
        // Every subscription runs the check again and registers a new readiness listener.
        return Single.create((SingleOnSubscribe<BillingRequests>) this::checkSubscriptionSupport);
    }

    /**
     * On error only the exception is passed on and the response code is dropped. The cancellable
     * ties disposal of the Single to cancelling this one-shot flow.
     */
    private PurchaseFlow createRequestListener(
            SingleEmitter<Purchase> emitter) {
        PurchaseFlow request = checkout.createOneShotPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onSuccess(Purchase result) {
                emitter.onSuccess(result);
            }

            @Override
            public void onError(int response, Exception e) {
                emitter.onError(e);
            }
        });
        // Cancel the purchase flow when the subscriber disposes
        emitter.setCancellable(request::cancel);
        // The flow itself serves as the request listener that is handed to purchase or
        // changeSubscription.
        return request;
    }
}
