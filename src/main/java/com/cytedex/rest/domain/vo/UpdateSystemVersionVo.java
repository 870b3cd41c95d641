/*
 * Holds one update notice, a type code, description, version number and url, set and read through
 * accessors.
 */
package com.cytedex.rest.domain.vo;

import com.cytedex.rest.domain.core.BaseVo;

public class UpdateSystemVersionVo extends BaseVo {

    private Integer type;
    /**
     * 更新详情
     */
    private String describe_info;
    /**
     * 版本号
     */
    private Long SystemVersion;

    /**
     * 更新地址
     */
    private String url;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getSystemVersion() {
        return SystemVersion;
    }

    /**
     * The field name is capitalized, so the bare assignment needs no this; bean introspection
     * still names the property systemVersion from these accessor names.
     */
    public void setSystemVersion(Long systemVersion) {
        SystemVersion = systemVersion;
    }

    public String getDescribe_info() {
        return describe_info;
    }

    public void setDescribe_info(String describe_info) {
        this.describe_info = describe_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
