/*
 * Lists teaching case records, each row showing a year-and-month date, a student name, a school
 * and the case text. updata replaces the backing list on page 1 and appends to it on later pages,
 * then notifies the list. getView binds the record at each position into a row whose child views
 * are cached in a holder attached as the view tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.TeacherCaseVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailCaseAdapter extends BaseAdapter{
	private List<TeacherCaseVo> data = new ArrayList<TeacherCaseVo>();
	private Context context;
	private LayoutInflater inflater;


	public TeacherDetailCaseAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}



	/**
	 * Page 1 keeps the caller's list object, so later pages are appended into that same object. A
	 * null page fails when it is unboxed for the comparison.
	 */
	public void updata(List<TeacherCaseVo> data,Integer page){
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
	public TeacherCaseVo getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolde viewHolde = null;
		// A fresh row is inflated and its four text views are looked up once. A recycled row
		// returns them through getTag, so all four texts are set again below to replace what the
		// previous record left.
		if(convertView==null){
			viewHolde = new ViewHolde();
			convertView = this.inflater.inflate(R.layout.teacherdetail_case_item, null);
			viewHolde.caseTimeTextView = (TextView) convertView.findViewById(R.id.caseTimeTextView);
			viewHolde.caseStudentNameTextView = (TextView) convertView.findViewById(R.id.caseStudentNameTextView);
			viewHolde.caseStudentSchoolTextView = (TextView) convertView.findViewById(R.id.caseStudentSchoolTextView);
			viewHolde.caseReduceTextView = (TextView) convertView.findViewById(R.id.caseReduceTextView);
			convertView.setTag(viewHolde);
		}else{
			viewHolde = (ViewHolde) convertView.getTag();
		}

		TeacherCaseVo teacherCaseVo = this.data.get(position);


		// TimeStamp2Date receives the date as a decimal string and a pattern with only year and
		// month fields.
		viewHolde.caseTimeTextView.setText(DateUtils.TimeStamp2Date(""+teacherCaseVo.getTeachDate(), "yyyy年M月"));
		viewHolde.caseStudentNameTextView.setText(teacherCaseVo.getStudent());
		viewHolde.caseStudentSchoolTextView.setText(teacherCaseVo.getSchool());
		viewHolde.caseReduceTextView.setText(teacherCaseVo.getContents());

		return convertView;
	}

	class ViewHolde{
		TextView caseTimeTextView;
		TextView caseStudentNameTextView;
		TextView caseStudentSchoolTextView;
		TextView caseReduceTextView;
	}
}
