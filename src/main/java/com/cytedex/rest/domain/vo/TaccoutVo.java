/*
 * Serializable type with no fields or methods; instances carry no state.
 */
package com.cytedex.rest.domain.vo;

import java.io.Serializable;

public class TaccoutVo implements Serializable {

}
