/*
 * Shows a horizontal strip of tool widgets and sends widget taps and info-icon taps to its
 * presenter. It also routes the presenter's callbacks to screens of the main activity or to a
 * dialog. Each constructor calls initViews, which builds the component and sets up the list with a
 * diffing adapter whose clicks return through onItemClick. The presenter reports back through
 * StorageView: showStorageItems fills the list, showStorageUsage opens an info dialog, and
 * trackView, hideLoading and showEmptyState open the junk files, battery usage and data
 * consumption screens.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.SchedulerExecutor;
import com.anchorfree.hotspotshield.common.mvp.BaseLinearLayout;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.DaggerUserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.UserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.ToolsPanelPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.BatteryConsumptionItem;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder.WidgetViewHolder;

import hssb.android.free.app.R;

import java.util.List;

public class ToolsPanelLayout extends BaseLinearLayout<StorageView, ToolsPanelPresenter> implements DiffListAdapter.ItemClickListener<BatteryConsumptionItem>, StorageView {

    @BindView(R.id.tools_list)
    RecyclerView userToolsList;

    @BindView(R.id.widget_divider_top)
    View divider;
    @BindView(R.id.widget_panel)
    View widgetPanel;

    /**
     * Null until initViews runs, which is why showStorageItems checks it.
     */
    private DiffListAdapter<BatteryConsumptionItem> widgetsAdapter;
    /**
     * Built in initViews and needed by createPresenter, so initViews must run first.
     */
    private UserToolsComponent component;

    @Override
    public ToolsPanelPresenter createPresenter() {
        return component.toolAction();
    }

    public ToolsPanelLayout(Context context) {
        super(context);
        initViews();
    }

    public ToolsPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ToolsPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public ToolsPanelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Uses widgetPanel and userToolsList, so those fields must already be bound when the
     * superclass constructor returns.
     */
    private void initViews() {
        component = DaggerUserToolsComponent.builder()
                .appComponent(getAppComponent())
                .build();

        widgetPanel.setVisibility(VISIBLE);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userToolsList.setLayoutManager(layoutManager);
        // This layout is the item click listener, so taps on the list reach onItemClick. List
        // diffing runs on the IO scheduler.
        widgetsAdapter = new DiffListAdapter<>(
                this::createWidgetViewHolder,
                this,
                new SchedulerExecutor(component.schedulers().getIoScheduler())
        );
        userToolsList.setAdapter(widgetsAdapter);

        // The dimensions are rounded to whole pixels for the item offsets.
        final int betweenSpacing = Math.round(getResources().getDimension(R.dimen.user_tools_widget_between_spacing));
        final int topBottomPadding = Math.round(getResources().getDimension(R.dimen.user_tools_widget_top_bottom_padding));

        userToolsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the same space on both sides, so neighbours end up twice that
                // far apart. For example, a spacing of 8 px gives 16 px between items and 8 px at
                // each end.
                outRect.set(betweenSpacing, topBottomPadding, betweenSpacing, topBottomPadding);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, including re-attaching after a detach.
        presenter.clearDisposables();
    }

    private DiffListAdapter.ItemViewHolder<BatteryConsumptionItem> createWidgetViewHolder(ViewGroup parent,
            int viewType, DiffListAdapter.ViewHolderClickListener l) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View itemView = inflater.inflate(R.layout.row_item_widget, parent, false);

        // The listener supplied by the adapter is passed through, which is how item taps reach
        // onItemClick.
        return new WidgetViewHolder<>(itemView, l);
    }

    @Override
    public void showStorageItems(List<BatteryConsumptionItem> items) {
        if (widgetsAdapter != null) {
            widgetsAdapter.submitList(items);
        }
    }

    @Override
    protected void setUp() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_tools_panel, this, true);
    }

    @Override
    public void onItemClick(BatteryConsumptionItem item, View view) {
        // The info icon opens the widget's description. A tap anywhere else on the widget triggers
        // its action.
        if (view.getId() == R.id.info_image_view) {
            onWidgetInfoClicked(item);
        } else {
            onWidgetClicked(item);
        }
    }

    public void onWidgetClicked(DiffListAdapter.DiffItem item) {
        // The item's view type is what tells the presenter which widget was tapped.
        presenter.onWidgetClicked(item.getViewType());
    }

    public void onWidgetInfoClicked(DiffListAdapter.DiffItem item) {
        presenter.onWidgetInfoClicked(item.getViewType());
    }

    @Override
    public void trackView() {
        // Opens the junk files screen, tagged with this panel's name as the source.
        getMainActivity().showJunkFiles("ToolsPanelFragment");
    }

    @Override
    public void showStorageUsage(int title, int description) {
        // title and description are resource ids passed straight to the dialog.
        getMainActivity().getDialogController().show(Dialogs.customDialog("WidgetInfoDialog", title, description));

    }

    @Override
    public void hideLoading() {
        // Opens the battery usage screen.
        getMainActivity().showBatteryUsage("ToolsPanelFragment");
    }

    @Override
    public void showEmptyState() {
        // Opens the data consumption screen.
        getMainActivity().showDataConsumption("ToolsPanelFragment");
    }

    @Override
    public String getViewName() {
        return "ToolsPanelFragment";
    }

}
