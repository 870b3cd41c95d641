/*
 * Named page type for DistanceVo lists, inheriting all paging state from PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.DistanceVo;

public class DistancePageVo extends PageVo<DistanceVo> {

}
