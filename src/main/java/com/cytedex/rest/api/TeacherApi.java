/*
 * Declares teacher operations. They cover recommended and filtered listings, searches, and detail
 * and evaluation reads. Account calls cover registration, login, phone checks, forgotten passwords
 * and password change or reset.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.CodeVo;
import com.cytedex.rest.domain.dto.SearchDto;
import com.cytedex.rest.domain.dto.TeacherFindDto;
import com.cytedex.rest.domain.page.EvaluatePageVo;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.TeacherDetailVo;
import com.cytedex.rest.domain.vo.TeacherVo;

@RestFul(api = TeacherApi.class, value = "TeacherApi")
public interface TeacherApi {
    TeacherPageVo recommendTeachers(Integer pageNum, Integer pageSize);
    TeacherVo teacherInfo(Long teacherId);
    /**
     * Together with the overload below, teacherList differs only in its third parameter: an array
     * of label ids here, and an area id there.
     */
    TeacherPageVo teacherList(Integer pageNum, Integer pageSize, Long[] labels);
    /**
     * Because Long[] and Integer are both reference types, a bare null third argument makes the
     * teacherList call ambiguous and fails to compile.
     */
    TeacherPageVo teacherList(Integer pageNum, Integer pageSize, Integer areaId) ;
    TeacherPageVo find(TeacherFindDto teacherFindDto);
    TeacherPageVo search(SearchDto searchDto);
    TeacherPageVo searchByCatalog(TeacherFindDto searchDto);
    TeacherPageVo searchByFind(TeacherFindDto searchDto);
    /**
     * Despite its name, findById takes a class room id and a student id rather than a teacher id.
     */
    TeacherDetailVo findById(Long classRommId, Long studentId);
    CodeVo checkPhone(String sendObject);
    TeacherVo register(String username, String phone, String code);
    EvaluatePageVo findByTid(Long teacherId, Integer pageNum, Integer pageSize);
    /**
     * Unlike teacherList, recommend takes a type and an area id alongside the page.
     */
    TeacherPageVo recommend(Integer type, Integer page, Integer areaId);
    TeacherVo updatePassword(Long teacherId, String oldPassword, String newPassword);

    TeacherVo resetPassword(String phone, String newPassword, String code);

    CodeVo forget(String username);

    TeacherVo login(String username, String password);
}
