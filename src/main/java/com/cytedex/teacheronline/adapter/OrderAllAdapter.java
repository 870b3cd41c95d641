/*
 * Binds paged order records to list rows showing product, price, count, total, a lesson-progress
 * bar and a status label with an optional action label. updata feeds pages in, and getView fills a
 * recycled or new row through a ViewHolde kept in the row tag. The status blocks in getView run
 * one after another without else, so a later, narrower match overwrites what an earlier block set:
 * an "ing" order whose payment status is "apply" ends as refund pending, and a "completed" order
 * with review 0 ends as awaiting review. Because rows are recycled, each branch sets the
 * visibility of every view it uses.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.OrderInfoVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我的订单 全部订单
 */
public class OrderAllAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the list shows no rows until the first updata call.
     */
    private List<OrderInfoVo> data = new ArrayList<OrderInfoVo>();

    public OrderAllAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Page 1 replaces the list with the caller's object and every other page appends, so page
     * order decides row order; a null page throws NullPointerException on unboxing.
     */
    public void updata(List<OrderInfoVo> list,Integer page) {
        if (page==1){
            this.data= list;
        }else {
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderInfoVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across page updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        // Rows are inflated and their views looked up only when the list has no row to recycle;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolde = new ViewHolde();
            convertView = inflater.inflate(R.layout.my_allorder_item, null);
            viewHolde.shopPicImageView = (ImageView) convertView.findViewById(R.id.shopPicImageView);
            viewHolde.shopNameTextView = (TextView) convertView.findViewById(R.id.shopNameTextView);
            viewHolde.orderIdTextView = (TextView) convertView.findViewById(R.id.orderIdTextView);
            viewHolde.orderCataLogTextView = (TextView) convertView.findViewById(R.id.orderCataLogTextView);
            viewHolde.shopUnitPriceTextView = (TextView) convertView.findViewById(R.id.shopUnitPriceTextView);
            viewHolde.shopCountTextView = (TextView) convertView.findViewById(R.id.shopCountTextView);
            viewHolde.totalMoneyTextView = (TextView) convertView.findViewById(R.id.totalMoneyTextView);
            viewHolde.invalidRemarkImageView = (ImageView) convertView.findViewById(R.id.invalidRemarkImageView);
            viewHolde.shopStateTextView = (TextView) convertView.findViewById(R.id.shopStateTextView);
            viewHolde.shopOperatingTextView = (TextView) convertView.findViewById(R.id.shopOperatingTextView);

            viewHolde.classProgressBar = (ProgressBar) convertView.findViewById(R.id.classProgressBar);
            viewHolde.classHoursSituationTextView = (TextView) convertView.findViewById(R.id.classHoursSituationTextView);

            viewHolde.showViewTop = (LinearLayout) convertView.findViewById(R.id.showViewTop);

            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        OrderInfoVo orderInfoVo=data.get(position);
        StringUtils.checkIsNullObj(orderInfoVo);

        // A "teacher" order shows the name followed by subjects from the teacher's tags in
        // full-width brackets, and a "classroom" order shows only the name; other catalogs leave
        // the name view as it is.
        if ("teacher".equals(orderInfoVo.getOrderCatalog())){
            viewHolde.shopNameTextView.setText(orderInfoVo.getName()+"（"+ StringUtils.getTeacherSubjects(orderInfoVo.getTeacherVo().getTags(),2)+"）");
        }
        if ("classroom".equals(orderInfoVo.getOrderCatalog())){
            viewHolde.shopNameTextView.setText(orderInfoVo.getName());
        }
        viewHolde.orderIdTextView.setText("订单编号："+orderInfoVo.getSn());
        viewHolde.orderCataLogTextView.setText(StringUtils.getClassType(orderInfoVo.getOrderCatalog()));
        viewHolde.shopUnitPriceTextView.setText("单价:￥"+orderInfoVo.getMoney());
        viewHolde.shopCountTextView.setText("数量:"+orderInfoVo.getNums()+"课时");
        viewHolde.totalMoneyTextView.setText("总价:￥"+orderInfoVo.getTotalMoney());

        // The bar's maximum is the bought lesson count and its progress is the used count, so 3
        // used of 10 fills about a third of it.
        viewHolde.classProgressBar.setMax(orderInfoVo.getNums());
        viewHolde.classProgressBar.setProgress(orderInfoVo.getUserTime());

        // MyApplication.teacherlist is passed as the display options for loading the avatar image
        // into the picture view.
        ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(orderInfoVo.getAvatar()),viewHolde.shopPicImageView,MyApplication.teacherlist);

        // 课时情况：文字与数字分段设置不同样式
        final String contactStr1 = "已上";
        final Integer userNum = orderInfoVo.getUserTime();
        final String contactStr2 = "课时/总共";
        final Integer totleNums = orderInfoVo.getNums();
        final String contactStr3 = "课时";

        // Builds the "used/total lessons" line; with 3 used of 10 it reads "已上3课时/总共10课时", 12
        // characters long.
        String classHourSituation = contactStr1 + userNum + contactStr2 + totleNums + contactStr3;

        SpannableString styledText = new SpannableString(classHourSituation);
        // The five spans alternate style5 for labels and style6 for numbers; their offsets come
        // from lengths of growing prefixes. For 3 of 10 they are 0-2, 2-3, 3-8, 8-10 and 10-12, so
        // each span covers exactly one piece whatever the digit counts.
        styledText.setSpan(new TextAppearanceSpan(context, R.style.style5), 0, contactStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new TextAppearanceSpan(context, R.style.style6), contactStr1.length(), (contactStr1 + userNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new TextAppearanceSpan(context, R.style.style5), (contactStr1 + userNum).length(), (contactStr1 + userNum + contactStr2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new TextAppearanceSpan(context, R.style.style6), (contactStr1 + userNum + contactStr2).length(), (contactStr1 + userNum + contactStr2 + totleNums).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new TextAppearanceSpan(context, R.style.style5), (contactStr1 + userNum + contactStr2 + totleNums).length(), (contactStr1 + userNum + contactStr2 + totleNums + contactStr3).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        viewHolde.classHoursSituationTextView.setText(styledText, TextView.BufferType.SPANNABLE);




        //第一项不显示顶部布局
        if(position==0){
            // Only the first row hides its top layout; the else branch is needed because a
            // recycled row may have hidden it at position 0.
            viewHolde.showViewTop.setVisibility(View.GONE);
        }else {
            viewHolde.showViewTop.setVisibility(View.VISIBLE);
        }

        //订单:已失效
        if("expired".equals(orderInfoVo.getOrderStatus())){
            viewHolde.shopStateTextView.setText("已失效");
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_999999));

            viewHolde.shopOperatingTextView.setText("未付款");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_999999));
            viewHolde.shopOperatingTextView.setVisibility(View.VISIBLE);

            viewHolde.invalidRemarkImageView.setVisibility(View.VISIBLE);

            viewHolde.classProgressBar.setVisibility(View.GONE);
            viewHolde.classHoursSituationTextView.setVisibility(View.GONE);
        }
        //订单: 未付款
        if("unpay".equals(orderInfoVo.getOrderStatus())){
            String paytype=orderInfoVo.getPaytype();
            if (!"".equals(paytype)&&"3".equals(paytype)){
                viewHolde.shopStateTextView.setText("待付款（现金支付）");

            }else{
                viewHolde.shopStateTextView.setText("待付款");
            }
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));

            viewHolde.shopOperatingTextView.setText("付款");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_333333));
            viewHolde.shopOperatingTextView.setVisibility(View.VISIBLE);

            viewHolde.invalidRemarkImageView.setVisibility(View.GONE);

            viewHolde.classProgressBar.setVisibility(View.GONE);
            viewHolde.classHoursSituationTextView.setVisibility(View.GONE);
        }
        //订单进行中 ing
        if("ing".equals(orderInfoVo.getOrderStatus())){
            viewHolde.shopStateTextView.setText("进行中");
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));

            viewHolde.shopOperatingTextView.setText("我要结课");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_333333));

            viewHolde.invalidRemarkImageView.setVisibility(View.GONE);

            viewHolde.classProgressBar.setVisibility(View.VISIBLE);
            viewHolde.classHoursSituationTextView.setVisibility(View.VISIBLE);
            //隐藏操作按钮
            viewHolde.shopOperatingTextView.setVisibility(View.GONE);

        }

        //订单状态-退款中
        if("ing".equals(orderInfoVo.getOrderStatus())&&("apply".equals(orderInfoVo.getPaymentStatus()))){
            viewHolde.shopStateTextView.setText("待退款");
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));

            viewHolde.shopOperatingTextView.setText("待退款");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_333333));

            viewHolde.invalidRemarkImageView.setVisibility(View.GONE);

            viewHolde.classProgressBar.setVisibility(View.GONE);
            viewHolde.classHoursSituationTextView.setVisibility(View.GONE);
        }

        //订单状态-已完成
        if("completed".equals(orderInfoVo.getOrderStatus())){
            viewHolde.shopStateTextView.setText("已完成");
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));

            viewHolde.shopOperatingTextView.setText("我要评价");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_333333));

            viewHolde.invalidRemarkImageView.setVisibility(View.GONE);
            viewHolde.classProgressBar.setVisibility(View.VISIBLE);
            viewHolde.classHoursSituationTextView.setVisibility(View.VISIBLE);
            viewHolde.shopOperatingTextView.setVisibility(View.GONE);

        }

        //订单状态-待评价
        if("completed".equals(orderInfoVo.getOrderStatus()) &&orderInfoVo.getReview()==0 ){
            viewHolde.shopStateTextView.setText("待评价");
            viewHolde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));

            viewHolde.shopOperatingTextView.setText("我要评论");
            viewHolde.shopOperatingTextView.setTextColor(context.getResources().getColor(R.color.arg_333333));

            viewHolde.invalidRemarkImageView.setVisibility(View.GONE);

            viewHolde.classProgressBar.setVisibility(View.VISIBLE);
            viewHolde.classHoursSituationTextView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches every row view that getView changes, including the top layout hidden on the first
     * row.
     */
    class ViewHolde {
        ImageView shopPicImageView;//商品图片
        TextView shopNameTextView;//名称
        TextView orderIdTextView;//订单编号
        TextView orderCataLogTextView;//订单类型
        TextView shopUnitPriceTextView;//单价
        TextView shopCountTextView;//数量
        TextView totalMoneyTextView;//总价
        ImageView invalidRemarkImageView;//失效 图标
        TextView shopStateTextView;//订单状态
        TextView shopOperatingTextView;//操作（我要评价）

        ProgressBar classProgressBar;//进度条
        TextView classHoursSituationTextView;//课时情况

        LinearLayout  showViewTop;// 顶部布局，第一项隐藏
    }

}
