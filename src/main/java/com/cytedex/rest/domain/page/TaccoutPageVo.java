/*
 * Fixes PageVo's element type to TaccoutVo, adding no fields or behavior.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TaccoutVo;

public class TaccoutPageVo extends PageVo<TaccoutVo> {

}
