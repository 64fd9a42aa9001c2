/*
 * Shows the help sections of the category passed in its arguments. It acts as the SectionsView
 * driven by its HelpSectionPresenter and as the click listener for its rows. setupFragment builds
 * the Dagger component that supplies the presenter, and onCreate creates the adapter.
 * onViewCreated wires the list, decorations and toolbar, then asks the presenter to load the
 * category_id argument. Row taps are tracked and opened through the main activity, and taps on the
 * error view retry the same load.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.view;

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
import com.anchorfree.hotspotshield.ui.screens.help.di.DaggerHelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.di.HelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.section.presenter.HelpSectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.help.section.view.adapter.SectionsAdapter;
import com.anchorfree.hotspotshield.zendesk.data.Section;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class HelpSectionsFragment extends BaseMvpFragment implements SectionClickListener, SectionsView {

    @BindView(R.id.help_list)
    RecyclerView helpList;
    @BindView(R.id.help_progress)
    View progressBar;
    @BindView(R.id.help_error)
    View error;
    @BindView(R.id.help_toolbar)
    Toolbar toolbar;

    /**
     * createSectionPresenter reads this, so setupFragment must already have run or the lookup hits
     * null.
     */
    private HelpComponent helpComponent;
    private SectionsAdapter sectionsAdapter;

    @Override
    public MvpPresenter createPresenter() {
        return createSectionPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Preconditions.checkNotNull(context);
        // The adapter is created once per fragment, before any view exists, so onViewCreated can
        // attach the same instance each time the view is recreated.
        sectionsAdapter = new SectionsAdapter(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        helpList.setLayoutManager(new LinearLayoutManager(getContext()));
        helpList.setAdapter(sectionsAdapter);
        setupDecorations();
        setupToolbar();

        Bundle bundle = getArguments();
        Preconditions.checkNotNull(bundle);
        // Bundle.getLong returns 0 when the key is absent, so a missing category id loads category
        // 0 instead of failing.
        long categoryId = bundle.getLong("category_id");
        ((HelpSectionPresenter) presenter).loadSections(categoryId);

        // The retry captures the same categoryId, so tapping the error view repeats exactly the
        // failed request.
        error.setOnClickListener(v -> ((HelpSectionPresenter) presenter).loadSections(categoryId));
    }

    @Override
    protected void setupFragment() {
        helpComponent = DaggerHelpComponent.builder()
                .initialize(getAppComponent())
                .build();
    }

    public HelpSectionPresenter createSectionPresenter() {
        return helpComponent.getSectionPresenter();
    }

    @Override
    public void showSections(List<Section> itemList) {
        // The null guard covers a call that arrives before onCreate has created the adapter.
        if (sectionsAdapter != null) {
            sectionsAdapter.setSections(itemList);
        }
    }

    @Override
    public void showError() {
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while progress shows, so the screen does not
        // jump when hideProgress restores it.
        helpList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        helpList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSectionClick(Section section) {
        ButtonClickEvent event = new ButtonClickEvent("help_section")
                .setCategory("help")
                .setDetail(section.getName());
        getTracker().trackEvent(event);
        // The screen name is passed as the caller tag for the section being opened.
        getMainActivity().openHelpSection(section.getId(), section.getName(), "HelpSectionsFragment");
    }

    @Override
    public String getScreenName() {
        return "HelpSectionsFragment";
    }

    private void setupToolbar() {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.menu_help);
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    private void onNavigateUp(View v) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    private void setupDecorations() {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        Drawable divider = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);
        Drawable shadow = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.drop_down_shadow);

        // The two predicates split the rows: every row but the last gets the divider and only the
        // last gets the shadow. With 3 sections, positions 0 and 1 get dividers and position 2
        // gets the shadow. Both query the adapter at draw time, so they follow each setSections
        // call.
        helpList.addItemDecoration(new DividerItemDecoration(divider, this::isNotLast));
        helpList.addItemDecoration(new DividerItemDecoration(shadow, this::emitLifecycle));
    }

    private boolean isNotLast(int position) {
        return sectionsAdapter != null && !sectionsAdapter.isLastItem(position);
    }

    private boolean emitLifecycle(int position) {
        // Exact complement of isNotLast while the adapter exists; both return false if the adapter
        // is null.
        return sectionsAdapter != null && sectionsAdapter.isLastItem(position);
    }
}
