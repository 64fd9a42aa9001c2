/*
 * Callback fired when the help header in the auto-protection grid is tapped.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

public interface HelpClickListener {
    void onHelpClicked();
}
