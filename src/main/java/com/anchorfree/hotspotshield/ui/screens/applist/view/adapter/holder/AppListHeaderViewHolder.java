/*
 * Holds the list header row and, when asked, adds an info icon to the header text.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hssb.android.free.app.R;

public class AppListHeaderViewHolder extends RecyclerView.ViewHolder {

	public final View headerView;

	public AppListHeaderViewHolder(View itemView, boolean showInfoIcon) {
		super(itemView);
		headerView = itemView;

		// Only when the flag is set is the info drawable placed at the right end of the header
		// TextView, at its own intrinsic size. AppListAdapter passes false, so its header stays
		// without the icon.
		if (showInfoIcon) {
			Drawable infoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
					itemView.getContext(),
					R.drawable.ic_info_white
			);

			((TextView) itemView.findViewById(R.id.app_list_header))
					.setCompoundDrawablesWithIntrinsicBounds(null, null, infoDrawable, null);
		}
	}

}
