package com.cytedex.teacheronline.util;

import com.cytedex.teacheronline.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON转实体
 */
public class JsonToEntity {

	/**
	 * 解析头像上传的返回, e.g. {"code":0,"url":"upload/12-head.jpg"}.
	 * A missing or non-numeric code throws JSONException; a missing url gives null.
	 */
	public static UserInfo parseJsonUserPic(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		UserInfo userInfo = new UserInfo();
		userInfo.setCode(object.getInt("code"));
		userInfo.setUrl(object.isNull("url") ? null : object.getString("url"));
		return userInfo;
	}
}
