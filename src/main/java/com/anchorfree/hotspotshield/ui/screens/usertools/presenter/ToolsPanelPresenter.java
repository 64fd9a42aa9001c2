/*
 * Supplies the tools panel with its widget list and turns taps on a widget, or on its info
 * control, into a button-click analytics event followed by one view call. Widgets are identified
 * by resource ids: the three ids built by buildWidgetList are the only ones the click methods
 * handle, and any other id throws IllegalArgumentException.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.presenter;

import android.os.Build;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.StorageView;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.BatteryConsumptionItem;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ToolsPanelPresenter extends BasePresenter<StorageView> {

	private final Tracker2 tracker;

	@Inject
	public ToolsPanelPresenter(Tracker2 tracker) {
		this.tracker = tracker;
	}

	/**
	 * Despite its name, this pushes the widget list to the view; an attached view is required and
	 * is first passed to Preconditions.checkNotNull.
	 */
	public void clearDisposables() {
		StorageView view = getView();
		Preconditions.checkNotNull(view);
		view.showStorageItems(buildWidgetList());
	}

    private List<BatteryConsumptionItem> buildWidgetList() {
        List<BatteryConsumptionItem> widgetItems = new ArrayList<>();
        // The battery widget is only offered on Lollipop (API 21) and later; below that the list
        // holds two items, junk files and then data consumption.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            widgetItems.add(new BatteryConsumptionItem(R.id.battery_widget_item_type_id,
                    R.string.user_tool_battery_title,
                    R.string.user_tool_battery_button_label,
                    R.drawable.ic_user_tool_battery, false, false));
        }
        // Every widget is built with both trailing flags false.
        widgetItems.add(new BatteryConsumptionItem(R.id.junk_files_widget_item_type_id,
                R.string.user_tool_junk_files_title,
                R.string.user_tool_junk_files_button_label,
                R.drawable.ic_user_tool_junk_files, false, false));
        widgetItems.add(new BatteryConsumptionItem(R.id.data_consumption_widget_item_type_id,
                R.string.user_tool_data_consumption_title,
                R.string.user_tool_data_consumption_button_label,
                R.drawable.ic_user_tool_data_consumption, false, false));
        return widgetItems;
    }

	/**
	 * Taps after detach are ignored. Each known id tracks its own button name under
	 * "ToolsPanelFragment" with detail "widgets" before calling the view.
	 */
	public void onWidgetClicked(int widgetId) {
		StorageView view = getView();
        if (view == null) {
            return;
        }
        switch (widgetId) {
            case R.id.battery_widget_item_type_id:
                ButtonClickEvent batteryEvent = new ButtonClickEvent("btn_battery", "ToolsPanelFragment");
                batteryEvent.setDetail("widgets");
                tracker.trackEvent(batteryEvent);
                // A battery tap asks the view to hideLoading.
                view.hideLoading();
                break;
            case R.id.junk_files_widget_item_type_id:
                ButtonClickEvent junkFilesEvent = new ButtonClickEvent("btn_junk_files", "ToolsPanelFragment");
                junkFilesEvent.setDetail("widgets");
                tracker.trackEvent(junkFilesEvent);
                // A junk-files tap asks the view to trackView.
                view.trackView();
                break;
            case R.id.data_consumption_widget_item_type_id:
                ButtonClickEvent dataConsumptionEvent = new ButtonClickEvent("btn_data_consumption", "ToolsPanelFragment");
                dataConsumptionEvent.setDetail("widgets");
                tracker.trackEvent(dataConsumptionEvent);
                // A data-consumption tap asks the view for its empty state.
                view.showEmptyState();
                break;
            default:
                // Fails fast for an id outside the three built widgets.
                throw new IllegalArgumentException("Unknown widgetId: " + widgetId);
        }
	}

	/**
	 * Same dispatch as onWidgetClicked, but with "_info" event names; each case passes a title and
	 * info string pair to showStorageUsage.
	 */
	public void onWidgetInfoClicked(int widgetId) {
        StorageView view = getView();
        if (view == null) {
            return;
        }
        switch (widgetId) {
            case R.id.battery_widget_item_type_id:
                ButtonClickEvent batteryEvent = new ButtonClickEvent("btn_battery_info", "ToolsPanelFragment");
                batteryEvent.setDetail("widgets");
                tracker.trackEvent(batteryEvent);
                view.showStorageUsage(R.string.battery_widget_title, R.string.widget_info_battery);
                break;
            case R.id.junk_files_widget_item_type_id:
                ButtonClickEvent junkFilesEvent = new ButtonClickEvent("btn_junk_files_info", "ToolsPanelFragment");
                junkFilesEvent.setDetail("widgets");
                tracker.trackEvent(junkFilesEvent);
                view.showStorageUsage(R.string.screen_junk_files_title, R.string.widget_info_junk);
                break;
            case R.id.data_consumption_widget_item_type_id:
                ButtonClickEvent dataConsumptionEvent = new ButtonClickEvent("btn_data_consumption_info", "ToolsPanelFragment");
                dataConsumptionEvent.setDetail("widgets");
                tracker.trackEvent(dataConsumptionEvent);
                view.showStorageUsage(R.string.screen_vpn_data_consumption_title, R.string.widget_info_data_consumption);
                break;
            default:
                throw new IllegalArgumentException("Unknown widgetId: " + widgetId);
        }
	}
}
