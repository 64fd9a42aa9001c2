// Stand-in for the Braintree SDK's BraintreeFragment (the SDK is not served here): a headless
// fragment that holds the client token and the listeners a PayPal flow reports to (nonce, error;
// the cancel listener is never told, since no PayPal page is shown). It talks to no
// payment service; see PayPal for what a flow gives.
package com.braintreepayments.api;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BraintreeFragment extends Fragment {
    static final String TAG = "com.braintreepayments.api.BraintreeFragment";

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private String authorization;

    /** Adds the fragment to the activity under TAG, or reuses the one already there. */
    public static BraintreeFragment newInstance(Activity activity, String authorization) throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        // Only a null or blank token is refused here; the SDK also refuses a string that is
        // neither a client token nor a tokenization key.
        if (authorization == null || authorization.trim().isEmpty()) {
            throw new InvalidArgumentException("Authorization provided is invalid: " + authorization);
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        BraintreeFragment fragment = (BraintreeFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new BraintreeFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        fragment.authorization = authorization;
        return fragment;
    }

    /** Takes any of the listener interfaces in com.braintreepayments.api.interfaces. */
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    String getAuthorization() {
        return authorization;
    }

    /**
     * The listeners are called at once, and the result is dropped if none matches; the SDK's
     * fragment queues callbacks until a matching listener is added.
     */
    void postCallback(PaymentMethodNonce nonce) {
        for (Object listener : listeners) {
            if (listener instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) listener).onPaymentMethodNonceCreated(nonce);
            }
        }
    }

    void postCallback(Exception error) {
        for (Object listener : listeners) {
            if (listener instanceof BraintreeErrorListener) {
                ((BraintreeErrorListener) listener).onError(error);
            }
        }
    }
}
