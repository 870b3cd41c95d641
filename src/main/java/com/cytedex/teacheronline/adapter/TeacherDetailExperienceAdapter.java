/*
 * Shows experience records, each as a start-to-end month range followed by a description. updata
 * either replaces the held list on page 1 or appends to it, then notifies the view. getView
 * formats the record at each position into a row that is reused through a holder kept in the view
 * tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.TeacherExperienceVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailExperienceAdapter extends BaseAdapter{
	private List<TeacherExperienceVo> data = new ArrayList<TeacherExperienceVo>();
	private Context context;
	private LayoutInflater inflater;


	public TeacherDetailExperienceAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Page 1 takes the caller's list object as it is; later pages append to it, so the caller's
	 * list grows as well. page must be non-null.
	 */
	public void updata(List<TeacherExperienceVo> data,Integer page){
		if(page==1){
			this.data=data;
		}else{
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public TeacherExperienceVo getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolde viewHolde = null;
		// Child lookups happen only for a newly inflated row; recycled rows get their holder back
		// from the tag.
		if(convertView==null){
			viewHolde = new ViewHolde();
			convertView = this.inflater.inflate(R.layout.teacherdetail_experience_item, null);
			viewHolde.experienceTimeTextView = (TextView) convertView.findViewById(R.id.experienceTimeTextView);
			viewHolde.experienceReduceTextView = (TextView) convertView.findViewById(R.id.experienceReduceTextView);
			convertView.setTag(viewHolde);
		}else{
			viewHolde = (ViewHolde) convertView.getTag();
		}

		TeacherExperienceVo experienceVo = this.data.get(position);

		// Both ends go through the same timestamp-to-string conversion and year-month pattern.
		// They are then joined with a single hyphen and no spaces.
		String StartDateStr = DateUtils.TimeStamp2Date(""+experienceVo.getStartDate(), "yyyy年M月");
		String EndDateStr = DateUtils.TimeStamp2Date(""+experienceVo.getEndDate(), "yyyy年M月");

		viewHolde.experienceTimeTextView.setText(StartDateStr+"-"+EndDateStr);
		viewHolde.experienceReduceTextView.setText(experienceVo.getContents());
		return convertView;
	}

	class ViewHolde{
		TextView experienceTimeTextView;
		TextView experienceReduceTextView;
	}
}
