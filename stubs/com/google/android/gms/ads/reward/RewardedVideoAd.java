/* Stand-in for the Google Mobile Ads SDK (not served): loads no ads; every load reports "no fill" so the app goes on. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        NoFill.post(() -> {
            loaded = NoFill.fills();
            if (listener != null && loaded) {
                listener.onRewardedVideoAdLoaded();
            } else if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens a loaded video (nothing is drawn); the user's close ends it, watched in full and
     * rewarded. With nothing loaded nothing opens.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            RewardedVideoAdListener opened = listener;
            NoFill.post(opened::onRewardedVideoAdOpened);
            // onRewardedVideoStarted is never called here, though the SDK calls it after opening.
            NoFill.opened(() -> {
                opened.onRewardedVideoCompleted();
                opened.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        // This reward is fixed; the SDK's reward type and amount are those set for
                        // the ad unit.
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                opened.onRewardedVideoAdClosed();
            });
        }
    }
}
