package com.cytedex.rest.domain.vo;

import java.io.Serializable;

public class CouponVo implements Serializable {

}
