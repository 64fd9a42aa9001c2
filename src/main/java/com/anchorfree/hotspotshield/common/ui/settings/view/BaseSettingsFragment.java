/*
 * Fragment base for settings screens that shows the presenter's SettingsViewModel in a
 * RecyclerView. Its adapter forwards value changes to saveSetting and taps to onSettingClicked.
 * Three item decorations, a divider and two shadows, decide where to draw by comparing adapter
 * view types: rows of type 0 against all other rows. showSettings only hands the model's items to
 * the adapter. Subclasses supply the toolbar setup.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.ui.settings.presenter.SettingsPresenter;
import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.SettingsAdapter;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsViewModel;

import hssb.android.free.app.R;

public abstract class BaseSettingsFragment<T extends SettingsView>
        extends BaseMvpFragment<T, SettingsPresenter<T>> implements SettingsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.settings_list)
    RecyclerView settingsList;

    /**
     * Built in onCreate rather than with the view, so the same adapter and its items are
     * reattached if the view is recreated.
     */
    private SettingsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Preconditions.checkNotNull(context);
        // The listener resolves getPresenter() at the moment of each event rather than holding a
        // presenter reference.
        adapter = new SettingsAdapter(
                context,
                new SettingsAdapter.SettingsChangeListener() {
                    @Override
                    public <U> void onSettingValueChanged(String key, U newValue) {
                        getPresenter().saveSetting(key, newValue);
                    }

                    @Override
                    public void onSettingClicked(String key) {
                        getPresenter().onSettingClicked(key);
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        settingsList.setLayoutManager(layoutManager);
        settingsList.setAdapter(adapter);
        setupItemDecorations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        getPresenter().clearDisposables();
    }

    protected abstract void setupToolbar(Toolbar toolbar);

    private void setupItemDecorations() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        // This divider is drawn under a non-0 row only when another non-0 row directly follows it.
        Drawable divider =
                AppCompatResources.getDrawable(context, R.drawable.settings_item_divider);
        DividerItemDecoration decoration = new DividerItemDecoration(
                divider, new DividerItemDecoration.DecorationFilter() {
            @Override
            public boolean needToDecorate(int position) {
                return isFollowedByItem(position);
            }
        });
        // getDimension returns pixels as a float, and the cast drops the fraction, so 15.75
        // becomes 15.
        int leftInset = (int) getResources().getDimension(R.dimen.settings_divider_left_padding);
        decoration.setInsetLeft(leftInset);
        settingsList.addItemDecoration(decoration);

        // This shadow goes under the row that isLastInGroup picks.
        Drawable topDrawable = AppCompatResources.getDrawable(context, R.drawable.settings_group_top_shadow);
        DividerItemDecoration topDecoration = new DividerItemDecoration(
                topDrawable, new DividerItemDecoration.DecorationFilter() {
            @Override
            public boolean needToDecorate(int position) {
                return isLastInGroup(position);
            }
        });
        settingsList.addItemDecoration(topDecoration);

        // This shadow goes on every row whose view type is 0.
        Drawable bottomDrawable = AppCompatResources.getDrawable(context, R.drawable.settings_group_bottom_shadow);
        DividerItemDecoration bottomDecoration = new DividerItemDecoration(
                bottomDrawable, new DividerItemDecoration.DecorationFilter() {
            @Override
            public boolean needToDecorate(int position) {
                return emitLifecycle(position);
            }
        });
        settingsList.addItemDecoration(bottomDecoration);
    }

    private boolean emitLifecycle(int position) {
        return adapter.getItemViewType(position) == 0;
    }

    /**
     * For view types [0,1,1,0,1], position 1 is true, because position 2 exists and is non-0.
     * Position 2 is false because position 3 is type 0. Position 4 is false because position 5 is
     * past the count of 5.
     */
    private boolean isFollowedByItem(int position) {
        final int positionFollowing = position + 1;
        return adapter.getItemViewType(position) != 0
                && adapter.getItemCount() > positionFollowing
                && adapter.getItemViewType(positionFollowing) != 0;
    }

    /**
     * The mirror of isFollowedByItem: for [0,1,1,0,1], positions 2 and 4 are true (one is followed
     * by type 0, the other by the end of the list), and position 1 is false.
     */
    private boolean isLastInGroup(int position) {
        final int positionFollowing = position + 1;
        return adapter.getItemViewType(position) != 0
                && (adapter.getItemCount() <= positionFollowing
                || adapter.getItemViewType(positionFollowing) == 0);
    }

    @Override
    public void showSettings(SettingsViewModel state) {
        adapter.setItems(state.getSettingItems());
    }
}
