/*
 * Declares the MVP view contract a presenter uses to hand over a list of InquiryType items for
 * display.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import com.anchorfree.hotspotshield.ui.screens.help.request.view.model.InquiryType;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface HelpRequestView2 extends MvpView {

    void showRequests(List<InquiryType> requests);

}
