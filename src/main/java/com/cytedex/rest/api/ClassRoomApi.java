/*
 * Declares class room queries: a plain paged list, one class room's detail for a user, a filtered
 * find, a keyword search and its evaluations.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.dto.ClassRoomFindDto;
import com.cytedex.rest.domain.dto.SearchDto;
import com.cytedex.rest.domain.page.ClassRoomPageVo;
import com.cytedex.rest.domain.page.EvaluatePageVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;

@RestFul(api = ClassRoomApi.class, value = "ClassRoomApi")
public interface ClassRoomApi {
    ClassRoomPageVo classroomList(Integer pageNum, Integer pageSize);

    /**
     * Takes the viewing user's id as well as the class room id.
     */
    ClassRoomVo detailclassroom(Long userId, Long classRoomId);

    ClassRoomPageVo find(ClassRoomFindDto dto);

    ClassRoomPageVo search(SearchDto dto);

    /**
     * Despite the Tid suffix, findByTid takes a class room id and returns evaluations as a page.
     */
    EvaluatePageVo findByTid(Long classroomId);
}
