/*
 * Concrete paged-result type whose items are ClassRoomVo objects, with nothing added.
 */
package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;

public class ClassRoomPageVo extends PageVo<ClassRoomVo> {

}
