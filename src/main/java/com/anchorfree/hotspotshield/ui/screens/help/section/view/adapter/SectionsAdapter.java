/*
 * RecyclerView adapter that shows each Section as a row_help_item row titled with its name and
 * forwards row taps to a SectionClickListener. It keeps its own list: setSections replaces the
 * contents and redraws everything. isLastItem lets item decorations treat the final row
 * differently.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.ui.adapter.SimpleViewHolder;
import com.anchorfree.hotspotshield.ui.screens.help.section.view.SectionClickListener;
import com.anchorfree.hotspotshield.zendesk.data.Section;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Owned list that backs getItemCount and bindHolder; it is only changed inside setSections.
     */
    private final List<Section> sections;
    private final SectionClickListener clickListener;

    public SectionsAdapter(Context context, SectionClickListener clickListener) {
        this.sections = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SimpleViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_help_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only place holders are created.
        bindHolder((SimpleViewHolder) holder, position);
    }

    public void bindHolder(SimpleViewHolder holder, int position) {
        Section section = sections.get(position);
        holder.title.setText(section.getName());
        // The listener is set again on every bind because holders are recycled; the lambda
        // captures this position's Section, not the position itself.
        holder.itemView.setOnClickListener(v -> onItemClick(section, v));
    }

    private void onItemClick(Section section, View v) {
        clickListener.onSectionClick(section);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setSections(List<Section> categories) {
        sections.clear();
        // The elements are copied into the owned list, so later changes to the caller's list do
        // not reach the adapter until the next setSections call.
        sections.addAll(categories);
        notifyDataSetChanged();
    }

    public boolean isLastItem(int position) {
        // On an empty list the count is 0, so only position -1 matches and no row counts as last.
        // With 3 rows only position 2 does.
        return position == getItemCount() - 1;
    }

}
