/*
 * Declares one teacher catalog listing that takes no arguments.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;
import com.cytedex.rest.domain.page.TeacherCatalogPageVo;

@RestFul(api = TeacherCatalogApi.class, value = "TeacherCatalogApi")
public interface TeacherCatalogApi {
    TeacherCatalogPageVo list() ;
}
