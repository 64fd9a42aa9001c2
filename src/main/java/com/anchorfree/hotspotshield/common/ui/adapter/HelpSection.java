/*
 * Supplies the title that each help list row displays.
 */
package com.anchorfree.hotspotshield.common.ui.adapter;

public interface HelpSection {

    String getTitle();

}
