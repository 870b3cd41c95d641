/*
 * Binds PageVo to RecordMoneyVo, giving that paged list a concrete type.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.RecordMoneyVo;

public class RecordMoneyPageVo extends PageVo<RecordMoneyVo> {

}
