/*
 * Holds the articles and sections lists of a listing response. Either getter returns null when its
 * list was never filled in.
 */
package com.anchorfree.hotspotshield.zendesk.response;

import com.anchorfree.hotspotshield.zendesk.data.Article;
import com.anchorfree.hotspotshield.zendesk.data.Section;

import java.util.List;

public class ZenArticlesListResponse {

    private List<Article> articles;

    private List<Section> sections;

    public List<Article> getArticles() {
        return articles;
    }

    public List<Section> getSections() {
        return sections;
    }
}
