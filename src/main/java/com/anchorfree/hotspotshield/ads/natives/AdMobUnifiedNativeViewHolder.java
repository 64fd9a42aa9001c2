/*
 * Binds one UnifiedNativeAd into an inflated UnifiedNativeAdView. It fills the headline, body,
 * icon and call-to-action views and registers each one with the ad view. It then hands the ad to
 * the view. Each time the view is attached to the window, it notifies the listener given in the
 * last setData call.
 */
package com.anchorfree.hotspotshield.ads.natives;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import hssb.android.free.app.R;

class AdMobUnifiedNativeViewHolder extends RecyclerView.ViewHolder {

    private final UnifiedNativeAdView adView;
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final MediaView mediaView;
    private final TextView cta;
    /**
     * Stays null until the first setData call, so an attach that happens before binding reports
     * nothing.
     */
    private NativeAdShowListener listener;

    AdMobUnifiedNativeViewHolder(UnifiedNativeAdView itemView, String actionName) {
        super(itemView);
        this.adView = itemView;
        icon = (ImageView) itemView.findViewById(R.id.ad_native_icon);
        title = (TextView) itemView.findViewById(R.id.ad_native_title);
        subtitle = (TextView) itemView.findViewById(R.id.ad_native_subtitle);
        mediaView = (MediaView) itemView.findViewById(R.id.ad_native_image);
        cta = (TextView) itemView.findViewById(R.id.ad_native_cta);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Fires on every attach, not only the first, using the action name fixed when the
                // holder was created.
                if (listener != null) {
                    listener.onAdShown(actionName);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Asset views and the media view are registered before setNativeAd. The listener is replaced
     * last, so a rebound holder reports to the new ad's listener.
     */
    void setData(UnifiedNativeAd nativeAd, NativeAdShowListener listener) {
        setTitle(nativeAd.getHeadline());
        setSubTitle(nativeAd.getBody());
        setIcon(nativeAd.getIcon());
        setButton(nativeAd.getCallToAction(), nativeAd, nativeAd.getExtras());
        adView.setMediaView(mediaView);
        adView.setNativeAd(nativeAd);
        this.listener = listener;
    }

    private void setTitle(String text) {
        title.setText(text);
        adView.setHeadlineView(title);
    }

    private void setSubTitle(String text) {
        subtitle.setText(text);
        adView.setBodyView(subtitle);
    }

    private void setIcon(NativeAd.Image image) {
        // The icon is optional; when the ad has none, the icon view is neither changed nor
        // registered.
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
            adView.setIconView(icon);
        }
    }

    private void setButton(String callToAction, UnifiedNativeAd nativeAd, Bundle extras) {
        cta.setText(callToAction);
        // A tap forwards the ad's own extras to performClick.
        cta.setOnClickListener(v -> nativeAd.performClick(extras));
        adView.setCallToActionView(cta);
    }
}
