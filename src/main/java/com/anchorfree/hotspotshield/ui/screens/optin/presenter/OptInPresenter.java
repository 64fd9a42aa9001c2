/*
 * Drives an opt-in screen that offers a trial subscription. When a view binds, the presenter
 * connects billing and watches two streams. One is the ad attribution plus a force-trial
 * preference, which decide whether the close button is hidden. The other is the user's paid
 * status, which jumps to the trial-started state once the user becomes paid. The public callbacks
 * start a purchase of the default plan, record that a screen was closed, and route the continue
 * button by paid status. A detachView call disconnects billing. Most view updates run on the main
 * scheduler after work on the IO scheduler.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.presenter;

import android.annotation.SuppressLint;

import com.adjust.sdk.AdjustAttribution;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.BillingNotSupportedException;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;
import com.anchorfree.hotspotshield.ui.screens.optin.view.SurveyOptInView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.Collections;

import javax.inject.Inject;

import org.solovyev.android.checkout.BillingException;

public class OptInPresenter
extends BasePresenter<SurveyOptInView> {
    private final AppSchedulers schedulers;
    private final AppPreferences preferences;
    private final UserAccountRepository userRepository;
    private final BillingConnection billingRepository;
    private final SubscriptionPlanRepository billingService;
    private final AdjustTracker tracker;
    /**
     * Set from the view's screen name in bindView; until then onResume does nothing.
     */
    private String screenTag;
    /**
     * Holds the latest paid flag written by shouldHideClose, and is read by onResume.
     */
    private boolean wasClosed = false;

    @Override
    @SuppressLint(value={"RxSubscribeOnError"})
    public void attachView(SurveyOptInView surveyOptInView) {
        // Delegates to bindView, which in turn calls BasePresenter.attachView, so calling
        // super.attachView here as well would attach the view twice.
        this.bindView(surveyOptInView);
    }

    @Inject
    OptInPresenter(AppPreferences appPreferences, UserAccountRepository userAccountRepository, BillingConnection billingConnection, SubscriptionPlanRepository subscriptionPlanRepository, AdjustTracker adjustTracker, AppSchedulers appSchedulers) {
        this.preferences = appPreferences;
        this.userRepository = userAccountRepository;
        this.billingRepository = billingConnection;
        this.billingService = subscriptionPlanRepository;
        this.tracker = adjustTracker;
        this.schedulers = appSchedulers;
    }

    @SuppressLint(value={"RxSubscribeOnError"})
    public void bindView(SurveyOptInView surveyOptInView) {
        super.attachView(surveyOptInView);
        this.screenTag = surveyOptInView.getScreenName();
        // The billing connection is opened on bind and closed in detachView, so bind and detach
        // must stay paired.
        this.billingRepository.connect();
        Observable<Boolean> qVar = this.tracker.attributionStream().map(this::isNoCloseCampaign);
        // distinctUntilChanged keeps repeated identical statuses from re-running the combineLatest
        // below.
        Observable<Boolean> qVar2 = this.userRepository.getUserStatusStream().map(OptInPresenter::isPaidUser).distinctUntilChanged();
        // firstElement makes onPaidUser fire at most once, the first time the status turns paid.
        this.addDisposable(qVar2.filter(OptInPresenter::isTrue).firstElement().subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler()).subscribe(this::onPaidUser));
        // combineLatest emits nothing until both the attribution stream and the status stream have
        // produced a value.
        this.addDisposable(Observable.combineLatest(qVar, qVar2, this::shouldHideClose).subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler()).subscribe(this::applyNoClose));
    }

    private Boolean isNoCloseCampaign(AdjustAttribution adjustAttribution) throws Exception {
        // Parses as (campaign non-null and containing "noclose") or force-trial. A null campaign
        // gives false unless force-trial is on, and a campaign such as "spring_noclose" gives
        // true.
        return adjustAttribution.campaign != null && adjustAttribution.campaign.contains("noclose") || this.preferences.isForceTrial();
    }

    private static Boolean isPaidUser(UserStatus userStatus) throws Exception {
        return userStatus.isElite() || userStatus.isBusiness();
    }

    private static boolean isTrue(Boolean bl) throws Exception {
        return bl;
    }

    private void onPaidUser(Boolean bl) throws Exception {
        this.showTrialStarted();
    }

    // Remembers whether the user is already paid; hides closing only for free users.
    private Boolean shouldHideClose(Boolean bl, Boolean bl2) throws Exception {
        this.wasClosed = bl2;
        // Example: noclose true and paid false gives true, which hides the close button; a paid
        // user always gets false, whatever the campaign.
        return bl != false && bl2 == false;
    }

    private void applyNoClose(Boolean bl) {
        // The preference is written before the null-view check, so it is stored even when no view
        // is attached.
        this.preferences.setNoClose(bl);
        SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
        if (surveyOptInView == null) {
            return;
        }
        if (bl.booleanValue()) {
            surveyOptInView.hideCloseButton();
        } else {
            surveyOptInView.showCloseButton();
        }
    }

    @Override
    public void detachView(boolean bl) {
        super.detachView(bl);
        this.billingRepository.disconnect();
    }

    @SuppressLint(value={"RxSubscribeOnError"})
    public void startTrial() {
        // first with a default means a status stream that completes empty still yields a status
        // built from an empty builder. The error handler logs failures other than
        // BillingException.
        this.addDisposable(this.userRepository.getUserStatusStream().first(UserStatus.newBuilder().build()).flatMapCompletable(this::startTrialIfNeeded).subscribeOn(this.schedulers.getIoScheduler()).subscribe(Functions.EMPTY_ACTION, OptInPresenter::logError));
    }

    private CompletableSource startTrialIfNeeded(UserStatus userStatus) throws Exception {
        if (userStatus.isElite() || userStatus.isBusiness()) {
            return Completable.fromRunnable(this::showTrialStarted).subscribeOn(this.schedulers.getIoScheduler());
        }
        // doOnError runs onPurchaseError and then passes the error on to the subscriber in
        // startTrial for logging.
        return this.billingService.getDefaultPlanId().flatMapCompletable(this::buyProduct).subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler()).doOnComplete(this::onTrialStarted).doOnError(this::onPurchaseError);
    }

    private CompletableSource buyProduct(String string) throws Exception {
        // Passes an empty set as the first argument and the default plan id as the product.
        return this.billingRepository.purchase(Collections.emptySet(), string);
    }

    private static void logError(Throwable throwable) throws Exception {
        if (!(throwable instanceof BillingException)) {
            Log2.warning("OptInPresenter", throwable.getMessage(), throwable);
        }
    }

    public boolean isNoClose() {
        // Reads only the force-trial preference, not the stored no-close value that applyNoClose
        // writes.
        return this.preferences.isForceTrial();
    }

    // Maps a screen tag to the preference key that marks that screen as closed.
    private String closeEventName(String string) {
        String string2 = string;
        int n = -1;
        switch (string2.hashCode()) {
            case -1931245430: {
                // The hash only preselects a case; equals confirms the exact string, so another
                // tag with the same hash still ends at -1.
                if (!string2.equals("OptIn2Fragment")) break;
                n = 2;
                break;
            }
            case -123790967: {
                if (!string2.equals("OptIn1Fragment")) break;
                n = 1;
                break;
            }
            case 248445006: {
                if (!string2.equals("SurveyOptInFragment")) break;
                n = 0;
            }
        }
        switch (n) {
            // SurveyOptInFragment and OptIn1Fragment share the first screen's key, and any other
            // tag throws IllegalArgumentException.
            case 0: 
            case 1: {
                return "opt_in_1_was_close";
            }
            case 2: {
                return "opt_in_2_was_close";
            }
        }
        throw new IllegalArgumentException("Unknown screenTag.");
    }

    private void onTrialStarted() {
        Log2.info("OptInPresenter", "Trial period has started");
        SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
        // With no view, the preferences are left untouched, so the opt-in can be shown again.
        if (surveyOptInView == null) {
            return;
        }
        this.preferences.putBoolean("show_opt_in", false);
        this.preferences.setNoClose(false);
        surveyOptInView.showProgress();
    }

    private void onPurchaseError(Throwable throwable) {
        if (throwable instanceof BillingNotSupportedException) {
            SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
            if (surveyOptInView == null) {
                return;
            }
            // Only BillingNotSupportedException moves to the next screen; other purchase errors
            // leave the view as it is.
            surveyOptInView.showNextScreen();
        }
    }

    public void onResume() {
        if (this.screenTag != null) {
            // Throws IllegalArgumentException if the view reported a screen name that
            // closeEventName does not know.
            this.preferences.putBoolean(this.closeEventName(this.screenTag), true);
            if (this.wasClosed) {
                this.showTrialStarted();
            }
        }
    }

    private void showOptInView() {
        SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
        // checkNotNull on the view means these callbacks fail if they run after the view is
        // detached.
        Preconditions.checkNotNull(surveyOptInView);
        surveyOptInView.hideDialog();
    }

    public void onCancel() {
        this.showOptInView();
    }

    public void onDismiss() {
        this.showOptInView();
    }

    private void showTrialStarted() {
        SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
        Preconditions.checkNotNull(surveyOptInView);
        surveyOptInView.showProgress();
    }

    @SuppressLint(value={"RxSubscribeOnError"})
    public void onContinueClicked() {
        // The status is mapped to a free flag on IO and delivered on main: a free user goes to the
        // home screen, and a paid user takes the close path.
        this.addDisposable(this.userRepository.getUserStatusStream().first(UserStatus.newBuilder().build()).map(this::isFreeUser).subscribeOn(this.schedulers.getIoScheduler()).observeOn(this.schedulers.getMainScheduler()).subscribe(this::onTrialResult));
    }

    private void onTrialResult(Boolean bl) throws Exception {
        SurveyOptInView surveyOptInView = (SurveyOptInView)this.getView();
        if (surveyOptInView == null) {
            return;
        }
        if (bl.booleanValue()) {
            surveyOptInView.goToHomeScreen();
        } else {
            surveyOptInView.onCloseClicked();
        }
    }

    private boolean isFreeUser(UserStatus userStatus) {
        return !userStatus.isElite() && !userStatus.isBusiness();
    }
}
