/*
 * Feeds an expandable list in which each group row is a CardVo and each child row is an
 * OrderCardVo. A group row shows the card's name, class type, used and total lessons, a progress
 * bar and a month and day taken from its time; a child row shows a formatted date and a lesson
 * count. Groups arrive page by page through updateGroupData, while children arrive as one map
 * through updateChildData. getChild, getChildrenCount and getChildView all read childMap by group
 * position, so the map's keys must match the current order of groupArray. Each row's holder is
 * cached on its view's tag, so a recycled row skips the findViewById lookups.
 */
package com.cytedex.teacheronline.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.CardVo;
import com.cytedex.rest.domain.vo.OrderCardVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoursCardAdapter extends BaseExpandableListAdapter {
	
	private LayoutInflater mLayoutInflater;
	
	/**
	 * Group rows in display order; a card's index here is also its key in childMap.
	 */
	private List<CardVo> groupArray;
	
	/**
	 * Children per group, keyed by the group's position in groupArray rather than by any card
	 * field.
	 */
	private Map<Integer,List<OrderCardVo>> childMap;
	
	protected Activity activity;
	
	/**
	 * Both collections start empty, so getGroupCount returns 0 until the first page is loaded.
	 */
	public HoursCardAdapter(Activity activity){
		this.activity = activity;
		mLayoutInflater = LayoutInflater.from(activity);
		groupArray = new ArrayList<CardVo>();
		childMap = new HashMap<Integer, List<OrderCardVo>>();
	}
	
	/**
	 * On page 1 the caller's list becomes the backing list itself, and later pages are appended
	 * into that same list. For example, page 1 with 10 cards and then page 2 with 10 cards gives
	 * 20 group rows.
	 */
	public void updateGroupData(List<CardVo> groupArray,int currentPage){
		if (currentPage == 1) {
			this.groupArray = groupArray;
		} else {
			this.groupArray.addAll(groupArray);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Takes the caller's map of children on any page of the list: a card's lessons are not paged.
	 * No notifyDataSetChanged is issued here.
	 */
	public void updateChildData(int currentPage,Map<Integer,List<OrderCardVo>> childMap){
		this.childMap = childMap;
	}

	@Override
	public OrderCardVo getChild(int groupPosition, int childPosition) {
		return childMap.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The last child of a group gets type 1 and every other child gets type 0. For example,
		// with 3 children, positions 0 and 1 are type 0 and position 2 is type 1; getChildView
		// inflates the same layout for both types.
		return (childPosition == getChildrenCount(groupPosition) -1) ? 1 : 0;  
	}

	@Override
	public int getChildTypeCount() {;
		// Must cover both values that getChildType returns, because the list only hands a recycled
		// view to a row of the same type.
		return 2;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			// A null root means the layout's own XML layout params are not resolved against the
			// list.
			convertView = mLayoutInflater.inflate(R.layout.hourcard_child_list_item, null);
			childViewHolder.childTitleTextView = (TextView)convertView.findViewById(R.id.childTitleTextView);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		OrderCardVo orderCardVo = childMap.get(groupPosition).get(childPosition);
		
		StringUtils.checkIsNullObj(orderCardVo);
		
		// The time is concatenated to an empty string because TimeStamp2Date takes text. The
		// result is formatted as yyyy-MM-dd and followed by the order's lesson count.
		childViewHolder.childTitleTextView.setText(DateUtils.TimeStamp2Date(""+ orderCardVo.getTime(), "yyyy-MM-dd") + "已经上了" + orderCardVo.getNumber() + "个课时");
		
		return convertView;
	}
	
	class ChildViewHolder {
		/**
		 * 第一条数据的标题
		 */
		private TextView childTitleTextView;
		
		/**
		 * 余额消费的计算
		 */
		private TextView consumerMoney;
		
		/**
		 * 在线支付按钮图标
		 */
		private ImageView bankIcon;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks up the group's child list by position, so childMap needs an entry for every group
		// the list asks about.
		return childMap.get(groupPosition).size();
	}

	@Override
	public CardVo getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Guards against a null list, which updateGroupData stores as-is when it is handed null on
		// page 1.
		return groupArray != null ? groupArray.size(): 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.hourcard_group_list_item, null);
			groupViewHolder.groupNameTextView = (TextView) convertView.findViewById(R.id.groupNameTextView);
			groupViewHolder.groupHourCardTypeTextView = (TextView) convertView.findViewById(R.id.groupHourCardTypeTextView);
			groupViewHolder.groupUsedHourCardTextView = (TextView) convertView.findViewById(R.id.groupUsedHourCardTextView);
			groupViewHolder.groupTotalHourCardTextView = (TextView) convertView.findViewById(R.id.groupTotalHourCardTextView);
			groupViewHolder.classHourMonthTextView = (TextView) convertView.findViewById(R.id.classHourMonthTextView);
			groupViewHolder.classHourDayTextView = (TextView) convertView.findViewById(R.id.classHourDayTextView);
			groupViewHolder.classHourProgressBar = (ProgressBar) convertView.findViewById(R.id.classHourProgressBar);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		CardVo cardVo = groupArray.get(groupPosition);
		
		StringUtils.checkIsNullObj(cardVo);

		groupViewHolder.groupNameTextView.setText(cardVo.getName());
		// The catalog code is turned into a display label by StringUtils.getClassType.
		groupViewHolder.groupHourCardTypeTextView.setText(StringUtils.getClassType(cardVo.getCatalog()));
		// The counts are concatenated to an empty string so that setText receives text; a bare int
		// would be taken as a resource id.
		groupViewHolder.groupUsedHourCardTextView.setText(cardVo.getUserClass() + "");
		groupViewHolder.groupTotalHourCardTextView.setText(cardVo.getTotalClass() + "");
		groupViewHolder.classHourMonthTextView.setText(DateUtils.getTimeStampDateMonth(cardVo.getTime()) + "月");
		groupViewHolder.classHourDayTextView.setText(DateUtils.getTimeStampDateDay(cardVo.getTime()) + "");
		// The max is set before the progress so the progress falls within the new range. For
		// example, a total of 20 with 5 used fills a quarter of the bar.
		groupViewHolder.classHourProgressBar.setMax(cardVo.getTotalClass());
		groupViewHolder.classHourProgressBar.setProgress(cardVo.getUserClass());
		
		Log.i("cardvo",""+cardVo.getTime());
		// The expanded state only selects the log message; the row is bound the same way either
		// way.
		if (isExpanded) {
			Log.i("isexpert", "ok");
		} else {
			Log.i("isexpert", "no");
		}
		return convertView;
	}
	
	/**
	 * Holds the group row's views, looked up once when the row is inflated and reused on every
	 * rebind.
	 */
	class GroupViewHolder {
		
		/**
		 * 第一条数据的标题
		 */
		private TextView groupNameTextView;
		
		/**
		 * 课时类型，如：个人一对一
		 */
		private TextView groupHourCardTypeTextView;
		
		/**
		 * 已使用课时
		 */
		private TextView groupUsedHourCardTextView;
		
		/**
		 * 总课时
		 */
		private TextView groupTotalHourCardTextView;
		
		/**
		 * 开课月份
		 */
		private TextView classHourMonthTextView;
		
		/**
		 * 开课日
		 */
		private TextView classHourDayTextView;
		
		/**
		 * 课时进度条
		 */
		private ProgressBar classHourProgressBar;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions, and a position points at a different card once page 1
		// is reloaded.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows accept clicks.
		return true;
	}

}
