/*
 * Wraps the callback-based checkout Inventory API in RxJava Singles: one yields the SKUs for a
 * given request, the other the purchases of one or all product types. Each subscription gets a
 * Checkout from the provider and starts it. It then begins an inventory load whose callback emits
 * the result, and registers a cancellable that cancels a load still in progress and stops the
 * checkout. Both paths share closeCheckout for that teardown.
 */
package com.anchorfree.hotspotshield.billing;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Provider;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;
import org.solovyev.android.checkout.Checkout;

/**
 * Loads SKUs and purchases through the checkout library on the main thread. Each subscription
 * opens a checkout and closes it on dispose.
 */
public class ProductsLoader {

    private final Provider<Checkout> checkoutProvider;
    private final AppSchedulers schedulers;

    @Inject
    public ProductsLoader(Provider<Checkout> checkoutProvider, AppSchedulers schedulers) {
        this.checkoutProvider = checkoutProvider;
        this.schedulers = schedulers;
    }

    /**
     * Lazy: nothing runs until subscription, and each subscription calls the Checkout provider
     * again.
     */
    Single<List<Sku>> queryInventory(final Inventory.Request request) {
        return Single.<List<Sku>>create(emitter ->
                ProductsLoader.this.loadInventory(request, emitter))
                .subscribeOn(schedulers.getMainScheduler());
    }

    private void loadInventory(Inventory.Request request, SingleEmitter<List<Sku>> emitter) throws Exception {
        Checkout checkout = checkoutProvider.get();
        // Started before loadInventory and stopped by the cancellable set below, so the start/stop
        // pair follows the subscription's lifetime.
        checkout.start();

        Inventory inventory = checkout.loadInventory(request, result -> deliverInventory(emitter, result));
        // The cancellable runs on dispose and also after onSuccess or onError, because RxJava
        // disposes the emitter's resource on a terminal event. If the result arrived during
        // loadInventory, the emitter is already finished and the cancellable runs at once.
        emitter.setCancellable(() -> finishInventoryCheckout(checkout, inventory));
    }

    /**
     * Puts subscription SKUs before in-app SKUs. If both lists are empty, it emits
     * BillingNotSupportedException when neither type is supported, otherwise
     * NoSuchElementException. For example, subs supported with 0 SKUs and inapp unsupported gives
     * NoSuchElementException.
     */
    private static void deliverInventory(SingleEmitter<List<Sku>> emitter, Inventory.Products inventory) {
        List<Sku> products;

        List<Sku> subsProducts;
        List<Sku> inappProducts;

        subsProducts = inventory.get("subs").getSkus();
        inappProducts = inventory.get("inapp").getSkus();


        int totalProducts = subsProducts.size() + inappProducts.size();
        if (totalProducts == 0) {
            if (!inventory.get("subs").supported
                    && !inventory.get("inapp").supported) {
                emitter.onError(new BillingNotSupportedException());
            } else {
                emitter.onError(new NoSuchElementException());
            }
            return;
        }
        // Sized to the exact total, so the list never grows while the two lists are added.
        products = new ArrayList<>(totalProducts);
        products.addAll(subsProducts);
        products.addAll(inappProducts);

        emitter.onSuccess(products);
    }

    /**
     * Adapter for the cancellable lambda; the teardown itself is in closeCheckout.
     */
    private void finishInventoryCheckout(Checkout checkout, Inventory inventory) throws Exception {
        closeCheckout(checkout, inventory);
    }

    /**
     * A null product type means all purchases; see loadProducts.
     */
    public Single<List<Purchase>> getProducts() {
        return getProductsOfType(null);
    }

    public Single<List<Purchase>> getProductsOfType(String productType) {
        return Single.<List<Purchase>>create(emitter -> ProductsLoader.this.loadProducts(productType, emitter))
                .subscribeOn(schedulers.getMainScheduler());
    }

    private void loadProducts(String productType, SingleEmitter<List<Purchase>> emitter) throws Exception {
        final Checkout checkout = checkoutProvider.get();
        checkout.start();

        Inventory.Request request = Inventory.Request.create();
        // A non-null type asks only for that type's purchases and null asks for all. mergeProducts
        // still reads both the inapp and subs entries either way.
        if (productType != null) {
            request.loadPurchases(productType);
        } else {
            request.loadAllPurchases();
        }

        final Inventory products = checkout.loadInventory(request, result -> deliverProducts(emitter, result));
        emitter.setCancellable(() -> finishProductsCheckout(checkout, products));
    }

    /**
     * Unlike deliverInventory, this never errors: an empty purchase list is emitted as success.
     */
    private void deliverProducts(SingleEmitter<List<Purchase>> emitter, Inventory.Products inventory) {
        List<Purchase> result = mergeProducts(inventory);
        emitter.onSuccess(result);
    }

    private void finishProductsCheckout(Checkout checkout, Inventory products) throws Exception {
        closeCheckout(checkout, products);
    }

    /**
     * Cancels only a load still in progress, leaving a finished inventory alone; stop is called in
     * every case.
     */
    private void closeCheckout(Checkout checkout, Inventory inventory) {
        if(inventory.isLoading()) {
            inventory.cancel();
        }
        checkout.stop();
    }

    /**
     * In-app purchases come first, then subscriptions, the reverse of the SKU order in
     * deliverInventory.
     */
    private List<Purchase> mergeProducts(Inventory.Products inventory) {
        final Inventory.Product inappProductInfo = inventory.get("inapp");
        final Inventory.Product subsProductInfo = inventory.get("subs");

        ArrayList<Purchase> result = new ArrayList<>(inappProductInfo.getPurchases().size() + subsProductInfo.getPurchases().size());
        result.addAll(inappProductInfo.getPurchases());
        result.addAll(subsProductInfo.getPurchases());
        return result;
    }


}
