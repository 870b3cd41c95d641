package com.cytedex.teacheronline.util;

import android.app.Activity;
import android.os.Bundle;

import com.letv.skin.v4.V4PlaySkin;
import com.letv.universal.iplay.ISplayer;

/**
 * 乐视云点播播放板: owns the screen's player from init until onDestroy. The screen swaps the video with
 * getPlayer().setParameter(..) and starts it with prepareAsync(); getPlayer() is null before init
 * and after onDestroy, and the screens then show their play button again.
 */
public class LetvSimplePlayBoard {

	private ISplayer player;

	/**
	 * 创建播放器
	 *
	 * @param activity 播放页面
	 * @param params   LetvParamsUtils.setVodParams 的点播参数
	 * @param skin     播放器界面
	 */
	public void init(Activity activity, Bundle params, V4PlaySkin skin) {
		// The player stand-in draws nothing, so there is nothing to attach to the activity or the
		// skin; the player only takes the parameters.
		player = new ISplayer();
		player.setParameter(player.getPlayerId(), params);
	}

	public ISplayer getPlayer() {
		return player;
	}

	public void onResume() {
		// The player stand-in has no pause, so there is nothing to resume.
	}

	public void onPause() {
		// The player stand-in has no pause; it plays nothing in the background.
	}

	/**
	 * 释放播放器
	 */
	public void onDestroy() {
		player = null;
	}
}
