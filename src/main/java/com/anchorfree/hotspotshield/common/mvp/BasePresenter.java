/*
 * Presenter base that collects Rx subscriptions and clears them when the view detaches.
 */
package com.anchorfree.hotspotshield.common.mvp;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Clears subscriptions before the view reference is dropped by super. clear() rather than
        // dispose() leaves the composite usable for the next attachView.
        clearDisposables();
        super.detachView(retainInstance);
    }

    private void clearDisposables() {
        disposables.clear();
    }


}
