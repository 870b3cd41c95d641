/*
 * Named page type for TeacherCatalogVo lists, inheriting all paging state from PageVo.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TeacherCatalogVo;

public class TeacherCatalogPageVo extends PageVo<TeacherCatalogVo>{

	
}
