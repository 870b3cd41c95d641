/*
 * Declares reading one teacher's wallet by teacher id.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.vo.TwalletVo;

@RestFul(api = TwalletApi.class, value = "TwalletApi")
public interface TwalletApi {
    TwalletVo findByTeacherId(Long teacherId);
}
