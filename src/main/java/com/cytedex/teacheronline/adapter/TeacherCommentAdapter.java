/*
 * Shows evaluation records as rows with the author's name, the text, a star rating, a date, an
 * avatar and a styled reply line. Two update paths feed the same list: updata(List) replaces it
 * without touching page, while updata(List, page) records the page and either replaces the list on
 * page 1 or appends to it otherwise. getCount reads page to choose between a five-row cap and the
 * full list, and getView binds the record at each position into a reused row.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.EvaluateVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentAdapter extends BaseAdapter{
	private List<EvaluateVo> data = new ArrayList<EvaluateVo>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 means no paged update has happened yet. Any paged call overwrites it, and updata(List)
	 * never resets it, so once paging has been used the five-row cap stays off.
	 */
	private int page = -1;
	
	public TeacherCommentAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Holds the caller's list object directly. Because page is left as it is, whether the count is
	 * capped depends on earlier calls.
	 */
	public void updata(List<EvaluateVo> data){
		this.data=data;
		notifyDataSetChanged();
	}
	
	/**
	 * As in the other updata, page 1 keeps the caller's list object and later pages append into
	 * it. A null page fails when it is unboxed.
	 */
	public void updata(List<EvaluateVo> data,Integer page){
		this.page = page;
		if(page==1){
			this.data=data;
		}else{
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both branches overwrite this starting value. With 8 records and no paged call the count
		// is 5; after a paged call with the same 8 records it is 8.
		int count = 5;
		
		// without paging, show at most five comments
		if(this.page==-1){
			count = this.data.size()>5?5:this.data.size();
		}else{
			count = this.data.size();
		}
		
		return count;
	}

	@Override
	public EvaluateVo getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewHolde = null;
		if(convertView==null){
			viewHolde = new ViewHolde();
			convertView = this.inflater.inflate(R.layout.teachercomment_item, null);
			viewHolde.commentContentTextView = (TextView) convertView.findViewById(R.id.commentContentTextView);
			viewHolde.commentUserTextView = (TextView) convertView.findViewById(R.id.commentUserTextView);
			viewHolde.pointHeadImageView = (ImageView) convertView.findViewById(R.id.pointHeadImageView);
			viewHolde.commentScoreRatingBar = (RatingBar) convertView.findViewById(R.id.commentScoreRatingBar);
			viewHolde.commentDateTextView = (TextView) convertView.findViewById(R.id.commentDateTextView);
			viewHolde.replayContentTextView = (TextView) convertView.findViewById(R.id.replayContentTextView);
			convertView.setTag(viewHolde);

		}else{
			viewHolde = (ViewHolde) convertView.getTag();
		}

		EvaluateVo evaluateVo = this.data.get(position);
		// The context field is needed here because TextAppearanceSpan resolves its styles through
		// it below.
		StringUtils.checkIsNullObj(evaluateVo);

		viewHolde.commentUserTextView.setText(evaluateVo.getEvaluatename());
		viewHolde.commentContentTextView.setText(evaluateVo.getEvaluatecontent());
		viewHolde.commentScoreRatingBar.setRating(StringUtils.getCompScore(evaluateVo.getEvaluatescore()));
		// The timestamp is turned into its decimal string before DateUtils formats it with a
		// year-month-day pattern.
		viewHolde.commentDateTextView.setText(DateUtils.TimeStamp2Date(""+evaluateVo.getEvaluatedate(),"yyyy-MM-dd"));


		// The prefix "回复:" is three characters, so the first span covers 0 to 3 and the second
		// starts at 3 and runs for the reply's length. A two-character reply gives a span from 3
		// to 5, the end of the text. getReply must be non-null for the length call.
		SpannableString styledText = new SpannableString("回复:"+evaluateVo.getReply());
		styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), 3, evaluateVo.getReply().length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolde.replayContentTextView.setText(styledText, TextView.BufferType.SPANNABLE);

		// The avatar loads through the shared ImageLoader with the user display options from
		// MyApplication.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(evaluateVo.getEvaluateheadurl()), viewHolde.pointHeadImageView,MyApplication.useroptions);

		return convertView;

	}

	class ViewHolde{
		TextView commentContentTextView;
		TextView commentUserTextView;
		ImageView pointHeadImageView;
		RatingBar commentScoreRatingBar;
		TextView commentDateTextView;
		TextView replayContentTextView;

	}
}
