/*
 * RecyclerView holder that binds an AdMob native content ad to a row layout. The constructor looks
 * up the icon, title, subtitle, cover and call-to-action views by id and listens for the row
 * attaching to a window. setData fills those views and registers them with the
 * NativeContentAdView, hands the ad to that view, and then stores the listener that the attach
 * callback uses to report the ad as shown under the action name.
 */
package com.anchorfree.hotspotshield.ads.natives;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import hssb.android.free.app.R;

import java.util.List;

class AdMobNativeContentHolder extends RecyclerView.ViewHolder {
    private final NativeContentAdView adView;

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final ImageView cover;
    private final TextView cta;

    /**
     * Stays null until setData runs; until then attaching the view reports nothing.
     */
    private NativeAdShowListener listener;

    AdMobNativeContentHolder(NativeContentAdView adView, String actionName) {
        super(adView);
        this.adView = adView;

        //Find adView items.
        icon = (ImageView) adView.findViewById(R.id.ad_native_icon);
        title = (TextView) adView.findViewById(R.id.ad_native_title);
        subtitle = (TextView) adView.findViewById(R.id.ad_native_subtitle);
        cover = (ImageView) adView.findViewById(R.id.ad_native_image);
        cta = (TextView) adView.findViewById(R.id.ad_native_cta);

        //Listen when view is attached to window for show event
        this.adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Fires on each attach to a window, so one bound ad can be reported as shown more
                // than once.
                if (listener != null) {
                    listener.onAdShown(actionName);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // no op
            }
        });
    }

    /**
     * Headline, body and call to action must be non-null since toString is called on each, while
     * logo and images may be null and are then skipped; asset views are registered before the ad
     * is handed to the view, and the listener is saved last.
     */
    void setData(NativeContentAd ad, NativeAdShowListener listener) {
        // Set data
        setTitle(ad.getHeadline().toString());
        setSubTitle(ad.getBody().toString());
        setIcon(ad.getLogo());
        setCover(ad.getImages());
        setButton(ad.getCallToAction().toString(), ad, ad.getExtras());

        // Set views
        adView.setNativeAd(ad);

        // Save listener for show event
        this.listener = listener;
    }

    private void setTitle(String title) {
        this.title.setText(title);
        adView.setHeadlineView(this.title);
    }

    private void setSubTitle(String subtitle) {
        this.subtitle.setText(subtitle);
        adView.setBodyView(this.subtitle);
    }

    private void setIcon(@Nullable NativeAd.Image icon) {
        // Without a logo the icon view is neither filled nor registered as the logo view.
        if (icon != null) {
            this.icon.setImageDrawable(icon.getDrawable());
            adView.setLogoView(this.icon);
        }
    }

    private void setCover(@Nullable List<NativeAd.Image> images) {
        // Only the first image is shown; a null or empty list, or a null first image, leaves the
        // cover view unfilled and unregistered.
        if (images != null && !images.isEmpty()) {
            NativeAd.Image image = images.get(0);
            if (image != null) {
                cover.setImageDrawable(image.getDrawable());
                adView.setImageView(cover);
            }
        }
    }

    private void setButton(String text, NativeAd ad, Bundle clickMetadata) {
        cta.setText(text);
        // Tapping the button asks the ad to handle the click, passing the ad's extras bundle as
        // the click metadata.
        cta.setOnClickListener(v -> ad.performClick(clickMetadata));
        adView.setCallToActionView(cta);
    }
}
