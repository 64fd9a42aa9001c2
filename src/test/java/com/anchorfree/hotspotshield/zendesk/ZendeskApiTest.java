/*
 * Checks ZendeskApi against a local HelpDeskServer. Each test starts a server on a free port,
 * points the API at it through a system property, and compares the parsed answers, and the
 * requests the server kept, with the server's data. Listing reads the sections, then the articles
 * of the first one. Creating a request checks that its fields arrive as JSON, and a request
 * without an email must be refused with 422 and not kept.
 */
package com.anchorfree.hotspotshield.zendesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.anchorfree.hotspotshield.zendesk.data.Article;
import com.anchorfree.hotspotshield.zendesk.data.Request;
import com.anchorfree.hotspotshield.zendesk.data.Requester;
import com.anchorfree.hotspotshield.zendesk.data.Section;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import helpdesk.HelpDeskServer;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ZendeskApiTest {
    private HelpDeskServer server;
    private ZendeskApi api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() then names the port actually
        // bound.
        server = new HelpDeskServer(0).start();
        System.setProperty(ZendeskApi.BASE_URL_PROPERTY, server.baseUrl());
        api = new ZendeskApi(new OkHttpClient());
    }

    @After
    public void tearDown() {
        // Cleared so that later tests do not inherit the URL of a stopped server.
        System.clearProperty(ZendeskApi.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void listsSectionsThenArticlesOfASection() {
        List<Section> sections = api.getSections(1).blockingGet();
        assertEquals(2, sections.size());
        assertEquals("Getting started", sections.get(0).getName());

        List<Article> articles = api.getArticles(sections.get(0).getId()).blockingGet();
        assertEquals(2, articles.size());
        assertEquals("How do I connect?", articles.get(0).getTitle());
        assertTrue(articles.get(0).getBody().contains("connect button"));
    }

    @Test
    public void sendsARequestThatTheHelpDeskKeeps() {
        Request request = new Request();
        Requester requester = new Requester("Ann");
        requester.setEmail("ann@example.com");
        request.setRequester(requester);
        request.setSubject("Cannot connect");
        request.setDescription("It spins forever");
        // This custom field must come out as the first entry of custom_fields with the value
        // "connection", as checked below.
        request.addCustomFields(22653224, "connection");

        // blockingGet waits for the HTTP round trip and rethrows a failure.
        Request created = api.createRequest(request).blockingGet();

        assertNotNull(created.getId());
        assertEquals("It spins forever", created.getDescription());
        // The server keeps each accepted request as the JSON it received, so the checks below see
        // the wire form rather than the API's model.
        JsonObject kept = server.requests().get(0);
        assertEquals("ann@example.com", kept.getAsJsonObject("requester").get("email").getAsString());
        assertEquals("connection", kept.getAsJsonArray("custom_fields").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void aRequestWithoutEmailIsRefused() {
        Request request = new Request();
        request.setRequester(new Requester("Ann"));
        request.setDescription("text");
        try {
            api.createRequest(request).blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(422, e.code());
        }
        // A refused request is not kept.
        assertTrue(server.requests().isEmpty());
    }
}
