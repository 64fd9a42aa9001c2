/*
 * Lists the help articles of one section, chosen by the section_id argument, and opens a tapped
 * article through MainActivity. The adapter is created in onCreate. onViewCreated then sets up the
 * RecyclerView, decorations and toolbar and asks HelpArticlesListPresenter to load. The presenter
 * calls back into the view methods here to switch between progress, error and content. Tapping the
 * error view repeats the load for the same section.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.help.article.presenter.HelpArticlesListPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.adapter.ArticleAdapter;
import com.anchorfree.hotspotshield.ui.screens.help.di.DaggerHelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.di.HelpComponent;
import com.anchorfree.hotspotshield.zendesk.data.Article;

import hssb.android.free.app.R;

import java.util.List;

public class HelpArticlesListFragment extends BaseMvpFragment<HelpArticlesListView, HelpArticlesListPresenter>
        implements ArticleSelectListener, HelpArticlesListView {

    @BindView(R.id.help_list)
    RecyclerView helpList;

    @BindView(R.id.help_progress)
    View progressBar;

    @BindView(R.id.help_error)
    View error;

    @BindView(R.id.help_toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate with this fragment as its click listener, so it exists before the view
     * callbacks use it.
     */
    private ArticleAdapter adapter;
    private HelpComponent screenComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        Preconditions.checkNotNull(context);
        this.adapter = new ArticleAdapter(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        helpList.setLayoutManager(new LinearLayoutManager(getContext()));
        helpList.setAdapter(adapter);

        addItemDecorations();
        setupToolbar();

        Bundle args = getArguments();
        Preconditions.checkNotNull(args);
        // getLong returns 0 when section_id is missing, so a missing argument requests section 0
        // instead of failing.
        long sectionId = args.getLong("section_id");
        presenter.loadArticles(sectionId);

        // The retry listener captures sectionId, so each tap reloads the same section.
        error.setOnClickListener(view1 -> onErrorClick(sectionId, view1));
    }

    private void onErrorClick(long sectionId, View view1) {
        presenter.loadArticles(sectionId);
    }

    @Override
    protected void setupFragment() {
        screenComponent = DaggerHelpComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    @Override
    public HelpArticlesListPresenter createPresenter() {
        // Reads screenComponent, so setupFragment must have run before the base class asks for the
        // presenter.
        return screenComponent.getArticlePresenter();
    }

    @Override
    public void showArticles(List<Article> articles) {
        // Guards against a call that arrives when no adapter has been created.
        if (adapter != null) {
            adapter.setArticles(articles);
        }
    }

    @Override
    public void showError() {
        // Only shows the error view; the presenter then calls showContent to hide the progress
        // bar.
        this.error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        this.error.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while loading, so the screen does not jump when
        // the content comes back.
        helpList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        helpList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onArticleClicked(Article article) {
        // Tracks the tap, with the article title as its detail, before passing title and body to
        // MainActivity.
        ButtonClickEvent clickEvent = new ButtonClickEvent("help_article")
                .setCategory("help")
                .setDetail(article.getTitle());
        getTracker().trackEvent(clickEvent);
        getMainActivity().showHelpArticle(article.getTitle(), article.getBody());
    }

    private void setupToolbar() {
        Bundle args = getArguments();
        Context context = getContext();
        Preconditions.checkNotNull(args);
        Preconditions.checkNotNull(context);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Falls back to the general help title when no section_name argument is given.
        toolbar.setTitle(args.getString("section_name", getString(R.string.menu_help)));
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    /**
     * Adds two decorations whose predicates are opposites, so while the adapter exists each row
     * gets exactly one drawable: a separator on every row except the last, and a drop shadow under
     * the last.
     */
    private void addItemDecorations() {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        Drawable separatorDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);
        Drawable shadowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.drop_down_shadow);

        helpList.addItemDecoration(new DividerItemDecoration(separatorDrawable, this::shouldShowSeparator));
        helpList.addItemDecoration(new DividerItemDecoration(shadowDrawable, this::shouldShowShadow));
    }

    /**
     * Returns false when there is no adapter, so in that case neither decoration draws anything.
     */
    private boolean shouldShowSeparator(int position) {
        return adapter != null && !adapter.isLastItem(position);
    }

    private boolean shouldShowShadow(int position) {
        return adapter != null && adapter.isLastItem(position);
    }

    @Override
    public String getScreenName() {
        return "HelpArticlesFragment";
    }
}
