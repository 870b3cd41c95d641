/*
 * Declares no operations; only its RestFul annotation marks it.
 */
package com.cytedex.rest.api;

import com.openyelp.annotation.RestFul;

@RestFul(api = SearchApi.class, value = "SearchApi")
public interface SearchApi {
}
