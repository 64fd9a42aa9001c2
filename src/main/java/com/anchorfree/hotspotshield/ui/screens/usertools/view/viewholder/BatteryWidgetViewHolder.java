/*
 * Shows a battery widget row in a recycler list. The bound model's battery level sets the image's
 * drawable level, and taps on the tool button are passed to the adapter's click listener together
 * with this holder.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.model.BatteryWidgetModel;

import hssb.android.free.app.R;

public class BatteryWidgetViewHolder extends RecyclerViewAdapter.ItemViewHolder {
    @BindView(R.id.image_view)
    ImageView imageView;

    private final RecyclerViewAdapter.ItemViewClickListener listener;

    public BatteryWidgetViewHolder(View itemView, RecyclerViewAdapter.ItemViewClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @OnClick(R.id.user_tool_button)
    public void onButtonClicked(View v) {
        listener.onItemViewClicked(this, v);
    }

    @Override
    public void bind(RecyclerViewAdapter.AdapterItem item) {
        // The adapter item must be a BatteryWidgetModel; any other item type fails the cast here.
        bindBattery((BatteryWidgetModel) item);
    }

    public void bindBattery(BatteryWidgetModel model) {
        // Scales the level by 100 and rounds it, so a level of 0.57 becomes image level 57.
        imageView.setImageLevel(Math.round(model.getBatteryLevel() * 100));
    }
}
