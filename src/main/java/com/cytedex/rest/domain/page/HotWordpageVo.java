/*
 * Paged-result type whose element type is fixed to HotWordVo, adding nothing.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.HotWordVo;

public class HotWordpageVo extends PageVo<HotWordVo>  {

}
