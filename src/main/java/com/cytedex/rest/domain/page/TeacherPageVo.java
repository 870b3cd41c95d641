/*
 * Concrete paged-result type holding TeacherVo items, with no members of its own.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TeacherVo;

public class TeacherPageVo extends PageVo<TeacherVo> {

}
