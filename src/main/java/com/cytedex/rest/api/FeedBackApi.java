/*
 * Declares submitting feedback text together with a student id and a mobile number.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;

@RestFul(api = FeedBackApi.class, value = "FeedBackApi")
public interface FeedBackApi {
    BaseVo feed(Long studentId, String feedback, String mobile);
}
