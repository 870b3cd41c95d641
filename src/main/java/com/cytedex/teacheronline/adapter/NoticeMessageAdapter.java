/*
 * Adapts a page-by-page list of notifications into list rows showing catalog, time, note and an
 * unread mark. Callers push pages through updata and later report a single item as read through
 * updateIsReadUi, and both calls refresh the list at once. getView reuses recycled rows through a
 * ViewHolde stored in the row's tag, so it resets the unread mark on every bind.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.NotificationVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :消息通知
 */
public class NoticeMessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before the first updata call; page 1 later swaps in the
     * caller's list object itself.
     */
    private List<NotificationVo> data = new ArrayList<NotificationVo>();

    public NoticeMessageAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Page 1 replaces the whole list and any other page number appends to it, so pages must arrive
     * in order to keep rows in sequence; page is unboxed for the comparison, so a null page throws
     * NullPointerException.
     */
    public void updata(List<NotificationVo> list,Integer page) {
        if (page==1){
            this.data= list;
        }else {
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Finds each row whose id matches the given notification, marks the given object as read
     * (state 1) and puts it in that slot, so the row shows no unread mark on the next bind.
     */
    public void updateIsReadUi(NotificationVo mNotificationVo) {
        for (int i=0;i<data.size();i++){
            if (data.get(i).getId() ==mNotificationVo.getId()){
                mNotificationVo.setState(1);
                data.set(i,mNotificationVo);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NotificationVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is the id, so ids shift whenever pages are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        // A new row is inflated and its views looked up only once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolde = new ViewHolde();
            convertView = inflater.inflate(R.layout.noticemessage_item, null);
            viewHolde.noReadMarkTextView = (TextView) convertView.findViewById(R.id.noReadMarkTextView);
            viewHolde.noticeTypeTextView = (TextView) convertView.findViewById(R.id.noticeTypeTextView);
            viewHolde.noticeTimeTextView = (TextView) convertView.findViewById(R.id.noticeTimeTextView);
            viewHolde.messageContentTextView = (TextView) convertView.findViewById(R.id.messageContentTextView);

            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        NotificationVo notificationVo=data.get(position);
        // The date is turned into a string before formatting, shown as e.g. "2020-01-31 09:05" by
        // the pattern.
        viewHolde.noticeTimeTextView.setText(DateUtils.TimeStamp2Date(notificationVo.getDate()+"","yyyy-MM-dd HH:mm"));
        viewHolde.noticeTypeTextView.setText(notificationVo.getCatalog());
        viewHolde.messageContentTextView.setText(notificationVo.getNote() );

        // Only these three catalog labels set a text colour; any other catalog leaves the colour
        // as it is.
        if ("系统消息".equals(notificationVo.getCatalog())){
            viewHolde.noticeTypeTextView.setTextColor(context.getResources().getColor(R.color.sysNoticeColor));
        }
        if ("支付通知".equals(notificationVo.getCatalog())){
            viewHolde.noticeTypeTextView.setTextColor(context.getResources().getColor(R.color.orderNoticeColor));

        }
        if ("上课助手".equals(notificationVo.getCatalog())){
            viewHolde.noticeTypeTextView.setTextColor(context.getResources().getColor(R.color.classHelpNoticeColor));

        }
        // State 0 shows the unread mark; any other state hides it with INVISIBLE, which keeps its
        // space in the row layout.
        if (notificationVo.getState()==0){
            viewHolde.noReadMarkTextView.setVisibility(View.VISIBLE);
        }else{
            viewHolde.noReadMarkTextView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }






    /**
     * Caches the four row views so getView does not repeat findViewById on recycled rows.
     */
    class ViewHolde {
        TextView noReadMarkTextView;//是否已读标记
        TextView noticeTypeTextView;//通知（信息）类型
        TextView noticeTimeTextView;//时间
        TextView messageContentTextView;//消息内容

    }

}
