/*
 * Replacement for the RestFul annotation of the backend's RPC library, which can't be had here.
 * It holds the two elements the API interfaces set and is kept at run time, where RpcUtils reads it.
 */
package com.openyelp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RestFul {
    Class<?> api();

    String value();
}
