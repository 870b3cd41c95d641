package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

/**
 * Answer of a recommendation request; only the code is read.
 */
public class RecommendVo extends BaseVo {

}
