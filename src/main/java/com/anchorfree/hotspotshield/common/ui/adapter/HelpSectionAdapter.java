/*
 * Shows a list of HelpSection titles, each in a row inflated from one layout, and reports the
 * tapped section to a listener. setSections replaces the whole list and redraws every row.
 */
package com.anchorfree.hotspotshield.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpSectionAdapter<T extends HelpSection> extends RecyclerView.Adapter<SimpleViewHolder> {

    private final List<T> sections = new ArrayList<>();
    private final int layoutRes;
    private final LayoutInflater inflater;
    private final HelpSectionListener listener;

    public HelpSectionAdapter(Context context, int layoutRes, HelpSectionListener listener) {
        this.layoutRes = layoutRes;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        HelpSection helpSection = sections.get(position);
        holder.title.setText(helpSection.getTitle());
        // The click handler is reset on each bind so a recycled row reports its current section.
        holder.rowView.setOnClickListener(v -> onSectionClicked(helpSection, v));
    }

    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view itself.
        View view = inflater.inflate(layoutRes, parent, false);
        return new SimpleViewHolder(view);
    }

    private void onSectionClicked(HelpSection helpSection, View v) {
        listener.onHelpSectionSelected(helpSection);
    }

    public void setSections(List<T> sections) {
        // Clearing first means a null list leaves the adapter empty.
        this.sections.clear();
        if (sections != null) {
            this.sections.addAll(sections);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * True only for the final row; with no sections no position qualifies, since the last index is
     * then -1.
     */
    public boolean isLastPosition(int position) {
        return position == getItemCount() - 1;

    }

    public interface HelpSectionListener {

        void onHelpSectionSelected(HelpSection helpSection);
    }
}
