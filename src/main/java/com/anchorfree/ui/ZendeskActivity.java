/*
 * Opens the help-center home fragment. When launched with a positive section_id, it loads that
 * section, and also an article if article_id is positive, on a background thread, then pushes the
 * matching fragment onto the back stack. Back pops fragments before closing the screen. onClick
 * handles the feedback buttons, whose view tag must hold a HelpArticle.
 */
package com.anchorfree.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.HelpArticle;
import unnamed.HelpArticleFragment;
import unnamed.HelpCenter;
import unnamed.HelpHomeFragment;
import unnamed.HelpSection;
import unnamed.HelpSectionFragment;
import unnamed.Tracker;

/**
 * View the Zendesk help section.
 */
public class ZendeskActivity extends AFBaseActivity {
	
	/**
	 * Tag used for debug messages
	 */
	public static final String TAG = ZendeskActivity.class.getSimpleName();
	
	@SuppressLint({"NewApi", "RtlHardcoded"})
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		setContentView(R.layout.view_zendesk);
		setupActionBar();
		
		final HelpHomeFragment frag = HelpHomeFragment.newInstance();
		// On M and later the slides use relative START/END gravity; on LOLLIPOP to before M they
		// use absolute LEFT/RIGHT. Older versions get no transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			frag.setEnterTransition(new Slide(Gravity.END));
			frag.setExitTransition(new Slide(Gravity.START));
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			frag.setEnterTransition(new Slide(Gravity.RIGHT));
			frag.setExitTransition(new Slide(Gravity.LEFT));
		}
		
		// Load the activity
		final FragmentTransaction ft = getFragmentManager().beginTransaction();
		// The home fragment is not added to the back stack, so back from home closes the activity.
		ft.replace(R.id.content, frag);
		ft.commit();
		
		final long sectionId = extras.getLong("section_id", 0L);
		if (sectionId > 0) {
			final long articleId = extras.getLong("article_id", 0L);
			
			new ArticleLoadTask().execute(sectionId, articleId);
		}
	}
	
	/**
	 * Takes [sectionId, articleId] and returns the article when it is found, otherwise the
	 * section, otherwise null. For example, (12, 0) loads only section 12, while (12, 34) returns
	 * article 34 or falls back to section 12.
	 */
	final class ArticleLoadTask extends AsyncTask<Long, Void, Object> {
		
		@Override
		protected Object doInBackground(final Long... parameters) {
			HelpSection section = null;
			Object output = null;
			
			if (parameters.length > 0 && parameters[0] > 0) {
				new StringBuilder("sec = ").append(parameters[0]);
				section = HelpCenter.getSection(getApplicationContext(), parameters[0]);
			}
			
			// The article is looked up by the loaded section's own id, so no article is fetched
			// when the section is missing.
			if (section != null && parameters.length > 1 && parameters[1] > 0) {
				new StringBuilder("art = ").append(parameters[1]);
				output = HelpCenter.getArticle(getApplicationContext(), section.id, parameters[1]);				
			}
			
			return (output == null) ? section : output;
		}
		
		@Override
		protected void onPostExecute(final Object result) {
			new StringBuilder("zdo = ").append(result);
			Fragment frag = null;
			
			// A null result matches neither branch, so only the home fragment stays shown.
			if (result instanceof HelpSection) {
				frag = HelpSectionFragment.newInstance((HelpSection) result); 
			}
			else if (result instanceof HelpArticle) {
				frag = HelpArticleFragment.newInstance((HelpArticle) result);
			}
			
			if (frag != null) {
				try {
					// Adding to the back stack lets onBackPressed return to the home fragment.
					getFragmentManager().beginTransaction()
						.replace(R.id.content, frag)
						.addToBackStack(null)
						.commit();
				}
				catch (Throwable t) {
					// The fragment is not shown if the transaction fails
				}
			}
		}		
	};
	
	
	@Override
	public final Tracker.TrackerOptions createAnalyticsConfig() {
		// Turns on screen-view, action, error and duration tracking for this screen's name.
		final Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(getScreenName());
		builder.trackScreenView = true;
		builder.trackActions = true;
		builder.trackErrors = true;
		builder.trackDuration = true;
		return builder.build();
	}
	
	@Override
	public void onBackPressed() {
		final FragmentManager fm = getFragmentManager();
		
		if (fm.getBackStackEntryCount() > 0) {
			// Go back to the previous fragment instead of closing the activity
			fm.popBackStack();
		}
		else {
			// Finally close the activity
			super.onBackPressed();
		}
	}
	
	public void onClick(final View view) {
		// This local bundle hides the activity field of the same name; the support call below
		// reaches the launch extras through this.extras.
		final Bundle extras = new Bundle();
		
		switch (view.getId()) {
		case R.id.help_it_helps:
			final HelpArticle feedback = (HelpArticle) view.getTag();
			
			extras.putString("action_category", "help");
			extras.putString("action_detail", String.valueOf(feedback.id));
			// Logs the helpful-article feedback with the article id, then closes the screen.
			analytics.trackButtonClick(TAG, "btn_help_thanks", null, 1, extras);
			
			finish();
			break;
			
		case R.id.help_contact_support:
			final HelpArticle article = (HelpArticle) view.getTag();
			
			extras.putString("action_category", "help");
			extras.putString("action_detail", String.valueOf(article.id));
			analytics.trackButtonClick(TAG, "btn_help_contact", null, 1, extras);
			
            // Passes the launch extras and a reason string built from the article id, e.g.
            // other_issue_article_34.
            AppUtils.contactSupport(this.extras, "other_issue_article_" + article.id);
			
			break;
		
		default:
			break;
		}
	}
}
