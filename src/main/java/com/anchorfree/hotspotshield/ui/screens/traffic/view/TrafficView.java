/*
 * View contract that receives formatted sent and received sizes, sent first.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.view;

import com.anchorfree.hotspotshield.common.FileSize;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TrafficView extends MvpView {

    void showTraffic(FileSize tx, FileSize rx);
}
