/*
 * Drives the time-wall screen. Once a view binds, it watches whether a rewarded ad is loaded,
 * starts loading one, and follows the cooldown, pushing button visibility and whole remaining
 * minutes to the view on the main scheduler. remainingMinutes is shared by the cooldown and ad
 * streams, so a button change redraws the text with the latest count. The screen closes when the
 * cooldown reaches zero or when a reward is granted after onWatchVideoClicked().
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.presenter;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.timewall.view.TimeWallView;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeWallPresenter extends BasePresenter {
  private final TimeWallRewardInteractor rewardInteractor;
  private final Tracker2 tracker;
  private final AppSchedulers schedulers;
  private final TimeWallController timeWallConfig;

  /**
   * Starts at the full cooldown rounded up to whole minutes, so the ad stream has a count to show
   * before the cooldown stream emits.
   */
  private int remainingMinutes = millisToMinutes(TimeWallController.COOL_DOWN_INTERVAL);

  @Inject
  public TimeWallPresenter(TimeWallController timeWallConfig,
                           TimeWallRewardInteractor rewardInteractor,
                           Tracker2 tracker,
                           AppSchedulers schedulers) {
    this.timeWallConfig = timeWallConfig;
    this.rewardInteractor = rewardInteractor;
    this.tracker = tracker;
    this.schedulers = schedulers;
  }

  @Override
  public void attachView(MvpView view) {
    // Any view that is not a TimeWallView fails here on the cast.
    bindView((TimeWallView) view);
  }

  public void bindView(TimeWallView view) {
    // Calls the parent's attachView and not this class's, because the override above would route
    // straight back into bindView.
    super.attachView(view);

    addDisposable(rewardInteractor.observeAdLoaded()
        .subscribeOn(schedulers.getIoScheduler())
        .observeOn(schedulers.getMainScheduler())
        .subscribe(loaded -> updateWatchButton(loaded)));

    addDisposable(rewardInteractor.loadRewardedAd()
        .subscribeOn(schedulers.getIoScheduler())
        .subscribe());

    addDisposable(timeWallConfig.getCoolDown()
        .map(this::millisToMinutes)
        .distinctUntilChanged()
        .subscribeOn(schedulers.getIoScheduler())
        .observeOn(schedulers.getMainScheduler())
        .subscribe(this::updateRemainingMinutes));

  }

  private void updateRemainingMinutes(int minutes) {
    TimeWallView view = (TimeWallView) getView();

    // With no view attached, the value is dropped and remainingMinutes keeps its old count.
    if (view != null) {
      this.remainingMinutes = minutes;
      if (minutes > 0) {
        view.emitLifecycle(minutes);
      } else {
        view.closeScreen();
      }
    }
  }

  /**
   * Rounds up. 90,000 ms gives 1.5 and then 2, 1 ms gives 1, and 0 gives 0, so the screen closes
   * only once the cooldown is fully over.
   */
  private int millisToMinutes(long millis) {
    return (int) Math.ceil((double) millis / (double) TimeUnit.MINUTES.toMillis(1));
  }

  private void updateWatchButton(boolean visible) {
    TimeWallView view = (TimeWallView) getView();

    if (view != null) {
      // The text is redrawn after each visibility change because the view picks its wording from
      // the button state just set.
      if (visible) {
        view.showWatchVideoButton();
        view.emitLifecycle(remainingMinutes);
      } else {
        view.hideWatchVideoButton();
        view.emitLifecycle(remainingMinutes);
      }
    }
  }

  /**
   * Reports the upgrade button click and then opens the purchase screen if a view is attached; the
   * click is tracked even without a view.
   */
  public void clearDisposables() {
    TimeWallView view = (TimeWallView) getView();
    tracker.trackEvent(new ButtonClickEvent("btn_upgrade", "RewardAdDialogFragment"));
    if (view != null) {
      view.openPurchaseScreen();
    }
  }

  public void onWatchVideoClicked() {
    tracker.trackEvent(new ButtonClickEvent("btn_watch_rewarded_video", "RewardAdDialogFragment"));

    addDisposable(rewardInteractor.showRewordedVideo()
        .doOnEvent(this::onRewardResult)
        .ignoreElement()
        .onErrorComplete()
        .subscribe()
    );
  }

  /**
   * Closes the screen only when the reward was granted without an error; a refusal or an error is
   * only logged.
   */
  private void onRewardResult(Boolean granded, Throwable error) throws Exception {
    if (error == null) {
      if (granded) {
        Log2.debug("TimeWallPresenter", "Time wall reward was granted at " + System.currentTimeMillis());
        TimeWallView view = (TimeWallView) getView();

        if (view != null) {
          view.closeScreen();
        }
      } else {
        Log2.debug("TimeWallPresenter", "User canceled time wall reward video");
      }
    } else {
      Log2.warning("TimeWallPresenter", error.getMessage(), error);
    }
  }
}
