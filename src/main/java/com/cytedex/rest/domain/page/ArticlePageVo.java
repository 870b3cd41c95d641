package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.ArticleVo;

/**
 * 文章
 */
public class ArticlePageVo extends PageVo<ArticleVo> {

}
