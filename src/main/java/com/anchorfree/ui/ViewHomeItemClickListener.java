/*
 * Handles taps in the home screen's grid according to the id of the tapped view. An app item is
 * launched, connecting first if needed, or dropped from the list when it can no longer be
 * launched. The add-more item opens ViewAppListActivity for picking apps.
 */
package com.anchorfree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import hssb.android.free.app.R;

import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.ConnectionStatus;

final class ViewHomeItemClickListener implements AdapterView.OnItemClickListener {
   final ViewHome home;

   ViewHomeItemClickListener(ViewHome home) {
      this.home = home;
   }

   @Override
   public final void onItemClick(AdapterView<?> gridView, View target, int position, long id) {
      switch (target.getId()) {
         case R.id.app_unblock_item:
            final AppItem item = (AppItem) gridView.getAdapter().getItem(position);
            final Bundle b = new Bundle();
            b.putString("action_category", "app");
            b.putString("action_detail", item.packageName);
            // Each tap is tracked with the package name as the action detail before any launch
            // attempt.
            home.analytics.trackEvent(home.empty, "btn_app_auto_on", null, 0, b);

            final Intent intent = AppUtils.getLaunchIntent(home.getApplicationContext(), item.packageName);
            // A null launch intent shows a toast, removes the item from home.serverInfo and
            // reloads the list. When not connected, the connection is toggled first and the app is
            // started 2000 ms later on chronoHandler; launch errors are swallowed in both paths.
            if (intent != null) {
               if (ConnectionStatus.isConnected(home.status)) {
                  try {
                     home.startActivity(intent);
                  } catch (Throwable e) {
                  }
               } else {
                  home.toggleConnection("m_ui_app", item.packageName);
                  home.chronoHandler.postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        try {
                           home.startActivity(intent);
                        } catch (Throwable e) {
                        }
                     }
                  }, 2000L);
               }
            } else {
               AppUtils.showToast(home, home.getString(R.string.ui_package_was_removed), false);
               home.serverInfo.removeApp(item);

               home.loadAppList();
            }
            break;

         case R.id.add_more:
            final boolean elite = home.status.getBoolean("35");
            home.analytics.trackEvent(home.empty, "btn_addapp", elite ? "EOn" : "EOff", 0, null);

            // The picker opens only if ensureAppAccess(true) allows it, with status key "7" passed
            // as "cur" and request code 507 for the result.
            if (home.ensureAppAccess(true)) {
               final Intent sintent = new Intent(home.getApplicationContext(), ViewAppListActivity.class);
               sintent.putExtra("source", home.empty);
               sintent.putExtra("tutorial", false);
               sintent.putExtra("cur", home.status.getString("7"));
               home.startActivityForResult(sintent, 507);
            }
            break;
      }
   }
}
