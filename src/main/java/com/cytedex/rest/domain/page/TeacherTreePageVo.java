/*
 * Fixes PageVo's element type to TeacherTreeVo, adding no fields or methods.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;

public class TeacherTreePageVo extends PageVo<TeacherTreeVo>{

}
