/*
 * Opens the invite screen from home, presses its call to action and checks the share intent it
 * starts for the invitation subject and body.
 */
package com.anchorfree.hotspotshield.ui.screens.invite;

import android.content.Intent;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteFriendTest extends AppTest {

    @Test
    public void inviteSharesTheInvitationText() {
        MainActivity activity = launchHome();
        activity.showInviteFriend("test");
        // The invite screen is added asynchronously, so the button is looked up only once it
        // exists.
        assertTrue(waitFor(() -> activity.findViewById(R.id.invite_cta) != null));
        activity.findViewById(R.id.invite_cta).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The share may be wrapped in a chooser; taking its EXTRA_INTENT lets the same checks hold
        // whether or not a chooser was used.
        Intent share = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.invite_user_email_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.invite_user_email_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }


}
