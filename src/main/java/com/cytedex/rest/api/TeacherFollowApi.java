/*
 * Declares a student's teacher-follow list and follow or unfollow actions.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.TeacherFollowPageVo;

@RestFul(api = TeacherFollowApi.class, value = "TeacherFollowApi")
public interface TeacherFollowApi {
    TeacherFollowPageVo teacherList(Long studentId,Integer tid, Integer page);
    /**
     * unFollowOwn takes only a teacher id, while unFollow also needs the student id.
     */
    BaseVo unFollowOwn( Long tid);
    BaseVo unFollow(Long studentId, Long tid);
    BaseVo follow(Long studentId, Long techerId);
}
