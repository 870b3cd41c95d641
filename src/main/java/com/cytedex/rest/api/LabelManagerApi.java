/*
 * Declares one label listing that takes no arguments and returns a page type.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.LabelManagerPageVo;

@RestFul(api = LabelManagerApi.class, value = "LabelManagerApi")
public interface LabelManagerApi {
    LabelManagerPageVo list();
}
