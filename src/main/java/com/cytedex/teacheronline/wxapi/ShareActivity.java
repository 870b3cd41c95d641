package com.cytedex.teacheronline.wxapi;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.MyRecommendationActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 分享: the share targets of the recommendation screen (WeChat chat and Moments, QQ Zone, Weibo)
 * for the link a detail screen hands in.
 */
@EActivity(R.layout.activity_myrecommendation)
public class ShareActivity extends MyRecommendationActivity {

	// The builder takes these names; they stand over the recommendation screen's own fields.
	@Extra
	String shareUrl;
	@Extra
	String title;
	@Extra
	String description;

	@Override
	public void initAfterView() {
		super.initAfterView();
		middleTitleTextView.setText("分享");
		super.title = title;
		super.description = description;
		super.shareUrl = shareUrl;
	}
}
