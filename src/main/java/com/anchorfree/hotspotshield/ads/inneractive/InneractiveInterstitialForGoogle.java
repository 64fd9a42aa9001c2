/*
 * Adapts the Inneractive interstitial SDK to Google Mobile Ads custom-event mediation. Google
 * calls requestInterstitialAd, which copies keywords, age, gender and a zip code from the
 * mediation request into a new InneractiveInterstitialView, makes this object its listener and
 * starts loading. showInterstitial later displays the ad if it is ready, and onDestroy releases
 * it. The view's load, fail, show, click, dismiss and leave-app callbacks are relayed to the
 * Google listener saved by the request, so a request must have stored that listener before any
 * callback arrives.
 */
package com.anchorfree.hotspotshield.ads.inneractive;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.hotspotshield.ads.AdTracker;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveMediationName;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class InneractiveInterstitialForGoogle implements CustomEventInterstitial,
        InneractiveInterstitialView.InneractiveInterstitialAdListener {
    private static final String TAG = "ads::InneractiveInterstitialForGoogle";

    /**
     * Google listener saved by requestInterstitialAd; each Inneractive callback below that reports
     * an event forwards it here.
     */
    private CustomEventInterstitialListener mInterstitialListener;
    /**
     * View created anew on each request; showInterstitial and onDestroy skip their work while it
     * is still null.
     */
    private InneractiveInterstitialView mInterstitial;

    private static final String INNERACTIVE_APP_ID = "YOUR_INNERACTIVE_APP_ID";
    private static final InneractiveMediationName MEDIATOR_NAME = InneractiveMediationName.ADMOB;

    public InneractiveInterstitialForGoogle() {
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParam, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // Only the ADMOB and DFP mediation names are accepted; any other fails the request at
        // once, before the listener is saved or a view is created.
        if (MEDIATOR_NAME != InneractiveMediationName.ADMOB && MEDIATOR_NAME != InneractiveMediationName.DFP) {
            Log2.warning("IAMediationSampleApp", "InneractiveInterstitialForAdmob - you must set mediation name");
            listener.onAdFailedToLoad(1);
            return;
        }

        mInterstitialListener = listener;

        // A missing extras bundle is replaced with an empty one so the zip code lookup below
        // yields null instead of dereferencing null.
        if (customEventExtras == null) {
            customEventExtras = new Bundle();
        }

        // Join the request keywords into a comma-separated list
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> keywords;
        Date birthday = null;
        // Age stays 0 when no birthday is given, and gender stays null for anything but male or
        // female; these defaults go straight into the user config.
        int age = 0;
        InneractiveUserConfig.Gender gender = null;

        if (mediationAdRequest != null) {
            keywords = mediationAdRequest.getKeywords();
            if (keywords != null) {
                // Keywords are joined in the set's iteration order with a comma before every item
                // but the first, so vpn and news give "vpn,news".
                for (String keyword : keywords) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(keyword);
                }
            }
            birthday = mediationAdRequest.getBirthday();
            if (birthday != null) {
                // Completed years from the birthday to now, computed by getYearsDiff.
                age = getYearsDiff(birthday, new Date());
            }
        }
        if (mediationAdRequest != null) {
            if (mediationAdRequest.getGender() == MediationAdRequest.GENDER_MALE) {
                gender = InneractiveUserConfig.Gender.MALE;
            } else if (mediationAdRequest.getGender() == MediationAdRequest.GENDER_FEMALE) {
                gender = InneractiveUserConfig.Gender.FEMALE;
            }
        }

        // Read from the extras under the key zipCode; null when that key is absent.
        String zipcode = customEventExtras.getString("zipCode");

        mInterstitial = new InneractiveInterstitialView(context, INNERACTIVE_APP_ID);
        mInterstitial.setMediationName(MEDIATOR_NAME);
        // Registering this object as listener routes the load result and later ad events to the
        // callbacks below.
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.setUserParams(new InneractiveUserConfig().setAge(age).setGender(gender).setZipCode(zipcode));

        // Keywords are set only when at least one was joined, so an empty or missing keyword set
        // leaves the view's keywords untouched.
        if (stringBuilder.length() > 0) {
            mInterstitial.setKeywords(stringBuilder.toString());
        }
        mInterstitial.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Showing is skipped silently when no ad was requested or it has not finished loading; the
        // adapter is recorded with a null ad unit just before the show call.
        if (mInterstitial != null && mInterstitial.isReady()) {
            AdTracker.setAdAdapterInfo(TAG, null);
            mInterstitial.showAd();
        }
    }

    @Override
    public void onDestroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    // Inneractive Interstitial listener implementation
    @Override
    public void inneractiveInterstitialLoaded(InneractiveInterstitialView inneractiveInterstitialView) {
        mInterstitialListener.onAdLoaded();
    }

    @Override
    public void inneractiveInterstitialFailed(InneractiveInterstitialView inneractiveInterstitialView,
                                              InneractiveErrorCode inneractiveErrorCode) {
        // Maps Inneractive errors to Google codes: connection error or timeout becomes network
        // error, no fill stays no fill, and every other code is reported as internal error.
        if (inneractiveErrorCode == InneractiveErrorCode.CONNECTION_ERROR ||
                inneractiveErrorCode == InneractiveErrorCode.CONNECTION_TIMEOUT) {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        } else if (inneractiveErrorCode == InneractiveErrorCode.NO_FILL) {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        } else {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        }
    }

    @Override
    public void inneractiveInterstitialShown(InneractiveInterstitialView inneractiveInterstitialView) {
        mInterstitialListener.onAdOpened();
    }

    @Override
    public void inneractiveInterstitialClicked(InneractiveInterstitialView inneractiveInterstitialView) {
        mInterstitialListener.onAdClicked();
    }

    @Override
    public void inneractiveInterstitialDismissed(InneractiveInterstitialView inneractiveInterstitialView) {
        mInterstitialListener.onAdClosed();
    }

    @Override
    public void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView inneractiveInterstitialView) {
        // Do nothing
    }

    /**
     * Opening an external app is reported to Google as the user leaving the application.
     */
    @Override
    public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
        mInterstitialListener.onAdLeftApplication();

    }
    @Override
    public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {

    }

    /**
     * Returns completed years from first to last: the calendar year difference, less one when last
     * falls earlier in its year than first, by month or by day within the same month. For example,
     * first in month 6 day 15 and last 34 years later in month 6 day 10 gives 34, then 33 because
     * 15 is after 10.
     */
    private int getYearsDiff(Date first, Date last) {
        Calendar firstCal = getCalendar(first);
        Calendar lastCal = getCalendar(last);
        int diff = lastCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR);
        if (firstCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH) ||
                (firstCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH) && firstCal.get(
                        Calendar.DATE) > lastCal.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    private Calendar getCalendar(Date date) {
        // Both dates use a calendar for the US locale in the default time zone, so they are split
        // into year, month and day the same way.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

}
