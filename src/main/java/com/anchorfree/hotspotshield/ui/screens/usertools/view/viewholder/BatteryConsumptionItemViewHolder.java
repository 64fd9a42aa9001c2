/*
 * Renders one app row: the icon is loaded through Picasso, the name is shown, and a check mark
 * fades in when the item is highlighted. The view fields are written by
 * BatteryConsumptionItemViewHolder_ViewBinding. Taps anywhere on the row go to the adapter's
 * ViewHolderClickListener together with this holder. The adapter calls bind each time it shows an
 * item in this holder.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.AppItem;
import com.squareup.picasso.Picasso;

import hssb.android.free.app.R;

import java.util.List;

public class BatteryConsumptionItemViewHolder extends DiffListAdapter.ItemViewHolder {

    @BindView(R.id.app_icon_image_view) ImageView appIconImageView;
    @BindView(R.id.app_name_text_view) TextView appNameTextView;
    @BindView(R.id.check_mark_image_view) ImageView checkMarkImageView;
    private final Picasso picasso;

    public BatteryConsumptionItemViewHolder(
            View itemView,
            DiffListAdapter.ViewHolderClickListener listener,
            Picasso picasso) {

        super(itemView);
        // The lambda captures listener, so each tap reports this holder and the tapped row view
        // without keeping the listener in a field.
        itemView.setOnClickListener(clickedView -> BatteryConsumptionItemViewHolder.this.notifyItemClicked(listener, clickedView));
        this.picasso = picasso;
    }

    private void notifyItemClicked(
            DiffListAdapter.ViewHolderClickListener listener,
            View view) {

        listener.onItemClicked(this, view);
    }

    @Override
    public void bind(DiffListAdapter.DiffItem item, List payload) {
        // Each holder renders one item type, so the cast fails with ClassCastException if the
        // adapter binds another DiffItem here.
        bindItem((AppItem) item, payload);
    }

    public void bindItem(
            AppItem item,
            List<Object> payload) {

        picasso.load(item.getIconUri()).into(appIconImageView);
        appNameTextView.setText(item.getName());
        if (item.isHighlighted()) {
            checkMarkImageView.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 on every bind, so a recycled view that already showed the mark
            // fades in again: it waits 300 ms, then goes from 0 to 1 over 500 ms.
            checkMarkImageView.setAlpha(0f);
            checkMarkImageView.animate()
                    .alpha(1f)
                    .setStartDelay(300)
                    .setDuration(500)
                    .start();
        } else {
            // Cancelling first stops a fade started by an earlier bind from carrying on after the
            // mark is hidden for this item.
            checkMarkImageView.animate().cancel();
            checkMarkImageView.setVisibility(View.GONE);
        }
    }


}
