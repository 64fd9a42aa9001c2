/*
 * Drives a timed ad screen. Once a ForegroundAdView attaches, it shows a pre-ad state and blocks
 * back, then asks VpnOnInteractor for an ad three seconds later. On either result it shows the
 * post-ad state, allows back and closes the view two seconds after. Each step runs on the
 * computation scheduler, is registered with addDisposable, and re-reads getView(), so it does
 * nothing once the view is gone. Only the error path also stores the current time as the last ad
 * timestamp.
 */
package com.anchorfree.hotspotshield.ui.activity.foregrounded.presenter;

import com.anchorfree.hotspotshield.ads.PresentationService;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.view.ForegroundAdView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ForegroundAdPresenter extends BasePresenter {

    private final AppPreferences repository;
    private final AppSchedulers schedulers;

    @Override
    public void attachView(MvpView mvpView) {
        // Routes the base attach through the typed method; a view that is not a ForegroundAdView
        // throws ClassCastException.
        attachForegroundView((ForegroundAdView) mvpView);
    }

    @Inject
    public ForegroundAdPresenter(AppPreferences repository,
                                 AppSchedulers schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    public void attachForegroundView(ForegroundAdView view) {
        super.attachView(view);
        // The flow starts on the computation scheduler after the view is attached, so getView() is set by
        // then.
        addDisposable(schedulers.getComputationScheduler().scheduleDirect(this::beforeAdFlow));
    }

    private void beforeAdFlow() {
        ForegroundAdView view = (ForegroundAdView) getView();
        if (view != null) {
            view.showBeforeAd();
            view.showToast(R.string.foreground_ad_loading_ad_toast_message);
            view.blockBack();
            // Gives the pre-ad state three seconds on screen before the ad request; for example, a
            // view attached at t=0 has its ad requested near t=3 s.
            addDisposable(schedulers.getComputationScheduler().scheduleDirect(this::showAd, 3, TimeUnit.SECONDS));
        }
    }

    private void showAd() {
        ForegroundAdView view = (ForegroundAdView) getView();
        if (view != null) {
            // The interactor comes from a static holder and can be absent; that case takes the
            // same error path as a failed ad, so the screen still unblocks back and closes.
            VpnOnInteractor vpnOnInteractor = PresentationService.getVpnOnInteractorInstance();
            if (vpnOnInteractor == null) {
                Throwable t = new NullPointerException("vpnOnInteractorInstance is null");
                handleAdError(t);
                Log2.warning("ForegroundAdPresenter", t.getMessage(), t);
                return;
            }

            Log2.debug("ForegroundAdPresenter", "Request ad show");
            // The request is keyed by the view's app package; the outcome is moved to the
            // computation scheduler before onAdShown or handleAdError touch the view.
            addDisposable(vpnOnInteractor.showForegroundAd(view.getAppPackage())
                    .observeOn(schedulers.getComputationScheduler())
                    .subscribe(this::onAdShown, this::handleAdError));
        }
    }

    private void handleAdError(Throwable error) {
        Log2.warning("ForegroundAdPresenter", error.getMessage(), error);
        ForegroundAdView view = (ForegroundAdView) getView();
        if (view != null) {
            view.showToast(R.string.foreground_no_ad_to_show_app_toast_message);
            view.showAfterAd();
            view.allowBack();
            // Only this failure path records the last ad time; onAdShown does not.
            repository.setLastAdTimestamp(System.currentTimeMillis());
            addDisposable(schedulers.getComputationScheduler().scheduleDirect(this::retryLoad, 2, TimeUnit.SECONDS));
        }
    }

    private void onAdShown() {
        Log2.ignore("ForegroundAdPresenter");
        ForegroundAdView view = (ForegroundAdView) getView();
        if (view != null) {
            view.showToast(R.string.foreground_ad_loading_app_toast_message);
            view.showAfterAd();
            view.allowBack();
            // Uses the same two-second delay as the error path before the view is closed.
            addDisposable(schedulers.getComputationScheduler().scheduleDirect(this::retryLoad, 2, TimeUnit.SECONDS));
        }
    }

    private void retryLoad() {
        ForegroundAdView view = (ForegroundAdView) getView();
        if (view != null) {
            view.close();
        }
    }
}
