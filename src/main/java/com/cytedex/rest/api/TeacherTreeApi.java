/*
 * Declares teacher tree reads: a page by parent id and teacher id, and children found by teacher
 * id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.TeacherTreePageVo;

@RestFul(api = TeacherTreeApi.class, value = "TeacherTreeApi")
public interface TeacherTreeApi {
    TeacherTreePageVo page(Long parentId , Integer teacherId);
    TeacherTreePageVo findByChild(Integer teacherId);
}
