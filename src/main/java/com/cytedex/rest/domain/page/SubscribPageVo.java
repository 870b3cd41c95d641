/*
 * Concrete page type for SubscribeVo items, with nothing beyond PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.SubscribeVo;

public class SubscribPageVo extends PageVo<SubscribeVo> {

}
