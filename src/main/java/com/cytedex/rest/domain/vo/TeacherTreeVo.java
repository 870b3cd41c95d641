/*
 * Holds eleven wrapper-typed fields behind plain getters and setters plus a toString, and does no
 * work of its own.
 */
package com.cytedex.rest.domain.vo;

import java.io.Serializable;

/**
 * Implements Serializable directly without declaring serialVersionUID, so the runtime derives one
 * from the class shape; adding or renaming a field changes it and makes older serialized forms
 * fail to deserialize.
 */
public class TeacherTreeVo  implements Serializable{
	
    private Integer id;
    private String ids;
    private Integer levelinfo;
    private Integer lft;
    private String name;
    private Integer pid;
    private Integer rgt;
    private Integer shows;
    private Integer sortnum;
    private Integer state;
    /**
     * Long, unlike the Integer fields, so it can hold values beyond the int range.
     */
    private Long versionnum;
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getShows() {
		return shows;
	}
	public void setShows(Integer shows) {
		this.shows = shows;
	}
	public Integer getId() {
		return id;
	}
	public String getIds() {
		return ids;
	}
	public Integer getLevelinfo() {
		return levelinfo;
	}
	public Integer getLft() {
		return lft;
	}
	public String getName() {
		return name;
	}
	public Integer getRgt() {
		return rgt;
	}
	public Integer getSortnum() {
		return sortnum;
	}
	public Long getVersionnum() {
		return versionnum;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public void setLevelinfo(Integer levelinfo) {
		this.levelinfo = levelinfo;
	}
	public void setLft(Integer lft) {
		this.lft = lft;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRgt(Integer rgt) {
		this.rgt = rgt;
	}
	public void setSortnum(Integer sortnum) {
		this.sortnum = sortnum;
	}
	public void setVersionnum(Long versionnum) {
		this.versionnum = versionnum;
	}
	/**
	 * Prints versionnum first, then id, name, sortnum, ids, lft, rgt and levelinfo; pid, shows and
	 * state are left out.
	 */
	@Override
	public String toString() {
		return "TeacherTreeVo [versionnum=" + versionnum + ", id=" + id + ", name=" + name + ", sortnum=" + sortnum
				+ ", ids=" + ids + ", lft=" + lft + ", rgt=" + rgt + ", levelinfo=" + levelinfo + "]";
	}
	public Integer getPid() {
		return pid;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}    
    
    
    
}
