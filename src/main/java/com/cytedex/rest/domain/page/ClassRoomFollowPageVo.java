/*
 * Binds PageVo to ClassRoomFollowVo, giving that paged result its own named type.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.ClassRoomFollowVo;

public class ClassRoomFollowPageVo extends PageVo<ClassRoomFollowVo> {

}
