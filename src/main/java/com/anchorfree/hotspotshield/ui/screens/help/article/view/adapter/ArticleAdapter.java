/*
 * Shows help articles in a RecyclerView, one row per article with its title, and forwards row taps
 * to an ArticleSelectListener. The adapter keeps its own list: setArticles copies the given
 * articles into it and redraws every row, and bindRow reads from that list by position. Changing
 * the caller's list afterwards therefore does not change the rows shown. isLastItem lets callers
 * treat the final row differently.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.ui.adapter.SimpleViewHolder;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.ArticleSelectListener;
import com.anchorfree.hotspotshield.zendesk.data.Article;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter {
    private final ArticleSelectListener listener;
    private final LayoutInflater inflater;

    /**
     * Backs every count and bind; it starts empty, so getItemCount is 0 until setArticles is
     * called.
     */
    private final List<Article> articles;

    public ArticleAdapter(Context context, ArticleSelectListener listener) {
        this.articles = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder always creates a SimpleViewHolder; any other
        // holder type would throw ClassCastException here.
        bindRow((SimpleViewHolder) holder, position);
    }

    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_help_item, parent, false);
        return new SimpleViewHolder(view);
    }

    public void bindRow(SimpleViewHolder holder, int position) {
        Article article = articles.get(position);
        holder.title.setText(article.getTitle());

        // The lambda captures this position's article, so when a recycled holder is rebound it
        // gets a new listener for its new article.
        holder.rowView.setOnClickListener(v -> onArticleClicked(article, v));
    }

    private void onArticleClicked(Article article, View view) {
        listener.onArticleClicked(article);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setArticles(List<Article> articles) {
        this.articles.clear();
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * True only for the final index, e.g. position 4 with 5 articles; with an empty list the
     * target is -1, so no real position matches.
     */
    public boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }
}
