package com.cytedex.teacheronline.model;

import com.cytedex.rest.domain.vo.AdVo;

import java.io.Serializable;

/**
 * 广告
 */
public class Banner extends AdVo implements Serializable{

}
