/*
 * Shows a horizontal list of tool widgets and turns taps on them, or on the scan button, into
 * tracking events, presenter calls or navigation. In onViewCreated the list gets an adapter. Its
 * items come from a ToolsItemsSource over the component's tools provider, and createViewHolder
 * makes its rows; the presenter can replace the items through setTools. Item taps arrive in
 * onItemClicked and pass through handleToolAction. The component built in initComponent must exist
 * before createPresenter and before onViewCreated.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.ToolsItemsSource;
import com.anchorfree.hotspotshield.common.base.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter;
import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter.AdapterItem;
import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter.ItemClickListener;
import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter.ItemClickListener2;
import com.anchorfree.hotspotshield.common.ui.adapter.RecyclerViewAdapter.ItemViewHolder;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.ToolsPanelComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.ToolsPanelComponentBuilder;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.ToolsPanelPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder.BatteryWidgetViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class ToolsPanelFragment extends BaseMvpFragment implements ItemClickListener<AdapterItem>,
        ToolsPanelView {

    @BindView(R.id.tools_list)
    RecyclerView userToolsList;

    private ToolsPanelComponent component;

    /**
     * Stays null until onViewCreated, and setTools skips updates while it is null.
     */
    private RecyclerViewAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        userToolsList.setLayoutManager(linearLayoutManager);
        // Passing this fragment as the click listener routes item taps back to onItemClicked. The
        // component must already be built at this point.
        adapter = new RecyclerViewAdapter(this::createViewHolder, this,
                new ToolsItemsSource(component.toolsProvider()));
        userToolsList.setAdapter(adapter);

        // The value is rounded to whole pixels because Rect offsets are ints, so 7.6px becomes 8.
        int padding = Math.round(getResources().getDimension(R.dimen.user_tools_widget_padding));

        // horizontal spacing around each tool widget
        userToolsList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the padding on its left and right, so two neighbors sit twice
                // the padding apart and each end of the list keeps one padding. For example, a
                // padding of 8 gives 16px between items.
                outRect.set(padding, 0, padding, 0);
            }
        });

    }


    /**
     * Maps a view type id to a row holder. Only the battery widget type is handled, and any other
     * type fails with its resource name in the message.
     */
    private ItemViewHolder<? extends AdapterItem> createViewHolder(ViewGroup parent, int viewType,
                                                                   ItemClickListener2 itemClickListener2) {
        switch (viewType) {
            case R.id.battery_widget_item_type_id: {
                View v = getLayoutInflater().inflate(R.layout.row_item_battery_widget, parent, false);
                return new BatteryWidgetViewHolder(v, itemClickListener2);
            }
            default:
                throw new IllegalArgumentException(
                        "Unknown type:" + getContext().getResources().getResourceName(viewType));
        }
    }

    /**
     * Opens the scanner through the router. This is a different call from showScanScreen, which
     * uses openScanScreen.
     */
    @OnClick
    void onScanButtonClicked(){
        getRouter().openScanner(getScreenName());
    }


    @Override
    public void onItemClicked(AdapterItem item, View clickedView) {
        handleToolAction(item);
    }

    @Override
    public void setTools(List<? extends AdapterItem> tools) {
        if (adapter != null) {
            adapter.setItems(tools);
        }
    }

    @Override
    protected void initComponent() {
        component = ToolsPanelComponentBuilder.builder()
                .appComponent(getAppComponent())
                .build();
    }

    /**
     * A tap on the battery widget is also tracked as a "btn_battery" event in the "widgets"
     * category. Every item, whatever its type, is then passed to the presenter.
     */
    public void handleToolAction(AdapterItem item) {
        switch (item.getTypeId()) {
            case R.id.battery_widget_item_type_id:
                TrackingEvent2 event = new TrackingEvent2("btn_battery", getScreenName());
                event.setCategory("widgets");
                getTracker().track(event);
                break;
            default:
        }
        ((ToolsPanelPresenter) presenter).onToolClicked(item);
    }

    @Override
    public String getScreenName() {
        return "ToolsPanelFragment";
    }

    public ToolsPanelPresenter providePresenter() {
        return component.presenter();
    }

    /**
     * Navigation requested by the presenter, tagged with this screen's name.
     */
    @Override
    public void showScanScreen() {
        getRouter().openScanScreen(getScreenName());
    }


}
