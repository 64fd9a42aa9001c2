package com.anchorfree.hotspotshield.common.mvp;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();

    public void addDisposable(io.reactivex.b.b disposable) {
        disposables.a(disposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Subscriptions are cleared before the view is detached, so they cannot deliver to a
        // detached view.
        clearDisposables();
        super.detachView(retainInstance);
    }

    private void clearDisposables() {
        disposables.a();
    }


}
