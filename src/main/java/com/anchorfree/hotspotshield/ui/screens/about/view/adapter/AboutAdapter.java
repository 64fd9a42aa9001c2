/*
 * Backs the about list. setItems copies rows into the adapter's own list. Each row is inflated
 * from one text layout and shows its string resource, and a tap is forwarded to the
 * AboutItemListener given at construction.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.ui.adapter.SimpleViewHolder;
import com.anchorfree.hotspotshield.ui.screens.about.view.AboutItemListener;
import com.anchorfree.hotspotshield.ui.screens.about.view.item.AboutItem;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

  private final LayoutInflater inflater;
  private final AboutItemListener listener;
  private final Context context;
  private final List<AboutItem> items = new ArrayList<>();

  public AboutAdapter(Context context, AboutItemListener listener) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  public void setItems(List<AboutItem> items) {
    // Clearing and then copying keeps a private list. The caller's list, even a fixed-size one
    // from Arrays.asList, is left untouched, and later changes to it are not seen here.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(SimpleViewHolder holder, int position) {
    bindItem(holder, position);
  }

  public SimpleViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
    View view = inflater.inflate(R.layout.row_item_text, parent, false);
    return new SimpleViewHolder(view);
  }

  public void bindItem(SimpleViewHolder holder, int position) {
    AboutItem item = items.get(position);
    holder.title.setText(context.getString(item.text));
    // The listener is reset on every bind, so a recycled row reports the item now at its position.
    holder.rowView.setOnClickListener(v -> onItemClicked(item, v));
  }

  private void onItemClicked(AboutItem item, View v) {
    listener.onItemClick(item);
  }

  public boolean isLastItem(int position) {
    // With zero items this compares against -1, so no position counts as last.
    return position == getItemCount() - 1;
  }
}
