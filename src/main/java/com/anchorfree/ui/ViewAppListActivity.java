/*
 * Lets the user choose packages for a shared app store, shown in two grids: a suggested set and
 * all apps. onCreate attaches one click listener to both grids and starts LoadAppsTask, which
 * builds the store and both adapters off the main thread and attaches them in onPostExecute while
 * a progress bar stands in for the sections. Each tap toggles a package in the store. onPause
 * writes the store's packages out as JSON and sends message 41 to the service. finish always
 * returns RESULT_OK with the tutorial flag.
 */
package com.anchorfree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import hssb.android.free.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppListAdapter;
import unnamed.AppListStore;
import unnamed.AppUtils;
import unnamed.StoreChecker;

public class ViewAppListActivity extends AFServiceActivity {
   private static final String TAG = ViewAppListActivity.class.getSimpleName();
   private boolean tutorial;
   private ProgressBar progressBar;
   private View allSection;
   private View suggestedSection;
   private AppListStore appStore;
   private AppListAdapter allAppsAdapter;
   private AppListAdapter suggestedAdapter;
   protected ExpandableHeightGridView recommendedGrid;
   protected ExpandableHeightGridView allAppsGrid;
   protected ScrollView scrollView;

   @Override
   protected final boolean isServiceRequired() {
      return true;
   }

   @Override
   protected final void handleMessage(Message msg) {
   }

   @Override
   protected void onCreate(Bundle icicle) {
      super.onCreate(icicle);

      setContentView(R.layout.view_app_list_activity);
      AppUtils.prepareIntent(intent);

      setTitle(R.string.ui_app_auto_on_settings_title);
      setupActionBar();

      progressBar = (ProgressBar) findViewById(R.id.view_app_list_progress);

      // In tutorial mode onBackPressed throttles back presses, and finish passes this flag back to
      // the caller.
      tutorial = extras.getBoolean("tutorial", false);

      recommendedGrid = (ExpandableHeightGridView) findViewById(R.id.grid_recommended_apps);
      allAppsGrid = (ExpandableHeightGridView) findViewById(R.id.grid_all_apps);
      scrollView = (ScrollView) findViewById(R.id.scroll_view);

      AdapterView.OnItemClickListener onClick = new AdapterView.OnItemClickListener() {
         @Override
         public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reading the adapter from the parent lets this single listener serve both grids; both
            // adapters share one store, so a toggle in either grid changes the same package set.
            AppListAdapter adapter = (AppListAdapter) parent.getAdapter();

            // items of type 3 cannot be toggled
            if (adapter.itemType == 3)
               return;

            // Flips the stored state for this position. For example, false becomes true and the
            // package is added to the store, and a second tap removes it again.
            final boolean checked = !adapter.checkedStates.get(position);
            adapter.checkedStates.put(position, checked);
            String packageName = adapter.apps.get(position).packageName;

            new StringBuilder("check ").append(packageName).append(" ").append(checked);

            if (checked) {
               adapter.appStore.add(packageName);
            } else {
               adapter.appStore.packages.remove(packageName);
            }
            adapter.notifyDataSetChanged();
         }
      };

      allAppsGrid.setOnItemClickListener(onClick);
      recommendedGrid.setOnItemClickListener(onClick);

      allSection = findViewById(R.id.section_all);
      suggestedSection = findViewById(R.id.section_suggested);

      // Package name passed in as "cur"; it becomes params[0] and goes to both adapters.
      final String currentPackage = extras.getString("cur");

      final LoadAppsTask loadTask = new LoadAppsTask();
      loadTask.execute(currentPackage);
   }

   final class LoadAppsTask extends AsyncTask<String, Void, Void> {
      @Override
      protected final Void doInBackground(String... params) {
         final ViewAppListActivity ctx = ViewAppListActivity.this;
         // The store and adapters are built here on a background thread and reach the grids only
         // in onPostExecute; appStore stays null until this runs, which onPause checks.
         appStore = new AppListStore(ctx);

         final StoreChecker storeChecker = new StoreChecker(ctx);
         allAppsAdapter = new AppListAdapter(ctx, appStore, storeChecker, params[0], 2);
         suggestedAdapter = new AppListAdapter(ctx, appStore, storeChecker, params[0], 1);

         return null;
      }

      @Override
      protected final void onPreExecute() {
         progressBar.setVisibility(View.VISIBLE);
         allSection.setVisibility(View.GONE);
         suggestedSection.setVisibility(View.GONE);
      }

      @Override
      protected final void onPostExecute(Void result) {
         allAppsGrid.setAdapter(allAppsAdapter);
         recommendedGrid.setAdapter(suggestedAdapter);
         progressBar.setVisibility(View.GONE);
         allSection.setVisibility(View.VISIBLE);
         suggestedSection.setVisibility(View.VISIBLE);

         // If the suggested adapter has no items, both labels and both separators are hidden
         // together; otherwise all four are shown.
         int visibility = View.VISIBLE;
         if (suggestedAdapter.getCount() == 0) {
            visibility = View.GONE;
         }
         findViewById(R.id.suggested_label).setVisibility(visibility);
         findViewById(R.id.others_label).setVisibility(visibility);

         findViewById(R.id.separator1).setVisibility(visibility);
         findViewById(R.id.separator2).setVisibility(visibility);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();

      // Skipped until the load task has created the store. The packages are saved as a JSON object
      // whose key "l" holds an array, e.g. {"l":["a.b","c.d"]}, and then message 41 is sent to the
      // service.
      if (appStore != null) {
         JSONObject object = new JSONObject();
         JSONArray array = new JSONArray();
         for (String packageName : appStore.packages) {
            array.put(packageName);
         }
         try {
            object.put("l", array);
            new StringBuilder("save ").append(object.toString());
            appStore.save(object.toString());
         } catch (JSONException e) {
            new StringBuilder("err: ").append(e.getMessage());
         }

         sendServiceMessage(41, 0, 0, null);
      }
   }

   @Override
   public void onBackPressed() {
      if (!tutorial) {
         finish();
      } else {
         // During the tutorial, back closes the screen only when more than one second has passed
         // since startTime: with startTime 5000, a press at 5800 is ignored and a press at 6200
         // finishes.
         final long now = System.currentTimeMillis();
         if (startTime + 1000 < now) {
            finish();
         }
      }
   }

   @Override
   protected void onDestroy() {
      // The grids are cleared of listeners and adapters before destruction so they no longer
      // reference them.
      allAppsGrid.setOnItemClickListener(null);
      recommendedGrid.setOnItemClickListener(null);

      allAppsGrid.setAdapter(null);
      recommendedGrid.setAdapter(null);

      System.gc();

      super.onDestroy();
   }

   @Override
   public void finish() {
      // Every finish path, back presses included, reports RESULT_OK with the tutorial flag.
      Intent i = new Intent();
      i.putExtra("tutorial", tutorial);

      setResult(Activity.RESULT_OK, i);

      super.finish();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return true;
   }
}
