/*
 * Binds PageVo to LabelManagerVo, so those paged lists get one named type.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.LabelManagerVo;

public class LabelManagerPageVo extends PageVo<LabelManagerVo> {

}
