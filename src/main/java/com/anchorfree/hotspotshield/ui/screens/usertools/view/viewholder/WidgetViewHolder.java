/*
 * Renders a tool card with an icon, name, button text and badge, and dims the card when the tool
 * is marked coming soon. Taps on the info icon and on the clickable area both reach
 * onButtonClicked, which passes the tapped view to the adapter's listener.
 * WidgetViewHolder_ViewBinding sets up the fields and the tap handling.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.BatteryConsumptionItem;

import hssb.android.free.app.R;

import java.util.List;

public class WidgetViewHolder<T extends BatteryConsumptionItem> extends DiffListAdapter.ItemViewHolder {

    @BindView(R.id.featured_badge) TextView featuredBadge;
    @BindView(R.id.info_image_view) View infoIcon;
    @BindView(R.id.widget_icon) ImageView imageView;
    @BindView(R.id.widget_name_text_view) TextView nameTextView;
    @BindView(R.id.widget_button) TextView button;

    private final DiffListAdapter.ViewHolderClickListener listener;

    public WidgetViewHolder(View itemView, DiffListAdapter.ViewHolderClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(DiffListAdapter.DiffItem item, List payload) {
        // T is erased to its bound, so at run time this unchecked cast only checks that the item
        // is a BatteryConsumptionItem.
        bindItem((T) item, payload);
    }

    public void bindItem(
            T t,
            List<Object> payload) {

        // Badge visibility depends only on isFeatured, so a coming-soon item that is not featured
        // shows no badge at all.
        featuredBadge.setVisibility(t.isFeatured() ? View.VISIBLE : View.GONE);


        imageView.setImageResource(t.getImageRes());
        nameTextView.setText(t.getName());
        button.setText(t.getButtonText());
        // Both branches set every alpha, visibility and badge text, so a recycled holder keeps
        // nothing from its previous item. Coming-soon items drop to 0.6 alpha and lose the info
        // icon.
        if (t.isComingSoon()) {
            infoIcon.setVisibility(View.GONE);
            this.featuredBadge.setText(R.string.user_tools_coming_soon_badge);
            itemView.setAlpha(0.6f);
            nameTextView.setAlpha(0.6f);
            button.setAlpha(0.6f);
        } else {
            infoIcon.setVisibility(View.VISIBLE);
            this.featuredBadge.setText(R.string.user_tools_featured_badge);
            itemView.setAlpha(1f);
            nameTextView.setAlpha(1f);
            button.setAlpha(1f);
        }
    }

    @OnClick({R.id.info_image_view, R.id.widget_clickable_area})
    void onButtonClicked(View button) {
        // The listener gets the tapped view, which is how it can tell the info icon from the
        // clickable area.
        listener.onItemClicked(this, button);
    }

}
