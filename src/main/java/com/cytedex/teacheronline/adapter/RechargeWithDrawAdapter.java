/*
 * Shows paged money records as rows with name, date, a description built from the introduction and
 * the name, and a signed, coloured amount. Data arrives through either updata overload, which both
 * refresh the list, and getView binds each row through a ViewHolde cached in the row tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedex.rest.domain.vo.RecordMoneyVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :充值提现记录
 */
public class RechargeWithDrawAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 until updata is called.
     */
    private List<RecordMoneyVo> data = new ArrayList<RecordMoneyVo>();

    public RechargeWithDrawAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list with the caller's list and refreshes it.
     */
    public void updata(ArrayList<RecordMoneyVo> list) {
        this.data= list;
        this.notifyDataSetChanged();
    }
    /**
     * Page 1 replaces the list and any later page appends to it; a null page throws
     * NullPointerException when unboxed.
     */
    public void updata(List<RecordMoneyVo> list,Integer page) {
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
    public RecordMoneyVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        // Inflates a row and looks up its views once; recycled rows reuse the cached holder.
        if (convertView == null) {
            viewHolde = new ViewHolde();
            convertView = inflater.inflate(R.layout.rechargewithdraw_item, null);
            viewHolde.rechargeWithDrawTitleTextView = (TextView) convertView.findViewById(R.id.rechargeWithDrawTitleTextView);
            viewHolde.rechargeWithDrawTimeTextView = (TextView) convertView.findViewById(R.id.rechargeWithDrawTimeTextView);
            viewHolde.rechargeWithDrawIntroduceTextView = (TextView) convertView.findViewById(R.id.rechargeWithDrawIntroduceTextView);
            viewHolde.rechargeWithDrawMoneyTextView = (TextView) convertView.findViewById(R.id.rechargeWithDrawMoneyTextView);
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        RecordMoneyVo recordMoneyVo=data.get(position);
        viewHolde.rechargeWithDrawTitleTextView.setText(recordMoneyVo.getName());
        viewHolde.rechargeWithDrawTimeTextView.setText(DateUtils.TimeStamp2Date(recordMoneyVo.getRecordDate()+"","yyyy-MM-dd"));
        // Reads as "通过" followed by the introduction and the name, e.g. an introduction of X and
        // name Y give "通过XY".
        viewHolde.rechargeWithDrawIntroduceTextView.setText("通过" + recordMoneyVo.getIntroduce() + recordMoneyVo.getName());

        float money=recordMoneyVo.getMoney();
        // Zero and positive amounts are green with an explicit plus, e.g. 50.0 shows "+50.0" and 0
        // shows "+0.0"; negative amounts are red and rely on the float's own minus sign, e.g.
        // "-12.5".
        if (money>=0){
            viewHolde.rechargeWithDrawMoneyTextView.setTextColor(context.getResources().getColor(R.color.arg_green));

            viewHolde.rechargeWithDrawMoneyTextView.setText("+"+money);
        }else {
            viewHolde.rechargeWithDrawMoneyTextView.setTextColor(context.getResources().getColor(R.color.arg_red));
            viewHolde.rechargeWithDrawMoneyTextView.setText("" + money);
        }
        return convertView;
    }






    /**
     * Caches the four text views of a record row.
     */
    class ViewHolde {
        TextView rechargeWithDrawTitleTextView;//标题
        TextView rechargeWithDrawTimeTextView;//日期
        TextView rechargeWithDrawIntroduceTextView;//说明
        TextView rechargeWithDrawMoneyTextView;//金额
    }

}
