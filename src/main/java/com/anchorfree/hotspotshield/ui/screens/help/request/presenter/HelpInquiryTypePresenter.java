/*
 * Builds the list of help inquiry types and hands it to the view. loadInquiryTypes runs
 * buildInquiryTypes on the IO scheduler and delivers the result on the main scheduler to
 * showInquiryTypes, which drops it if no view is attached. Each entry pairs a fixed key with a
 * title looked up as a string resource named after that key.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.presenter;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpRequestView2;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.model.InquiryType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpInquiryTypePresenter extends BasePresenter<HelpRequestView2> {
    /**
     * The array order is the order the rows appear. Each key also forms a resource name, so a new
     * key needs a matching help_inquiry_type_<key> string or its row shows the raw key.
     */
    private static final String[] INQUIRY_TYPES = {
            "bug_tech_issue",
            "how_to",
            "purchasing_issue",
            "feedback"
    };

    private final Resources resources;
    private final AppSchedulers schedulers;

    @Inject
    HelpInquiryTypePresenter(Resources resources,
                             AppSchedulers schedulers) {
        this.resources = resources;
        this.schedulers = schedulers;
    }

    public void loadInquiryTypes() {
        // The subscription is tracked through addDisposable. Only a success consumer is given, so
        // an error here goes to RxJava's global error handler.
        addDisposable(Single.fromCallable(() -> buildInquiryTypes())
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showInquiryTypes));

    }

    private void showInquiryTypes(List<InquiryType> inquiryTypes) {
        HelpRequestView2 view = getView();
        if (view != null) {
            view.showRequests(inquiryTypes);
        }
    }

    private List<InquiryType> buildInquiryTypes() {
        List<InquiryType> inquiryTypes = new ArrayList<>();

        for (String hackInquiryType : INQUIRY_TYPES) {
            // Falls back to the raw key when no localized title exists.
            String typeTitle = hackInquiryType;
            // For the key how_to the lookup name is help_inquiry_type_how_to; getIdentifier
            // returns 0 when no string with that name exists in the given package.
            int resourceId = resources.getIdentifier("help_inquiry_type_" + hackInquiryType, "string", "hssb.android.free.app");
            if (resourceId != 0) {
                typeTitle = resources.getString(resourceId);
            }

            inquiryTypes.add(new InquiryType(hackInquiryType, typeTitle));
        }

        return inquiryTypes;
    }
}
