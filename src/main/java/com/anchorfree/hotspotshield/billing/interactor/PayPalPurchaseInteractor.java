/*
 * Runs a PayPal purchase in two stages. First, a Braintree fragment built from a server-issued
 * token collects a billing-agreement nonce from the user. Then the server is asked to complete the
 * purchase with that nonce. The token fetch and fragment creation live in one cached Single,
 * shared by start (which warms it up) and by every purchase; it is dropped on error so the next
 * call retries. stop removes the fragment and the warm-up subscription, and a successful purchase
 * saves the returned user status.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.PayPalBillingException;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.PurchaseRequestEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Locale;

public class PayPalPurchaseInteractor {
    private static final String TAG = "PayPalPurchaseInteractor";

    private final Activity activity;
    private final EliteApi eliteApi;
    private final AppSchedulers schedulers;
    private final UserAccountRepository repository;
    private final Tracker2 tracker;

    /**
     * Lazily built token-and-fragment Single shared by all callers; clearToken resets it to null
     * when the chain fails.
     */
    private Single<BraintreeFragment> tokenSingle;
    /**
     * Subscription opened by start; stop disposes it and sets it back to null.
     */
    private Disposable disposable;

    public PayPalPurchaseInteractor(EliteApi api, Activity activity, Tracker2 tracker, UserAccountRepository repository,
                                    AppSchedulers schedulers) {
        this.eliteApi = api;
        this.activity = activity;
        this.tracker = tracker;
        this.repository = repository;
        this.schedulers = schedulers;
    }

    public void start() {
        Log2.ignore(TAG);
        // Subscribing early starts the token fetch and fragment creation ahead of purchase, which
        // then reuses the cached outcome.
        disposable = fetchToken().subscribe();
    }

    public void stop() {
        Log2.ignore(TAG);
        FragmentManager fragmentManager = activity.getFragmentManager();
        // If no fragment is found under this tag, nothing is removed.
        Fragment fragment = fragmentManager.findFragmentByTag("com.braintreepayments.api.BraintreeFragment");
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where a plain commit would throw.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }

    public Completable purchase(final String sku) {

        // fromCallable defers fetchToken until subscription, so a token Single cleared after a
        // failure is rebuilt, and identity flattens the nested Single. The agreement step yields a
        // nonce, and its outcome is reported through trackError before the server purchase runs.
        // Any error along the way (token, user cancel or server status) ends the Completable with
        // that error.
        return Single.fromCallable(this::fetchToken)
                .doOnSubscribe(subscription -> this.trackStarted(sku, subscription))
                .flatMap(PayPalPurchaseInteractor::identity)
                .flatMap(this::createAgreementSingle)
                .map(PayPalPurchaseInteractor::extractNonceString)
                .doOnEvent((nonceString, throwable) -> this.trackError(sku, nonceString, throwable))
                .flatMap(nonceString -> this.requestPurchaseSource(sku, nonceString))
                .ignoreElement();
    }

    /* Private interface */

    private Single<PurchaseResult> requestPurchase(String sku, String nonce) {
        Log2.ignore(TAG);
        // trackResult runs before checkResult on every event, so a non-SUCCESS status is tracked
        // as a result and then thrown. On failure, checkResult sees a null result and does
        // nothing. Only the subscription is moved to the IO scheduler.
        return eliteApi.purchaseWithPayPal(sku, nonce)
                .doOnSubscribe(subscription -> this.trackStart(sku, subscription))
                .doOnEvent((result, throwable) -> this.trackResult(sku, result, throwable))
                .doOnEvent((result, throwable) -> this.checkResult(result, throwable))
                .subscribeOn(schedulers.getIoScheduler());
    }

    /**
     * Adapter that gives flatMap a SingleSource from requestPurchase.
     */
    private SingleSource<PurchaseResult> requestPurchaseSource(String sku, String nonce) throws Exception {
        return requestPurchase(sku, nonce);
    }

    /**
     * Records the server-stage request; trackStarted records the PayPal-stage request when
     * purchase is subscribed.
     */
    private void trackStart(String sku, Disposable subscription) throws Exception {
        tracker.trackEvent(PurchaseRequestEvent.forElite(sku, "PayPal", false));
    }

    private void trackStarted(String sku, Disposable subscription) throws Exception {
        tracker.trackEvent(PurchaseRequestEvent.forPayPal(sku));
    }

    private void trackResult(String sku, PurchaseResult result, Throwable failure) throws Exception {
        tracker.trackEvent(
                PurchaseResultEvent.forElite(
                        sku,
                        "PayPal",
                        null,
                        false,
                        result,
                        failure));
    }

    /**
     * Called for both outcomes of the nonce step. On success the failure is null, and reportError
     * still records a result event with no failure set.
     */
    private void trackError(String sku, String nonce, Throwable failure) throws Exception {
        reportError(failure, sku);
    }

    private void reportError(Throwable failure, String sku) {
        // A PayPalBillingException supplies its own getStatusCode value as the event's failure,
        // while any other exception type, such as an IOException, is recorded with failure 8.
        PurchaseResultEvent event = PurchaseResultEvent.forPayPal(sku);
        if (failure != null) {
            if (failure instanceof PayPalBillingException) {
                event.setFailure(((PayPalBillingException) failure).getStatusCode());
            } else {
                event.setFailure(8);
            }
            event.setNotes(failure.getMessage());
            // IOExceptions are still tracked, but they are not logged as warnings.
            if (!(failure instanceof IOException)) {
                Log2.warning(TAG, failure.getMessage(), failure);
            }
        }
        tracker.trackEvent(event);
    }

    private void checkResult(PurchaseResult result, Throwable failure) throws Exception {
        // a failed request delivers no result to check
        if (result == null) {
            return;
        }
        // A SUCCESS result saves the user's status. Any other status throws, and doOnEvent turns
        // that throw into the Single's error.
        PurchaseStatus status = result.getPurchaseStatus();
        if (status != PurchaseStatus.SUCCESS) {
            throw PayPalBillingException.fromPurchaseStatus(status);
        } else {
            UserStatus userStatus = result.getUser().getUserStatus();
            Log2.info(TAG, "Elite server returned the next status:" + userStatus);
            repository.saveUserStatus(userStatus);

        }
    }

    /**
     * Used only for the outcome of fragment creation: an error is logged, otherwise the creation
     * is noted.
     */
    private void logFragmentError(Throwable failure) {
        if (failure != null) {
            Log2.error(TAG, "Failed to create BraintreeFragment. Error:" + failure.getMessage(), failure);
        } else {
            Log2.info(TAG, "BraintreeFragment was created");
        }
    }

    private Single<BraintreeFragment> fetchToken() {
        if (tokenSingle == null) {
            // Order matters. Any token error becomes a PayPalBillingException built with code 1,
            // and the fragment is built from the token. doOnError clears the field so the next
            // fetchToken starts over instead of replaying the failure. subscribeOn moves the token
            // request to IO, and cache makes all subscribers share one fetch and one fragment.
            tokenSingle = eliteApi.getBraintreeToken().onErrorResumeNext(PayPalPurchaseInteractor::tokenError).flatMap(this::createFragment).doOnError(this::clearToken).doOnEvent((fragment, throwable) -> this.onFragmentCreated(fragment, throwable)).subscribeOn(schedulers.getIoScheduler()).cache();
        }
        return tokenSingle;
    }

    private static SingleSource<String> tokenError(Throwable throwable) throws Exception {
        return Single.error(new PayPalBillingException("Error by fetching token from the server. Message:" +
                throwable.getMessage(), 1, throwable));
    }

    /**
     * Only the field is reset; subscribers already attached to the failed Single still receive its
     * error.
     */
    private synchronized void clearToken(Throwable throwable) throws Exception {
        tokenSingle = null;
    }

    private void onFragmentCreated(BraintreeFragment fragment, Throwable error) throws Exception {
        logFragmentError(error);
    }

    private Single<BraintreeFragment> createFragment(final String token) {
        // BraintreeFragment.newInstance runs on the main thread.
        return Single.fromCallable(() -> createFragment2(token)).subscribeOn(schedulers.getMainScheduler());
    }

    /**
     * An InvalidArgumentException from the library becomes a PayPalBillingException built with
     * code 1, the same code used for a token failure.
     */
    private BraintreeFragment createFragment2(String token) throws Exception {
        try {
            return BraintreeFragment.newInstance(activity, token);
        } catch (InvalidArgumentException e) {
            throw new PayPalBillingException("Error by creating BraintreeFragment. Message:" + e.getMessage(),
                    1, e);
        }
    }

    private SingleSource<PaymentMethodNonce> createAgreementSingle(final BraintreeFragment braintreeFragment) throws Exception {
        // Single.create runs the agreement request afresh for each subscriber.
        return Single.create((SingleOnSubscribe<PaymentMethodNonce>) emitter -> PayPalPurchaseInteractor.this.subscribeAgreement(braintreeFragment, emitter));
    }

    private void subscribeAgreement(BraintreeFragment braintreeFragment, SingleEmitter<PaymentMethodNonce> emitter) throws Exception {
        requestAgreement(emitter, braintreeFragment);
    }

    private void requestAgreement(SingleEmitter<PaymentMethodNonce> emitter, BraintreeFragment braintreeFragment) {
        // The listener is attached before the request is made, so the callbacks are in place when
        // the library reports back.
        PayPalCallbacks callbacks = new PayPalCallbacks(emitter);
        braintreeFragment.addListener(callbacks);
        String localeCode;
        //get current locale and select code for PayPal
        {
            Locale current = Locale.getDefault();
            String lang = current.getLanguage();
            String country = current.getCountry();
            if ((lang == null) || lang.isEmpty()) {
                // Examples: language "en" with country "US" gives "en_US"; an empty language with
                // country "US" gives "US"; language "de" with an empty country gives "de_".
                localeCode = country;
            } else {
                localeCode = lang + "_" + country;
            }
        }
        PayPalRequest request = new PayPalRequest().localeCode(localeCode);
        Log2.debug(TAG, "Request billing agreement");
        PayPal.requestBillingAgreement(braintreeFragment, request);

        // The cancellable runs when the emitter terminates or the subscriber disposes, so the
        // listener is removed after each agreement attempt.
        emitter.setCancellable(() -> listen(braintreeFragment, callbacks));

    }

    // detaches the callbacks from the fragment again
    private static void listen(BraintreeFragment fragment, PayPalCallbacks callbacks) throws Exception {
        fragment.removeListener(callbacks);
    }

    /**
     * Flattens the Single of a Single produced by fromCallable into its inner Single.
     */
    private static SingleSource<BraintreeFragment> identity(Single<BraintreeFragment> source) throws Exception {
        return source;
    }

    private static String extractNonceString(PaymentMethodNonce nonce) throws Exception {
        // The nonce string goes through Preconditions.requireNonNull before it becomes the
        // purchase argument.
        return Preconditions.requireNonNull(nonce.getNonce());
    }

    /**
     * Bridges the three library callbacks to one Single emitter. A cancel fails it with code 3, an
     * error fails it with code 2 and the original cause, and a created nonce completes it.
     */
    private static final class PayPalCallbacks
            implements BraintreeCancelListener, BraintreeErrorListener, PaymentMethodNonceCreatedListener {
        final SingleEmitter<PaymentMethodNonce> emitter;

        PayPalCallbacks(SingleEmitter<PaymentMethodNonce> emitter) {
            this.emitter = emitter;
        }

        // the user cancelled the PayPal flow
        @Override
        public void onCancel(int requestCode) {
            Log2.debug(TAG, "Transaction was canceled");
            emitter.onError(new PayPalBillingException("Transaction was canceled", 3));
        }

        // the PayPal flow failed
        @Override
        public void onError(Exception error) {
            emitter.onError(new PayPalBillingException(error.getMessage(), 2, error));
        }

        // a payment method nonce was created
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
            emitter.onSuccess(nonce);
        }
    }
}
