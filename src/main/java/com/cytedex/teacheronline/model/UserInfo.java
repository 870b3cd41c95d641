package com.cytedex.teacheronline.model;

/**
 * 头像上传的返回: code 0 means success, url is the stored picture's path on the server.
 */
public class UserInfo {

	private int code;

	private String url;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
