/*
 * Callback a section row invokes with the Section the user tapped.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.view;

import com.anchorfree.hotspotshield.zendesk.data.Section;

public interface SectionClickListener {

    void onSectionClick(Section section);

}
