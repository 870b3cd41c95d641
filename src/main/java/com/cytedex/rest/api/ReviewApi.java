/*
 * Declares creating a review from a ReviewDto, replying to a review by id, and paging reviews for
 * a teacher by type.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.ReviewDto;
import com.cytedex.rest.domain.page.ReviewPageVo;
import com.cytedex.rest.domain.vo.ReviewVo;

@RestFul(api = ReviewApi.class, value = "ReviewApi")
public interface ReviewApi {
    ReviewVo review(ReviewDto reviewDto);
    BaseVo reply(Long reviewId, String reply);
    ReviewPageVo pageBy(Long teacherId, Integer type, Integer page);
}
