/*
 * Drives the time-wall rewarded video for its callers. Loading and load-status calls pass straight
 * to TimeWallRewardVideoLoader. showRewordedVideo checks readiness and shows the ad, and on a
 * granted reward it resets the time wall through TimeWallController and shows a congratulations
 * dialog that names the limit in minutes. The whole show chain is subscribed on the main
 * scheduler.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeWallRewardInteractor {

    private final TimeWallRewardVideoLoader rewardVideoLoader;
    private final TimeWallController timeWallController;
    private final Resources resources;
    private final DialogPresenter dialogPresenter;
    private final AppSchedulers schedulers;

    @Inject
    public TimeWallRewardInteractor(TimeWallRewardVideoLoader rewardVideoLoader,
                                    TimeWallController timeWallController,
                                    Resources resources,
                                    DialogPresenter dialogPresenter,
                                    AppSchedulers schedulers) {
        this.rewardVideoLoader = rewardVideoLoader;
        this.timeWallController = timeWallController;
        this.resources = resources;
        this.dialogPresenter = dialogPresenter;
        this.schedulers = schedulers;
    }

    public Completable loadRewardedAd() {
        return rewardVideoLoader.loadRewardedAd();
    }

    public Observable<Boolean> observeAdLoaded() {
        return rewardVideoLoader.getRewardedVideoStatusObservable();
    }

    /**
     * Readiness is read at subscription time, not when the Single is built, so a Single created
     * early still sees the current state. An unloaded video makes the Single fail with
     * IllegalStateException instead of showing anything.
     */
    public Single<Boolean> showRewordedVideo() {
        return Single.fromCallable(rewardVideoLoader::isRewardedVideoReady)
                .flatMap(isReady -> {
                    if (isReady) {
                        return rewardVideoLoader.showRewardAd();
                    } else {
                        return Single.error(new IllegalStateException("Rewarded video is not loaded"));
                    }
                }).doOnSuccess(isReady -> {
                    // The emitted value is the loader's reward result. On false the Single still
                    // succeeds, but the time wall is left untouched and no dialog appears.
                    if (isReady) {
                        timeWallController.markTimeWallReset();
                        // toMinutes truncates, so a limit of 90 000 ms yields 1. That same count
                        // picks the plural form and fills the dialog text.
                        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT);
                        String minutesString = resources.getQuantityString(R.plurals.minutes_plurals, minutes,
                                String.valueOf(minutes));
                        dialogPresenter.show2(Dialogs.rewardedCongratsDialog(
                                resources.getString(R.string.time_wall_reward_dialog_text, minutesString)));
                    }
                }).subscribeOn(schedulers.getMainScheduler());
    }
}
