/*
 * Walks the help centre screens in MainActivity. The drawer's help entry leads to sections, then
 * articles, then one article's page. The inquiry type list leads to the request form, whose
 * submissions are recorded by helpDesk(). An article's contact button opens the inquiry form when
 * the config's chat URL is empty, or HelpChatWebViewActivity when it is set. Each test launches
 * home itself and stores it in activity, which all helpers read. current() identifies the screen
 * as the fragment in the main container, and waitForList polls lists until their rows are bound.
 */
package com.anchorfree.hotspotshield.ui.screens.help;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpArticleFragment;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpChatWebViewActivity;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpSelectInquiryTypeFragment;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpRequestFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import hssb.android.free.app.R;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpCentreTest extends AppTest {
    private MainActivity activity;

    @Test
    public void helpFromTheDrawerListsSectionsThenArticlesAndReadsOne() {
        activity = launchHome();
        // The drawer entry is found by a view id equal to its title's string resource.
        activity.findViewById(R.string.menu_help).performClick();
        clickRow("Getting started");
        clickRow("How do I connect?");

        assertTrue(waitFor(() -> current() instanceof HelpArticleFragment));
        assertEquals("How do I connect?", ((Toolbar) activity.findViewById(R.id.help_toolbar)).getTitle().toString());
        WebView page = activity.findViewById(R.id.web_view);
        // The article body is loaded with loadDataWithBaseURL; the shadow keeps the data of the
        // last such call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Tap the connect button"));
    }

    @Test
    public void sendsARequestOfThePickedInquiryTypeToTheHelpDesk() {
        // Counting first lets the new request be read at index before, even if earlier tests
        // already sent some.
        int before = helpDesk().requests().size();
        openRequestForm();
        fill("ann@example.com", "Slow", "It is slow");
        send();

        assertTrue(waitFor(() -> helpDesk().requests().size() > before));
        JsonObject sent = helpDesk().requests().get(before);
        assertEquals("ann@example.com", sent.getAsJsonObject("requester").get("email").getAsString());
        String body = sent.getAsJsonObject("comment").get("body").getAsString();
        assertTrue(body.startsWith("It is slow"));
        // The first inquiry type row, picked in openRequestForm, is expected to add this line to
        // the body after the message.
        assertTrue(body.contains("Inquiry type: bug_tech_issue"));
        // A successful send leaves the request form.
        assertTrue(waitFor(() -> !(current() instanceof HelpRequestFragment)));
    }

    @Test
    public void aRequestWithAnEmptyMessageOrABadEmailIsNotSent() {
        int before = helpDesk().requests().size();
        openRequestForm();
        fill("ann@example.com", "Slow", "");
        send();
        // With an empty message only the description errors, since the email is valid.
        assertNotNull(error(R.id.description_text_input_layout));
        assertNull(error(R.id.user_email_text_input_layout));

        // fill overwrites all three fields; this attempt has a message but an email without an @.
        fill("ann-at-example", "Slow", "It is slow");
        send();
        assertNotNull(error(R.id.user_email_text_input_layout));

        // A condition that never holds makes waitFor run its full wait, giving any wrongly sent
        // request time to arrive before the count is compared.
        waitFor(() -> false);
        assertEquals(before, helpDesk().requests().size());
        assertTrue(current() instanceof HelpRequestFragment);
    }

    @Test
    public void anArticlesContactButtonOffersTheInquiryFormWithoutAChatUrl() {
        // An empty chat URL is the case that should fall back to the inquiry form.
        openArticleAndContact("");
        assertTrue(waitFor(() -> current() instanceof HelpSelectInquiryTypeFragment));
    }

    @Test
    public void anArticlesContactButtonOpensTheChatPageOnTheConfigsChatUrl() {
        String url = helpDesk().baseUrl() + "chat";
        openArticleAndContact(url);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpChatWebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat activity is built from the recorded intent, so it receives the same extras the
        // app passed.
        HelpChatWebViewActivity page = Robolectric.buildActivity(HelpChatWebViewActivity.class, chat).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** With the backend's config naming the chat URL, opens an article once the app has the config and presses its contact button. */
    private void openArticleAndContact(String chatUrl) {
        // The config is changed before launch, and the app is waited on until it reports this URL,
        // so the contact button is never pressed against an older config.
        backend().setSupportChatUrl(chatUrl);
        activity = launchHome();
        AtomicReference<String> loaded = new AtomicReference<>();
        // The subscription updates loaded with each emitted value, and chatUrl.equals copes with
        // loaded still being null.
        HssApp.from(activity).getAppComponent().getConfigRepository().stringConfig().subscribe(loaded::set);
        assertTrue(waitFor(() -> chatUrl.equals(loaded.get())));
        activity.showHelpArticle("How do I connect?", "<p>Tap the connect button.</p>");
        assertTrue(waitFor(() -> current() instanceof HelpArticleFragment));
        activity.findViewById(R.id.create_request_button).performClick();
        idle();
    }

    private void openRequestForm() {
        activity = launchHome();
        activity.showHelpInquiryTypeSelector();
        RecyclerView types = waitForList(R.id.inquiry_type_list);
        // Picking the first type ties the send test's expected inquiry type to the order of this
        // list.
        types.getChildAt(0).performClick();
        assertTrue(waitFor(() -> current() instanceof HelpRequestFragment));
        // A filled country field shows the form's own loading has finished before the test types
        // into it.
        assertTrue(waitFor(() -> text(R.id.country_text_view).length() > 0));
    }

    private void fill(String email, String subject, String message) {
        ((TextView) activity.findViewById(R.id.user_email_edit_text)).setText(email);
        ((TextView) activity.findViewById(R.id.subject_edit_text)).setText(subject);
        ((TextView) activity.findViewById(R.id.description_edit_text)).setText(message);
    }

    private void send() {
        Toolbar toolbar = activity.findViewById(R.id.help_toolbar);
        // Asserting the result makes a missing send item fail here instead of passing silently.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_help_send_request, 0));
        idle();
    }

    private CharSequence error(int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void clickRow(String title) {
        RecyclerView list = waitForList(R.id.help_list);
        assertTrue(waitFor(() -> row(list, title) != null));
        row(list, title).performClick();
        idle();
    }

    private RecyclerView waitForList(int id) {
        assertTrue(waitFor(() -> {
            View list = activity.findViewById(id);
            return list instanceof RecyclerView && ((RecyclerView) list).getChildCount() > 0;
        }));
        return activity.findViewById(id);
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Only a child that is itself a TextView with exactly this text counts as a row.
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }
}
