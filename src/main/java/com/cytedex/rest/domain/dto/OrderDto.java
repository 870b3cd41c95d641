/*
 * Serializable type with no fields or methods; instances carry no state.
 */
package com.cytedex.rest.domain.dto;

import java.io.Serializable;

public class OrderDto implements Serializable {

}
