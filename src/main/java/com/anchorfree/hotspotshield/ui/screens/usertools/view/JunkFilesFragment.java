/*
 * Runs a junk file scan, lists the found files by category, lets the user tick groups and clean
 * them, and asks for write-storage permission. The presenter drives the screen through the
 * JunkCleanerView callbacks. onViewCreated starts analyzeJunkFiles. showScanning and
 * showJunkGroupsSummary replace the analyzing header with an animated result header. showTotalSize
 * and showCleanedSize refresh the size labels and the button text as ticks change. The permission
 * flow runs through hideProgress, onRequestPermissionsResult and a "Request_Permission" dialog,
 * whose positive answer opens the system app settings and sets needsReload so that onResume runs
 * the scan again.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.ads.natives.NativeAdAdapter;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.SchedulerExecutor;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.DaggerUserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.UserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.JunkFilesPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.JunkGroupItem;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder.JunkFilesViewHolder;
import com.anchorfree.hotspotshield.ui.widget.CircularProgressBar;

import hssb.android.free.app.R;

import java.util.List;

/**
 * createPresenter reads component, which only setupFragment assigns, so setupFragment must run
 * before the presenter is created.
 */
public class JunkFilesFragment extends BaseMvpFragment<JunkCleanerView, JunkFilesPresenter>
        implements JunkCleanerView {

    // region View
    @BindView(R.id.files_list)
    RecyclerView junkCategoriesList;
    @BindView(R.id.junk_files_root_vew)
    ViewGroup rootView;
    @BindView(R.id.progress_bar)
    CircularProgressBar progressBar;
    @BindView(R.id.clean_progress)
    View cleanProgress;

    @BindView(R.id.junk_files_size_text_view)
    TextView sizeTextView;
    @BindView(R.id.junk_files_unit_text_view)
    TextView unitTextView;
    @BindView(R.id.analyze_junk_files_header)
    View analyzeJunkFilesHeader;
    @BindView(R.id.header_background_view)
    View headerBackgroundView;
    @BindView(R.id.widget_result_image_view)
    ImageView widgetResultImageView;
    @BindView(R.id.result_title_text_view)
    TextView resultTitleTextView;
    @BindView(R.id.time_text_view)
    TextView timeTextView;
    @BindView(R.id.details_text_view)
    TextView detailsTextView;
    @BindView(R.id.load_indicator)
    ProgressBar loadIndicator;
    @BindView(R.id.clean_junk_files_btn)
    Button cleanJunkFilesButton;
    @BindView(R.id.analyzing_header_group)
    Group analyzingHeaderGroup;
    @BindView(R.id.result_header_group)
    Group resultHeaderGroup;
    // endregion

    private DiffListAdapter<JunkGroupItem> junkCategoriesAdapter;

    /**
     * Built in setupFragment. It supplies the presenter, and the IO scheduler that the list
     * adapter diffs on.
     */
    private UserToolsComponent component;

    /**
     * True from the moment requestPermissions is called until its result arrives. hideProgress
     * checks it so the same request is not issued twice, and it is saved and restored across
     * recreation.
     */
    private boolean isWaitingForPermission = false;
    /**
     * Null until showCleanError creates it. While it is null, addNativeAd drops ads and a
     * zero-file result hides the list instead of showing ads.
     */
    private NativeAdAdapter adapter;

    /**
     * Set when the user is sent to app settings. onResume then reruns the analysis once and clears
     * it.
     */
    private boolean needsReload = false;

    @Override
    public JunkFilesPresenter createPresenter() {
        // Throws NullPointerException if setupFragment has not built component yet.
        return component.featureHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default is the current field value, so a bundle without the key leaves it false
            // on first creation.
            isWaitingForPermission = savedInstanceState.getBoolean("isWaitingForPermission", isWaitingForPermission);
        }

        return inflater.inflate(R.layout.fragment_junk_files, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisted so that a recreated fragment knows a permission request is already pending and
        // does not fire another one.
        outState.putBoolean("isWaitingForPermission", isWaitingForPermission);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();

        // The second argument is the click listener, passed as null. Row clicks are handled by the
        // view holder's own callback instead, and list diffing runs on the IO scheduler.
        junkCategoriesAdapter = new DiffListAdapter<>(
                this::createJunkFileViewHolder,
                null,
                new SchedulerExecutor(component.schedulers().getIoScheduler())
        );
        junkCategoriesList.setLayoutManager(new LinearLayoutManager(junkCategoriesList.getContext()));
        junkCategoriesList.setAdapter(junkCategoriesAdapter);

        Drawable divider =
                AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);

        // canDrawDivider returns true for every position, so every row gets a separator.
        junkCategoriesList.addItemDecoration(new DividerItemDecoration(divider, i -> canDrawDivider(i)));

        // A scan starts on every view creation. needsReload is cleared because this scan already
        // covers it, so onResume will not start a second one.
        getPresenter().analyzeJunkFiles();
        needsReload = false;
    }

    private static boolean canDrawDivider(int pos) {
        return true;
    }

    private DiffListAdapter.ItemViewHolder createJunkFileViewHolder(ViewGroup parent, int viewType,
            DiffListAdapter.ViewHolderClickListener l) {
        return new JunkFilesViewHolder(
                getLayoutInflater().inflate(R.layout.row_item_junk_files, parent, false), this::onJunkItemClicked);
    }

    private void onJunkItemClicked(RecyclerView.ViewHolder holder, View v) {
        // Only checkbox taps change the selection, so only they make the presenter recompute the
        // total size. Taps anywhere else on a row do nothing.
        if (v.getId() == R.id.check_box) {
            getPresenter().refreshTotalSize();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate rather than with the view, so the permission rationale dialog's
        // answer is received even if the view is recreated. addDisposable takes ownership of the
        // subscription.
        addDisposable(
                getDialogPresenter().observeResult("Request_Permission")
                        .subscribe(this::onPermissionDialogResult)
        );
    }

    private void onPermissionDialogResult(DialogResult dialogResult) throws Exception {
        // The positive button sends the user to settings and marks a rescan for when they return.
        // Any other button counts as a denial, which tracks a cancel and leaves the screen.
        if (dialogResult.getButton() == DialogResult.DialogButton.POSITIVE) {
            openAppSettings();
            needsReload = true;
        } else {
            onPermissionDenied();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from app settings, where the permission may now be granted.
        if (needsReload) {
            getPresenter().analyzeJunkFiles();
            needsReload = false;
        }
    }

    @Override
    public String getScreenName() {
        return "JunkFilesFragment";
    }

    @OnClick(R.id.data_consumption_bnt)
    void onDataConsumptionClicked() {
        // This screen is popped off the back stack before the data consumption screen opens, so
        // pressing back does not return here.
        showEmptyState();

        ButtonClickEvent event = new ButtonClickEvent("btn_data_consumption", "JunkFilesFragment");
        getTracker().trackEvent(event);

        getMainActivity().showDataConsumption("JunkFilesFragment");
    }

    @Override
    protected void setupFragment() {
        component = DaggerUserToolsComponent.builder().appComponent(getAppComponent()).build();
    }

    @OnClick(R.id.clean_junk_files_btn)
    public void onCleanButtonClicked() {
        getPresenter().startCleaning();
        ButtonClickEvent event = new ButtonClickEvent("btn_clean",
                "JunkFilesFragment");
        // The detail tag is "widgets", the same tag used by the permission button events below.
        event.setDetail("widgets");
        getTracker().trackEvent(event);
    }

    @Override
    public void showJunkGroups(List<JunkGroupItem> items) {
        // The load indicator is hidden as soon as the first group list arrives.
        loadIndicator.setVisibility(View.GONE);
        // The adapter exists only after onViewCreated, so a presenter callback that arrives
        // earlier is dropped.
        if (junkCategoriesAdapter != null) {
            junkCategoriesAdapter.submitList(items);
        }
    }

    @Override
    public void showJunkGroupsSummary(List<JunkGroupItem> items, long duration, long foundSize, int filesCount) {
        if (junkCategoriesAdapter != null) {
            junkCategoriesAdapter.submitList(items);
        }

        // The summary header appears 500 ms after the list is submitted. showDelayedResult
        // rechecks rootView because the views may have been unbound in the meantime.
        junkCategoriesList.postDelayed(() -> showDelayedResult(duration, foundSize, filesCount), 500);
    }

    @Override
    public void updateJunkGroup(JunkGroupItem item) {
        if (junkCategoriesAdapter != null) {
            junkCategoriesAdapter.updateItem(item);
        }
    }

    private void showDelayedResult(long duration, long foundSize, int filesCount) {
        // unbind sets rootView to null, so a null here means the view is gone and nothing is
        // updated.
        if (rootView != null) {
            showResult(duration, foundSize, filesCount, false);
        }
    }

    @Override
    public void showScanning() {
        // Scanning reuses the result layout with all zeros. filesCount 0 selects the green
        // "completed" header, and isScanning hides the time and details lines.
        showResult(0, 0, 0, true);
    }

    /**
     * Switches the header from the analyzing state to the result state. It picks a red header with
     * a clean button when filesCount is above 0, and a green header without one when it is 0.
     */
    private void showResult(long duration, long foundSize, int filesCount, boolean isScanning) {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        TransitionSet set = new TransitionSet();

        // Runs in two stages: the outgoing views fade out while colours change, then bounds move
        // and the new views fade in.
        set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        set.addTransition(new TransitionSet() {
            {
                setOrdering(TransitionSet.ORDERING_TOGETHER);
                addTransition(new Fade(Fade.OUT));
                addTransition(new com.anchorfree.hotspotshield.common.ui.transition.RecolorTransition());
            }
        });
        set.addTransition(new TransitionSet() {
            {
                setOrdering(TransitionSet.ORDERING_TOGETHER);
                addTransition(new androidx.transition.ChangeBounds());
                addTransition(new Fade(Fade.IN));
            }
        });
        // This must be called before the visibility and text changes below, because it records the
        // starting layout and animates to whatever those changes produce.
        TransitionManager.beginDelayedTransition(rootView, set);

        loadIndicator.setVisibility(View.GONE);
        analyzeJunkFilesHeader.setVisibility(View.GONE);
        analyzingHeaderGroup.setVisibility(View.GONE);

        resultHeaderGroup.setVisibility(View.VISIBLE);

        if (isScanning) {
            timeTextView.setVisibility(View.GONE);
            detailsTextView.setVisibility(View.GONE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            // Integer division truncates the time, so a duration of 2750 ms shows as 2 seconds.
            timeTextView.setText(getString(R.string.screen_widget_x_sec, duration / 1000));
            detailsTextView.setVisibility(View.VISIBLE);
            // filesCount both selects the plural form and fills the number. For example, 1 file
            // picks the singular form.
            detailsTextView.setText(getResources().getQuantityString(
                    R.plurals.screen_junk_files_found, filesCount, filesCount));
        }

        if (filesCount == 0) {

            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            cleanJunkFilesButton.setVisibility(View.INVISIBLE);

            // A scanning call always reaches this branch because it passes 0, so only a finished
            // scan can show the "no files found" title.
            resultTitleTextView.setText(isScanning
                    ? R.string.screen_junk_files_completed
                    : R.string.screen_junk_files_no_files_found);

            widgetResultImageView.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_check_blue_24dp));

            headerBackgroundView.setBackground(new ColorDrawable(getResources().getColor(R.color.hss_green)));

            // With an ad adapter (which exists after showCleanError), the list switches from junk
            // groups to ads. Otherwise bottomToBottom is set to 0, ConstraintLayout's parent id,
            // so the header background stretches to the bottom of the layout, and the list is
            // hidden.
            if (adapter != null) {
                junkCategoriesList.setAdapter(adapter);
            } else {
                ((ConstraintLayout.LayoutParams) headerBackgroundView.getLayoutParams()).bottomToBottom = 0;
                headerBackgroundView.requestLayout();

                junkCategoriesList.setVisibility(View.GONE);
            }
        } else {
            cleanJunkFilesButton.setVisibility(View.VISIBLE);
            // foundSize is formatted with the true option, the same as the total size label,
            // unlike the clean button.
            resultTitleTextView.setText(
                    getResources().getString(
                            R.string.screen_junk_files_x_mb_found,
                            FileSize.fromBytesWithOptions(context, foundSize, true).getFormatted()
                    )
            );
            widgetResultImageView.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_widget_threat));

            headerBackgroundView.setBackground(new ColorDrawable(getResources().getColor(R.color.hss_red)));
        }
    }

    @Override
    public void addNativeAd(NativeAdWrapper nativeAdWrapper) {
        // Ads that arrive before showCleanError has created the adapter are discarded.
        if (adapter != null) {
            adapter.addNativeAdd(nativeAdWrapper);
        }
    }

    @Override
    public void emitLifecycle(int progress) {
        progressBar.setProgressWithAnimation(progress);
    }

    @Override
    public void showTotalSize(long totalSize) {
        // Number and unit go into separate text views. The true option here differs from the false
        // passed in showCleanedSize.
        FileSize fileSize = FileSize.fromBytesWithOptions(getContext(), totalSize, true);
        sizeTextView.setText(fileSize.getNumber());
        unitTextView.setText(fileSize.getUnit());
    }

    @Override
    public void showCleanedSize(long cleanedSize) {
        cleanJunkFilesButton.setText(getString(R.string.screen_junk_files_clean_btn,
                FileSize.fromBytesWithOptions(cleanJunkFilesButton.getContext(), cleanedSize, false).getFormatted()));
    }

    @Override
    public void showCleaning() {
        cleanProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCleanComplete() {
        cleanProgress.setVisibility(View.GONE);
    }

    @Override
    public void showCleanError() {
        // Only creates the ad adapter and shows nothing by itself. A later zero-file result swaps
        // it into the list, and addNativeAd starts feeding it.
        adapter = new NativeAdAdapter(getContext(), "JunkFilesFragment");
    }

    @Override
    public void hideProgress() {
        // Runtime permissions apply from API 23. The dialog view event is tracked on every call,
        // even when a request is already pending and none is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            UiViewEvent permissionDialogEvent =
                    new UiViewEvent("Write_Storage_Permission_Dialog", "JunkFilesFragment");
            permissionDialogEvent.setDetail("Write_Storage_Permission_Dialog");
            getTracker().trackEvent(permissionDialogEvent);

            String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,};

            if (!isWaitingForPermission) {
                // 1001 is the request code that onRequestPermissionsResult matches.
                requestPermissions(perms, 1001);
                isWaitingForPermission = true;
            }
        } else {
            // Below API 23 no runtime permission is requested, and the presenter's disposables are
            // cleared directly.
            getPresenter().clearDisposables();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            // Cleared first, so that calling hideProgress below can issue a new request.
            isWaitingForPermission = false;
            // An empty result means the request was interrupted, so the permission is requested
            // again.
            if (grantResults.length == 0) {
                hideProgress();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ButtonClickEvent event = new ButtonClickEvent("btn_ok", "Write_Storage_Permission_Dialog");
                event.setDetail("widgets");
                getTracker().trackEvent(event);
                // Granted: the grant is tracked and the presenter's disposables are cleared.
                getPresenter().clearDisposables();
            } else {
                ButtonClickEvent event = new ButtonClickEvent("btn_cancel", "Write_Storage_Permission_Dialog");
                event.setDetail("widgets");
                getTracker().trackEvent(event);

                // Denied: a rationale dialog is shown. Its answer returns through the
                // "Request_Permission" subscription to onPermissionDialogResult.
                getDialogPresenter()
                        .showDialog(Dialogs.requestPermissionDialog(R.string.screen_junk_request_permission_text),
                                1
                        );
            }
        }
    }

    private void onPermissionDenied() {
        ButtonClickEvent event = new ButtonClickEvent("btn_cancel", "Write_Storage_Permission_Dialog");
        event.setDetail("widgets");
        getTracker().trackEvent(event);

        // Leaving the screen is the only outcome once permission is finally refused.
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        FragmentManager fragmentManager = getFragmentManager();
        // Throws when the fragment is not attached. Otherwise it pops the top back stack entry,
        // which closes this screen.
        if (fragmentManager == null) {
            throw new IllegalStateException("FragmentManager is null");
        }
        fragmentManager.popBackStack();
    }

    private void openAppSettings() {
        try {
            // Opens the app's own details page in system settings, where the user can grant the
            // permission by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package name is fixed in this code rather than read from the context.
            Uri uri = Uri.fromParts("package", "hssb.android.free.app", null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start settings, such as no activity handling the intent, is logged
            // instead of crashing. needsReload is still set by the caller.
            Log2.warning("JunkFilesFragment", "Unable to open permission setting", e);
        }
    }
}
