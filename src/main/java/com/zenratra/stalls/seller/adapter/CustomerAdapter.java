/*
 * Adapter for customer rows, each a MyCustomerAdapterBean, showing name, contact, the count of
 * successful trades and the total amount. The count and the amount are each highlighted inside
 * their sentence with a colour span and a 1.4x size span. Each span is placed by finding the
 * number's text in the built string.
 */
package com.zenratra.stalls.seller.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerAdapterBean;

public class CustomerAdapter extends AbstractBaseAdapter {

    public CustomerAdapter(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_stalls_my_customer, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_customer_name);
            holder.mobileView = (TextView) convertView.findViewById(R.id.text_customer_mobile);
            holder.tradeView = (TextView) convertView.findViewById(R.id.text_trade_content);
            holder.moneyView = (TextView) convertView.findViewById(R.id.text_trade_money);
            holder.stateView = (TextView) convertView.findViewById(R.id.text_state);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;

        TextView mobileView;

        TextView tradeView;

        TextView moneyView;

        TextView stateView;

        void bind(int position) {
            // getBean is cast here, so the list must hold only customer beans.
            MyCustomerAdapterBean bean = (MyCustomerAdapterBean) getBean(position);

            nameView.setText(bean.recipient);
            mobileView.setText(bean.contactWay);

            // The prefix holds no digits, so indexOf finds the count right after it. For 12 the
            // text reads 共, two spaces, 12, then the suffix, so start is 3 and end is 5.
            String tradeText = "共  " + bean.quantitySuccess + "笔成功交易";
            int tradeStart = tradeText.indexOf(String.valueOf(bean.quantitySuccess));
            int tradeEnd = tradeStart + String.valueOf(bean.quantitySuccess).length();
            SpannableString spTrade = new SpannableString(tradeText);
            spTrade.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.stalls_my_customer_focus_color)),
                    tradeStart, tradeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans cover the same range and are exclusive at both ends, so text inserted at
            // either edge stays unstyled.
            spTrade.setSpan(new RelativeSizeSpan(1.4f), tradeStart, tradeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tradeView.setText(spTrade);

            String money = NumberUtils.toString(bean.amount);
            String sMoney = "总金额：￥" + money;
            // The prefix is five characters with no digits, so the amount starts at index 5. If
            // NumberUtils gives "35.5", the span covers 5 to 9.
            int moneyStart = sMoney.indexOf(money);
            int moneyEnd = moneyStart + money.length();
            SpannableString spMoney = new SpannableString(sMoney);
            spMoney.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.stalls_my_customer_focus_color)),
                    moneyStart, moneyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spMoney.setSpan(new RelativeSizeSpan(1.4f), moneyStart, moneyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyView.setText(spMoney);

            // The state label is hidden on every customer row, recycled ones included.
            stateView.setVisibility(View.GONE);

        }
    }
}
