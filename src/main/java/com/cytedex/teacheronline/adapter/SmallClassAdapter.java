/*
 * Lists small-group classes page by page, each row showing name, icon, start time, price, lesson
 * count and places taken versus remaining. updata loads or extends the data, and getView binds
 * rows through a ViewHolde kept in the row tag. The remaining count, nums minus curp, drives both
 * the sign-up text and the colour of the place-status background.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :小班课
 */
public class SmallClassAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so no rows show before updata is called.
     */
    private List<ClassRoomVo> data = new ArrayList<ClassRoomVo>();
    public SmallClassAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's list as a whole and refreshes the list.
     */
    public void updata(ArrayList<ClassRoomVo> list) {
        this.data= list;
        this.notifyDataSetChanged();
    }
    /**
     * Page 1 replaces the data and every other page appends, so pages must be loaded in order; a
     * null page fails on unboxing.
     */
    public void updata(List<ClassRoomVo> list,Integer page) {
        if (page==1) {
            this.data = list;
        }else{
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ClassRoomVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        // Only a new row is inflated and searched for its views; a recycled one gets its holder
        // from the tag.
        if (convertView == null) {
            viewHolde = new ViewHolde();
            convertView = inflater.inflate(R.layout.smallclass_item, null);
            viewHolde.classRoomTextView = (TextView) convertView.findViewById(R.id.classRoomTextView);
            viewHolde.classRoomHeadImageView = (ImageView) convertView.findViewById(R.id.classRoomHeadImageView);
            viewHolde.smallClassBeginTimeTextView = (TextView) convertView.findViewById(R.id.smallClassBeginTimeTextView);
            viewHolde.classRoomSignUpCountTextView = (TextView) convertView.findViewById(R.id.classRoomSignUpCountTextView);
            viewHolde.classRoomMoneyTextView = (TextView) convertView.findViewById(R.id.classRoomMoneyTextView);
            viewHolde.classRoomTotleClassTextView = (TextView) convertView.findViewById(R.id.classRoomTotleClassTextView);
            viewHolde.mTextViewSmallclass_item_tv = (TextView) convertView.findViewById(R.id.smallclass_item_tv);


            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        ClassRoomVo classRoomVo=data.get(position);
        viewHolde.classRoomTextView.setText(classRoomVo.getClassname());
        // Remaining places are nums minus curp; with 10 places and 7 taken the text reads "已报：7人
        // 剩余3个名额".
        viewHolde.classRoomSignUpCountTextView.setText("已报：" + classRoomVo.getCurp() + "人  剩余" + (classRoomVo.getNums() - classRoomVo.getCurp()) + "个名额");
        viewHolde.classRoomMoneyTextView.setText("￥"+classRoomVo.getPrice());
        viewHolde.classRoomTotleClassTextView.setText("(" + classRoomVo.getTotalclass() + "个课时)");
        classRoomVo.getBeginDate();

        // The begin date is turned into a string before formatting, giving e.g. "2020-01-31 09:05"
        // followed by " 开课".
        String time= DateUtils.TimeStamp2Date(classRoomVo.getBeginDate() + "","yyyy-MM-dd HH:mm");
        viewHolde.smallClassBeginTimeTextView.setText( time+ " 开课");
        ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(classRoomVo.getIcon()),viewHolde.classRoomHeadImageView,MyApplication.teacherlist);

        Integer number=(classRoomVo.getNums() - classRoomVo.getCurp());
        // Any free place gives a yellow background; a full class (0) or an over-booked one
        // (negative) gives grey, and both branches set the colour so recycled rows are always
        // reset.
        if (number>0){
            viewHolde.mTextViewSmallclass_item_tv.setBackgroundColor(context.getResources().getColor(R.color.arg_yellow));

        }else {
            viewHolde.mTextViewSmallclass_item_tv.setBackgroundColor(context.getResources().getColor(R.color.arg_999999));
        }

        return convertView;
    }

    /**
     * Caches the seven row views of a class row, including the view whose background shows whether
     * places remain.
     */
    class ViewHolde {
        TextView classRoomTextView;//班级名称
        ImageView classRoomHeadImageView;//班级图标
        TextView smallClassBeginTimeTextView;//开课时间
        TextView classRoomSignUpCountTextView;//已报
        TextView classRoomMoneyTextView;//金额
        TextView classRoomTotleClassTextView;//多少个课时
        TextView mTextViewSmallclass_item_tv;//名额状态背景


    }

}
