/*
 * Binds PageVo to TeacherFollowVo items, giving them one concrete paged type.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.TeacherFollowVo;

public class TeacherFollowPageVo extends PageVo<TeacherFollowVo> {

}
