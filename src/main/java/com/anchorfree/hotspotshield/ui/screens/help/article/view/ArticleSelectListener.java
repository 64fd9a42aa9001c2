/*
 * Callback the article list uses to report which article was tapped.
 */
package com.anchorfree.hotspotshield.ui.screens.help.article.view;

import com.anchorfree.hotspotshield.zendesk.data.Article;

public interface ArticleSelectListener {

    void onArticleClicked(Article article);
}
