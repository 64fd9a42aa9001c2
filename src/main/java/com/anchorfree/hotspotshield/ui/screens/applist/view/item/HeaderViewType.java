/*
 * A list entry whose view type 0 marks it as a header.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.item;

public class HeaderViewType implements ViewTypeItem {

	@Override
	public int getViewType() {
		return 0;
	}
}
