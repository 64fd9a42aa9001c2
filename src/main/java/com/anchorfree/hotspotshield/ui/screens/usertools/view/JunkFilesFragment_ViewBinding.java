/*
 * Connects JunkFilesFragment's view fields and two click handlers to views found under a root
 * view, and disconnects them again. The constructor looks up each id in source, casts it to the
 * field's type and assigns it, throwing when a required view is missing. It wires the clean and
 * data-consumption buttons to debounced listeners. unbind nulls every field and removes both
 * listeners, and it can run only once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anchorfree.hotspotshield.ui.widget.CircularProgressBar;

import hssb.android.free.app.R;

public class JunkFilesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what marks the binding as cleared.
   */
  private JunkFilesFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View cleanJunkFilesButtonView;

  /**
   * Kept for the same reason as the clean button view, even though the fragment has no field for
   * this view.
   */
  private View dataConsumptionView;

  public JunkFilesFragment_ViewBinding(final JunkFilesFragment target, View source) {
    this.target = target;

    View view;
    target.junkCategoriesList = Utils.findRequiredViewAsType(source, R.id.files_list, "field 'junkCategoriesList'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.junk_files_root_vew, "field 'rootView'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircularProgressBar.class);
    target.cleanProgress = Utils.findRequiredView(source, R.id.clean_progress, "field 'cleanProgress'");
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.junk_files_size_text_view, "field 'sizeTextView'", TextView.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.junk_files_unit_text_view, "field 'unitTextView'", TextView.class);
    target.analyzeJunkFilesHeader = Utils.findRequiredView(source, R.id.analyze_junk_files_header, "field 'analyzeJunkFilesHeader'");
    target.headerBackgroundView = Utils.findRequiredView(source, R.id.header_background_view, "field 'headerBackgroundView'");
    target.widgetResultImageView = Utils.findRequiredViewAsType(source, R.id.widget_result_image_view, "field 'widgetResultImageView'", ImageView.class);
    target.resultTitleTextView = Utils.findRequiredViewAsType(source, R.id.result_title_text_view, "field 'resultTitleTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.details_text_view, "field 'detailsTextView'", TextView.class);
    target.loadIndicator = Utils.findRequiredViewAsType(source, R.id.load_indicator, "field 'loadIndicator'", ProgressBar.class);
    // A single lookup serves both the cleanJunkFilesButton field and its click handler.
    view = Utils.findRequiredView(source, R.id.clean_junk_files_btn, "field 'cleanJunkFilesButton' and method 'onCleanButtonClicked'");
    target.cleanJunkFilesButton = Utils.castView(view, R.id.clean_junk_files_btn, "field 'cleanJunkFilesButton'", Button.class);
    cleanJunkFilesButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps starts cleaning
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanButtonClicked();
      }
    });
    target.analyzingHeaderGroup = Utils.findRequiredViewAsType(source, R.id.analyzing_header_group, "field 'analyzingHeaderGroup'", Group.class);
    target.resultHeaderGroup = Utils.findRequiredViewAsType(source, R.id.result_header_group, "field 'resultHeaderGroup'", Group.class);
    // This view has no field in the fragment and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.data_consumption_bnt, "method 'onDataConsumptionClicked'");
    dataConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDataConsumptionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JunkFilesFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.junkCategoriesList = null;
    target.rootView = null;
    target.progressBar = null;
    target.cleanProgress = null;
    target.sizeTextView = null;
    target.unitTextView = null;
    target.analyzeJunkFilesHeader = null;
    target.headerBackgroundView = null;
    target.widgetResultImageView = null;
    target.resultTitleTextView = null;
    target.timeTextView = null;
    target.detailsTextView = null;
    target.loadIndicator = null;
    target.cleanJunkFilesButton = null;
    target.analyzingHeaderGroup = null;
    target.resultHeaderGroup = null;

    // Listeners are removed so the views stop referring to the fragment after unbinding.
    cleanJunkFilesButtonView.setOnClickListener(null);
    cleanJunkFilesButtonView = null;
    dataConsumptionView.setOnClickListener(null);
    dataConsumptionView = null;
  }
}
