/*
 * Declares one hot-word listing, paged by page number and page size.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.HotWordpageVo;

@RestFul(api = HotWordApi.class, value = "HotWordApi")
public interface HotWordApi {
    HotWordpageVo hotWordList(Integer pageNum, Integer pageSize);
}
