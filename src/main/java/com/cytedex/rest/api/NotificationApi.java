/*
 * Declares notification reads paged by user or by teacher, and marking a single notification as
 * read.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.NotificationPageVo;

@RestFul(api = NotificationApi.class, value = "NotificationApi")
public interface NotificationApi {
    NotificationPageVo findNotificationsByUserId(Long userId, Integer pageNum, Integer pageSize);
    NotificationPageVo findNotificationsByTeacherId(Long teacherId, Integer pageNum, Integer pageSize);
    /**
     * Takes only the notification id, with no user or teacher id alongside it.
     */
    BaseVo readNotification(Long notificationId);
}
