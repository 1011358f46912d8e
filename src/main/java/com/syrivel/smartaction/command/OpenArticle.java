/*
 * Opens the article detail page with the given article id as parameter.
 */
package com.syrivel.smartaction.command;

import com.syrivel.smartaction.R;

public class OpenArticle extends OpenPageWithParameter {

    public OpenArticle(String articleId) {
        super(R.string.article_detail_page_id, articleId);
    }
}
