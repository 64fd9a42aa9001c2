/*
 * Shows one junk file category with its title, size, selection check box and checkedMark view, and
 * keeps the group's selected flag in step with the check box. On bind the holder keeps the item,
 * then chooses between two paths. A full refresh sets visibilities directly. A partial refresh
 * animates the views through an AnimatorSet when the first payload entry holds flags. Only the
 * latest AnimatorSet is tracked, and each bind cancels the one before it.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.common.Animations;
import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.JunkGroupItem;

import hssb.android.free.app.R;

import java.util.List;

public class JunkFilesViewHolder extends DiffListAdapter.ItemViewHolder {
    @BindView(R.id.junk_category_label) TextView titleTextView = null;
    @BindView(R.id.junk_category_size) TextView categorySizeTextView = null;
    @BindView(R.id.checked_mark) View checkedMark = null;
    @BindView(R.id.check_box) CheckBox checkBox = null;

    /**
     * Set by the latest partial update and null after a full one; it is kept only so the next bind
     * can cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * Group bound last, whose selected flag the check box changes; it is null until the first
     * bind.
     */
    private JunkGroupItem item;

    public JunkFilesViewHolder(
            View itemView,
            DiffListAdapter.ViewHolderClickListener listener) {

        super(itemView);
        // Binding has to come before the listener is attached, because checkBox stays null until
        // then.
        ButterKnife.bind(this, itemView);
        checkBox.setOnCheckedChangeListener((button, isChecked) ->
                JunkFilesViewHolder.this.onCheckedChanged(listener, button, isChecked));
    }

    private void onCheckedChanged(
            DiffListAdapter.ViewHolderClickListener listener,
            CompoundButton button,
            boolean isChecked) {

        // The comparison ignores the callback fired when bind calls setChecked with the value the
        // item already holds, so only a user change updates the item and notifies the listener.
        // The null check covers changes that arrive before the first bind.
        if ((item != null) && (item.isSelected() != isChecked)) {
            item.setSelected(isChecked);
            listener.onItemClicked(this, button);
        }
    }

    @Override
    public void bind(DiffListAdapter.DiffItem item, List payload) {
        bindItem((JunkGroupItem) item, payload);
    }

    public void bindItem(
            JunkGroupItem item,
            List<Object> payload) {

        this.item = item;
        // A null or empty payload, or one whose first entry is not a Number, gives 0 and a full
        // refresh. Later entries are never read, so a payload of [2] gives flags 2 and a partial
        // update.
        final int payloadFlags = (payload != null) ? readPayloadFlags(payload) : 0;
        if (payloadFlags != 0) {
            applyPartialUpdate(item, payloadFlags);
        } else {
            applyFullUpdate(item);
        }
    }

    private int readPayloadFlags(List<Object> payload) {
        if (!payload.isEmpty() && (payload.get(0) instanceof Number)) {
            return ((Number) payload.get(0)).intValue();
        }
        return 0;
    }

    // Payload bits 1 and 2 trigger an animated update; bit 2 also refreshes the check box and size text.
    private void applyPartialUpdate(
            JunkGroupItem item,
            int payload) {

        // Registering the new set first cancels any set still running from an earlier bind.
        AnimatorSet animatorSet = new AnimatorSet();
        setCurrentAnimation(animatorSet);

        if ((payload & 1) != 0 || (payload & 2) != 0) {

            // checkedMark is shown only once analysis has ended and the group has no junk. With
            // flags 1 only this animation plays, and flags 3 behave like 2.
            final boolean groupCanBeCleaned = !item.isAnalysing() && !item.hasJunk();
            if (groupCanBeCleaned) {
                animatorSet.play(Animations.showAnimation(checkedMark));
            } else {
                animatorSet.play(Animations.hideAnimation(checkedMark));
            }

            if ((payload & 2) != 0) {
                // With flag 2 the check box and size are set at once, then shown or hidden by
                // animation depending on whether the group has junk.
                checkBox.setChecked(item.isSelected());
                categorySizeTextView.setText(FileSize.fromBytesWithOptions(categorySizeTextView.getContext(), item.getSize(), true).getFormatted());
                if (item.hasJunk()) {
                    animatorSet.play(Animations.showAnimation(checkBox));
                    animatorSet.play(Animations.showAnimation(categorySizeTextView));
                } else {
                    animatorSet.play(Animations.hideAnimation(checkBox));
                    animatorSet.play(Animations.hideAnimation(categorySizeTextView));
                }
            }

            animatorSet.start();
        }
    }

    private void applyFullUpdate(JunkGroupItem item) {
        // Cancelling the running set keeps its animations from overriding the visibilities set
        // directly below.
        setCurrentAnimation(null);

        titleTextView.setText(getCategoryTitleRes(item.getCategory()));
        // While analysing, all three views are hidden. A group with junk shows its size and check
        // box, and a finished empty group shows only checkedMark.
        if (item.isAnalysing()) {
            categorySizeTextView.setVisibility(View.GONE);
            checkedMark.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else if (item.hasJunk()) {
            categorySizeTextView.setVisibility(View.VISIBLE);
            checkedMark.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);

            categorySizeTextView.setText(FileSize.fromBytesWithOptions(categorySizeTextView.getContext(), item.getSize(), true).getFormatted());
            checkBox.setChecked(item.isSelected());
        } else {
            categorySizeTextView.setVisibility(View.GONE);
            checkedMark.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
    }

    private void setCurrentAnimation(AnimatorSet animatorSet) {
        if (this.animatorSet != null) this.animatorSet.cancel();
        this.animatorSet = animatorSet;
    }

    private int getCategoryTitleRes(JunkEntry.JunkCategory category) {
        // A category not listed here throws IllegalArgumentException, and a null category makes
        // the enum switch throw NullPointerException.
        switch (category) {
            case CACHE_FILE:
                return R.string.junk_files_category_cache_file;
            case RESIDUAL_JUNK_FILE:
                return R.string.junk_files_category_residual_junk_file;
            case LOG_FILES:
                return R.string.junk_files_category_log_files;
            case OBSOLETE_APK_FILES:
                return R.string.junk_files_category_obsolete_apk_files;
            case PANORAMAS_SESSION_FILES:
                return R.string.junk_files_category_panoramas_session_files;
            case THUMBNAILS_FOLDERS:
                return R.string.junk_files_category_thumbnails_folders;
            case DOWNLOAD_FOLDER:
                return R.string.junk_files_category_download_folder;
            default:
                throw new IllegalArgumentException("Unknown category:" + category);
        }
    }
}
