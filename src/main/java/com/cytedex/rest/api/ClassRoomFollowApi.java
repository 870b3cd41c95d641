/*
 * Declares the class room follow list for a user, plus following and two ways of unfollowing.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.ClassRoomFollowPageVo;

@RestFul(api = ClassRoomFollowApi.class, value = "ClassRoomFollowApi")
public interface ClassRoomFollowApi {
    ClassRoomFollowPageVo classRoomList(Long userId, Integer pageNum, Integer pageSize);

    /**
     * unFollow1 identifies the follow by a user id and a teacher id, whereas unFollow takes only a
     * single follow id.
     */
    BaseVo unFollow1(Long userId, Long teacherId);

    BaseVo follow(Long userId, Long classRoomId);

    BaseVo unFollow(Long follwId);


}
