/*
 * Paged-result type whose items are ReviewListVo objects, taken over from PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.ReviewListVo;

public class ReviewPageVo extends PageVo<ReviewListVo> {

}
