/*
 * Declares fetching the latest system version for a given type.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.vo.UpdateSystemVersionVo;

@RestFul(api = UpdateSystemVersionApi.class, value = "UpdateSystemVersionApi")
public interface UpdateSystemVersionApi {

    UpdateSystemVersionVo getLatestVersion(Integer type) ;

}
