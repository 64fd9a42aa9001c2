// Stand-in for the item-animation library's ListItemAnimator (not served by the registries here):
// the RecyclerView's own DefaultItemAnimator does the adds, removes, moves and changes.
package com.itemanimations.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
