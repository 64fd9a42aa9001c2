/*
 * Shows installed apps as a grid the user can tap to select or deselect, wiring the component,
 * presenter, adapter and views together. setupFragment builds the component, which later supplies
 * the presenter and the Picasso instance the adapter needs in onCreate. onViewCreated configures
 * the toolbar and grid and asks the presenter to load apps; the presenter answers through the
 * AppListView methods. The adapter gets this fragment as its listener, so item taps come back
 * through onAppItemClicked to be tracked and persisted.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.DimensionUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.applist.component.AppListComponent;
import com.anchorfree.hotspotshield.ui.screens.applist.component.DaggerAppListComponent;
import com.anchorfree.hotspotshield.ui.screens.applist.presenter.AppListPresenter;
import com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.AppListAdapter;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class AppListFragment extends BaseMvpFragment
		implements
			AppListItemListener,
			AppListView {

	private static final String LOG_TAG = "AppListFragment";

	/**
	 * Built in setupFragment and read by providePresenter and onCreate, so both rely on
	 * setupFragment having run first.
	 */
	private AppListComponent appListComponent;

	@BindView(R.id.app_list_toolbar)
	Toolbar toolbar;
	@BindView(R.id.app_list_progress)
	ProgressBar progressBar;
	@BindView(R.id.app_list_others_grid)
	RecyclerView appsRecyclerView;
	@BindView(R.id.app_list_error)
	View error;

	private AppListAdapter adapter;

	@Override
	public MvpPresenter createPresenter() {
		return providePresenter();
	}

	@Override
	protected void setupFragment() {
		appListComponent = DaggerAppListComponent.builder()
				.appComponent(getAppComponent())
				.build();
	}

	public AppListPresenter providePresenter() {
		return appListComponent.getPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		Preconditions.checkNotNull(context);
		adapter = new AppListAdapter(context, appListComponent.getPicasso(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflate view
		View root = inflater.inflate(R.layout.app_list_fragment, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupToolbar();
		int columns = calculateColumns();
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
	// Position 0 takes a whole row and every later position takes one cell; with 4 columns the
	// first item fills row one and the rest sit four to a row.
	layoutManager.setSpanSizeLookup(
				new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int i) {
						// the first row spans the full width
						return i == 0 ? columns : 1;
					}
				});
		appsRecyclerView.setLayoutManager(layoutManager);
		appsRecyclerView.setAdapter(adapter);
		((AppListPresenter) presenter).loadApps();
	}

	private int calculateColumns() {
		Context context = getContext();
		Preconditions.checkNotNull(context);
		// Example: a 1080-pixel-wide screen and a 240-pixel item size give 1080 / 240 = 4.5, cast
		// down to 4 columns.
		float minGroupWidth = context.getResources().getDimension(R.dimen.app_item_size);
		if (minGroupWidth > 0) {
			return (int) (DimensionUtils.getScreenWidth(LOG_TAG, getMainActivity()) / minGroupWidth);
		} else {
			// Falls back to 4 columns when the dimension is zero or negative, which also avoids
			// dividing by it.
			return 4;
		}
	}

	private void setupToolbar() {
		Context context = getContext();
		Preconditions.checkNotNull(context);
		toolbar.setNavigationIcon(R.drawable.ic_close_dark_grey_24dp);
		toolbar.setTitle(R.string.screen_app_list_title);
		toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
		toolbar.setNavigationOnClickListener(this::onCloseClicked);
	}

	private void onCloseClicked(View view) {
		getTracker().trackEvent(
				new ButtonClickEvent("btn_close"));
		// getFragmentManager returns null once the fragment is detached; in that case the close
		// tap is only tracked.
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			fragmentManager.popBackStack();
		}
	}

	@Override
	public void showLoading() {
		appsRecyclerView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		// GONE clears any earlier error, since showContent alone leaves the error view as it was.
		error.setVisibility(View.GONE);
	}

	@Override
	public void showContent() {
		progressBar.setVisibility(View.INVISIBLE);
		appsRecyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showError() {
		appsRecyclerView.setVisibility(View.INVISIBLE);
		error.setVisibility(View.VISIBLE);
	}

	@Override
	public void showApps(List<AppListItem> items) {
		adapter.setItems(items);
	}

	@Override
	public void onAppItemClicked(AppListItem item) {
		// The detail reflects the item's selected flag at click time, and the same item is then
		// passed on so the presenter stores that flag for its package.
		getTracker().trackEvent(
				new ButtonClickEvent("btn_select_app")
						.setCategory(LOG_TAG)
						.setDetail(item.isSelected() ? "select" : "deselect")
						.setPackageId(item.getAppPackage()));
		((AppListPresenter) presenter).updateAppSelection(item);
	}

	@Override
	public String getScreenName() {
		return LOG_TAG;
	}
}
