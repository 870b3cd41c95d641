package com.cytedex.rest.domain.page;

import com.cytedex.rest.domain.core.PageVo;
import com.cytedex.rest.domain.vo.NotificationVo;

/**
 * Concrete subclass that fixes the PageVo element type to NotificationVo.
 */
public class NotificationPageVo extends PageVo<NotificationVo> {

}
