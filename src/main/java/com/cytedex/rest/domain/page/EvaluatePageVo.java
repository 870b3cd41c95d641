/*
 * Concrete PageVo over EvaluateVo items, so it can be used without generics.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.EvaluateVo;

public class EvaluatePageVo extends PageVo<EvaluateVo> {

}
