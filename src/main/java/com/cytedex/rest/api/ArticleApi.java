/*
 * Declares article reads: a page of articles and one article's detail by id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.detailvo.ArticleDetailVo;
import com.cytedex.rest.domain.page.ArticlePageVo;
import com.cytedex.rest.domain.vo.ArticleVo;

@RestFul(api = ArticleApi.class, value = "ArticleApi")
public interface ArticleApi {
    ArticlePageVo page(Integer pageNum, Integer pageSize);

    ArticleDetailVo findById(Long articleId);

    /**
     * Despite its name, adList takes one article id and returns a single ArticleVo rather than a
     * page type.
     */
    ArticleVo adList(Long articleId);
}
