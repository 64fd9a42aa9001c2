/*
 * Turns Android broadcasts into RxJava Observables. Each subscription registers its own
 * BroadcastReceiver for an IntentFilter, emits every Intent it receives, and unregisters when the
 * subscription is disposed. observeActions merges several actions into one filter and maps each
 * Intent to its action string, dropping any Intent without an action. observeAction and observe
 * emit the raw Intents. Every stream passes through shouldIgnore, which drops connectivity
 * broadcasts whose network type is VPN.
 */
package com.anchorfree.hotspotshield.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

public class BroadcastObservable {

    private final Context context;
    private final NetworkTypeSource networkClient;

    public BroadcastObservable(Context context) {
        this.context = context;
        networkClient = new NetworkTypeSource(context);
    }

    /**
     * Example: observeActions(A, B) registers one receiver that matches both actions, and a
     * broadcast of B emits the string B.
     */
    public Observable<String> observeActions(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return createObservable(intentFilter)
                .filter(BroadcastObservable::hasAction)
                .map(BroadcastObservable::extractAction);
    }

    private static boolean hasAction(Intent intent) throws Exception {
        return intent.getAction() != null;
    }

    private static String extractAction(Intent intent) throws Exception {
        return intent.getAction();
    }

    public Observable<Intent> observeAction(String action) {
        return createObservable(new IntentFilter(action));
    }

    public Observable<Intent> observe(String action) {
        return observeAction(action);
    }

    /**
     * The observable is cold: nothing is registered until subscribe, and two subscribers mean two
     * separate receivers.
     */
    private Observable<Intent> createObservable(IntentFilter filter) {
        return Observable.create((ObservableOnSubscribe<Intent>) emitter -> emitBroadcasts(filter, emitter));
    }

    private void emitBroadcasts(IntentFilter filter, ObservableEmitter<Intent> emitter) throws Exception {
        // No Handler is passed to registerReceiver, so onReceive runs on the main thread and items
        // arrive there unless the caller moves them with observeOn.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log2.debug("RxBroadcastReceiver", "action = " + intent.getAction());
                if (!shouldIgnore(intent)) {
                    emitter.onNext(intent);
                }
            }
        };
        Log2.ignore("RxBroadcastReceiver");
        context.registerReceiver(receiver, filter);
        // the receiver is unregistered when the subscription is disposed
        emitter.setDisposable(Disposables.fromAction(() -> unregisterReceiver(receiver)));
    }

    /**
     * A connectivity broadcast about the VPN's own network tells of no change in the device's
     * network.
     */
    private static boolean shouldIgnore(Intent intent) {
        // getIntExtra defaults to -1, so a connectivity broadcast that lacks the network type
        // extra is passed on, not dropped.
        return ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1) == ConnectivityManager.TYPE_VPN;
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
