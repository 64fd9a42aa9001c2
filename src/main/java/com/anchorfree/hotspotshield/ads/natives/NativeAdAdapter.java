/*
 * A RecyclerView adapter that shows wrapped native ads in arrival order, one row per ad, all using
 * the same view type and layout. Each row is bound with its wrapper's ad and show listener. Every
 * holder gets the action name the adapter was built with.
 */
package com.anchorfree.hotspotshield.ads.natives;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends RecyclerView.Adapter<AdMobUnifiedNativeViewHolder> {

    private final List<NativeAdWrapper> nativeAds = new ArrayList<>();
    private final LayoutInflater inflater;
    private final String actionName;

    public NativeAdAdapter(Context context, String actionName) {
        inflater = LayoutInflater.from(context);
        this.actionName = actionName;
    }

    public void addNativeAdd(NativeAdWrapper ad) {
        nativeAds.add(ad);
        // Each added ad triggers a full refresh rather than an item insert.
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public AdMobUnifiedNativeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters from the RecyclerView are not applied;
        // that is what the lint suppression is for.
        UnifiedNativeAdView item = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_native_admob_layout, null);
        return new AdMobUnifiedNativeViewHolder(item, actionName);
    }

    @Override
    public void onBindViewHolder(AdMobUnifiedNativeViewHolder holder, int position) {
        NativeAdWrapper nativeAdWrapper = nativeAds.get(position);
        NativeAdShowListener listener = nativeAdWrapper.getListener();
        holder.setData(nativeAdWrapper.getNativeAd(), listener);
    }

    @Override
    public int getItemCount() {
        return nativeAds.size();
    }

}
