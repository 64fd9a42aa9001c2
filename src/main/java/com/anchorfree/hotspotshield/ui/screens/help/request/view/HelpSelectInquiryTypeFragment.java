/*
 * Shows the list of help inquiry types and opens the request form for the chosen one. When the
 * view is created, it puts a HelpSectionAdapter on the RecyclerView, adds row separators and a
 * shadow, then asks HelpInquiryTypePresenter to load the types. The presenter answers
 * asynchronously through showRequests, which fills the adapter. A tapped row's InquiryType key is
 * passed to the main activity to open the form. The adapter must exist before loadInquiryTypes is
 * called, because showRequests drops results while it is null.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.ui.adapter.HelpSection;
import com.anchorfree.hotspotshield.common.ui.adapter.HelpSectionAdapter;
import com.anchorfree.hotspotshield.ui.screens.help.di.DaggerHelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.di.HelpComponent;
import com.anchorfree.hotspotshield.ui.screens.help.request.presenter.HelpInquiryTypePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.model.InquiryType;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class HelpSelectInquiryTypeFragment extends BaseMvpFragment
        implements HelpRequestView2 {

    @BindView(R.id.help_toolbar)
    Toolbar toolbar;
    @BindView(R.id.inquiry_type_list)
    RecyclerView inquiryTypeList;

    /**
     * Null until onViewCreated; showRequests and the decoration predicates check for that.
     */
    private HelpSectionAdapter<InquiryType> inquiryTypeAdapter;
    private HelpComponent helpComponent;

    @Override
    protected void setupFragment() {
        helpComponent = DaggerHelpComponent.builder()
                .initialize(getAppComponent())
                .build();
    }

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_select_inquiry_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        Preconditions.checkNotNull(context);

        // Each row uses row_item_text and reports taps as a HelpSection. onInquiryTypeClicked
        // casts it back to InquiryType, which holds because only InquiryType lists reach
        // setSections here.
        inquiryTypeAdapter = new HelpSectionAdapter<>(context, R.layout.row_item_text, this::onInquiryTypeClicked);
        inquiryTypeList.setLayoutManager(new LinearLayoutManager(context));
        inquiryTypeList.setAdapter(inquiryTypeAdapter);

        setupDecorations(view);
        setupToolbar();

        // Loading starts only after the adapter is attached, so the result has somewhere to go;
        // each onViewCreated loads the list again.
        HelpInquiryTypePresenter presenter = (HelpInquiryTypePresenter) getPresenter();
        presenter.loadInquiryTypes();
    }

    private void onInquiryTypeClicked(HelpSection section) {
        onInquiryTypeSelected((InquiryType) section);
    }

    private void setupToolbar() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.help_select_inquiry_type_fragment_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
    }

    private void onNavigateUpClicked(View view) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    @Override
    public void showRequests(List<InquiryType> requestTypes) {
        if (inquiryTypeAdapter != null) {
            inquiryTypeAdapter.setSections(requestTypes);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public HelpInquiryTypePresenter providePresenter() {
        return helpComponent.getRequestFormPresenter();
    }

    private void setupDecorations(View view) {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        Drawable separator = AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);
        Drawable shadow = AppCompatResources.getDrawable(context, R.drawable.drop_down_shadow);

        // Separators between rows, a shadow below the last one.
        inquiryTypeList.addItemDecoration(new DividerItemDecoration(separator, this::isNotLastItem));
        // With 4 rows, positions 0 to 2 get a separator and position 3 gets the shadow. The two
        // predicates are exact opposites while the adapter exists, so no row gets both.
        inquiryTypeList.addItemDecoration(new DividerItemDecoration(shadow, this::isLastItem));
    }

    private boolean isNotLastItem(int position) {
        // False while the adapter is null, so neither decoration draws before the adapter exists.
        return inquiryTypeAdapter != null && !inquiryTypeAdapter.isLastPosition(position);
    }

    private boolean isLastItem(int position) {
        return inquiryTypeAdapter != null && inquiryTypeAdapter.isLastPosition(position);
    }

    private void onInquiryTypeSelected(InquiryType inquiryType) {
        // Passes the type's key (e.g. how_to), not its localized title, together with the screen
        // name "HelpRequestFragment".
        getMainActivity().openHelpRequestForm(inquiryType.getType(), "HelpRequestFragment");
    }

    @Override
    public String getScreenName() {
        // Reports the same screen name as the request form, so the two screens cannot be told
        // apart by this value.
        return "HelpRequestFragment";
    }
}
