/*
 * Declares saving a recommendation from eight string fields and returning a RecommendVo.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.vo.RecommendVo;

@RestFul(api = RecommendApi.class, value = "RecommendApi")
public interface RecommendApi {

    /**
     * The school and grade ids are passed as strings, not numbers.
     */
    RecommendVo saveRecommendInfo(String name, String phone, String teacher, String religion, String religionChild, String schoolId, String gradeId, String subject);
}
