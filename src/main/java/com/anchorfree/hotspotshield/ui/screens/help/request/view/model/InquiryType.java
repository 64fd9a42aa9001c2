/*
 * Holds an immutable pair of strings: getType gives the request key, and getTitle gives the
 * HelpSection text that a section list shows.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view.model;

import com.anchorfree.hotspotshield.common.ui.adapter.HelpSection;

/**
 * A help inquiry type: the key sent with the request and the title shown in the list.
 */
public class InquiryType implements HelpSection {

    private final String type;
    private final String title;

    public InquiryType(String type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Returned as given to the constructor, with no check or normalising.
     */
    public String getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
