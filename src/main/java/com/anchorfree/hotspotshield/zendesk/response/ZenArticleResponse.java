/*
 * Holds one Article read from a single-article response.
 */
package com.anchorfree.hotspotshield.zendesk.response;

import com.anchorfree.hotspotshield.zendesk.data.Article;

public class ZenArticleResponse {

    private Article article;

    public Article getArticle() {
        return article;
    }
}
