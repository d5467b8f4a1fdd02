/*
 * Binds red bag cards from RedBagAdapterBean entries: amount, title, explanation, claim deadline,
 * a background colour chosen by level, and a claim button whose text, style and enabled state
 * follow the bean's getStatus. Only claimable bags show a progress bar of current turnover against
 * the turnover condition, and their button stays disabled until that condition is met. A public
 * clickListener is attached to the button on every bind, with the bean itself stored under
 * R.id.tag_bean. Button padding is converted from dp once per adapter in an instance initializer.
 */
package com.zenratra.stalls.seller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.RedBagAdapterBean;

public class RedBagAdapter extends AbstractBaseAdapter {

    public RedBagAdapter(Context context, ViewGroup contentViewGroup) {
        super(context, contentViewGroup);
    }
    
    /**
     * Read on every bind, so a listener assigned later still reaches rows when they are next
     * bound.
     */
    public View.OnClickListener clickListener;

    /**
     * Routed through getRedBag so every lookup here casts to RedBagAdapterBean, and a bean of any
     * other class throws ClassCastException.
     */
    @Override
    public AbstractBaseAdapter.AdapterBean getBean(int position) {
        return getRedBag(position);
    }

    public RedBagAdapterBean getRedBag(int position) {
        return (RedBagAdapterBean) super.getBean(position);
    }

    /**
     * Returns the same bean as getBean.
     */
    @Override
    public Object getItem(int position) {
        return getRedBag(position);
    }

    private class RedBagHolder {
        View percentBgLayer;
        View percentLayer;
        TextView percentText;
        TextView moneyText;
        TextView titleText;
        TextView tipsText;
        TextView timeText;
        View contentLayout;
        Button getButton;

        /**
         * Sets every view on each call because the holder belongs to a recycled row that may have
         * shown a different bag.
         */
        void bind(int position) {
            RedBagAdapterBean adapterBean = getRedBag(position);
            moneyText.setText(String.valueOf(adapterBean.money));
            titleText.setText(adapterBean.title);
            tipsText.setText(adapterBean.explainDesc);
            // Hidden first, so a status other than -1, 0 or 1 shows no button.
            getButton.setVisibility(View.GONE);
            if (adapterBean.getStatus == -1) { // 已过期
                getButton.setVisibility(View.VISIBLE);
                getButton.setEnabled(false);
                getButton.setText(R.string.text_over_date);
                getButton.setTextColor(getResources().getColor(R.color.gray));
                getButton.setBackgroundResource(R.color.transparent);
                getButton.setPadding(0, 0, 0, 0);
            } else if (adapterBean.getStatus == 0) { // 可领取
                getButton.setVisibility(View.VISIBLE);
                getButton.setEnabled(true);
                getButton.setText(R.string.text_get_receive);
                getButton.setTextColor(getResources().getColor(R.color.white));
                getButton.setBackgroundResource(R.drawable.orange_button_background);
                // Only the claimable style gets padding. The text-only styles reset it to zero so
                // a recycled row doesn't keep it.
                getButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // 金额不够
                if (adapterBean.currentTurnover < adapterBean.turnoverCondition) {
                    getButton.setEnabled(false);
                }
            } else if (adapterBean.getStatus == 1) { // 已领取
                getButton.setVisibility(View.VISIBLE);
                getButton.setEnabled(false);
                getButton.setText(R.string.text_already_get);
                getButton.setTextColor(getResources().getColor(R.color.gray));
                getButton.setBackgroundResource(R.color.transparent);
                getButton.setPadding(0, 0, 0, 0);
            }
            
            // Every level maps to a colour: 1 or less is blue, 2 green, 3 red, 4 yellow, and 5 and
            // above pink.
            if (adapterBean.level <= 1) {
                contentLayout.setBackgroundResource(R.drawable.bag_blue_bg);
            } else if (adapterBean.level == 2) {
                contentLayout.setBackgroundResource(R.drawable.bag_green_bg);
            } else if (adapterBean.level == 3) {
                contentLayout.setBackgroundResource(R.drawable.bag_red_bg);
            } else if (adapterBean.level == 4) {
                contentLayout.setBackgroundResource(R.drawable.bag_yellow_bg);
            } else if (adapterBean.level >= 5) {
                contentLayout.setBackgroundResource(R.drawable.bag_pink_bg);
            }

            // The progress bar is hidden by default and shown only for claimable bags.
            percentBgLayer.setVisibility(View.GONE);
            if (adapterBean.getStatus == 0) {
                percentBgLayer.setVisibility(View.VISIBLE);
                percentText.setText(adapterBean.currentTurnover + "/" + NumberUtils.toThousandString(adapterBean.turnoverCondition) + "元");
                // Multiplying by 1.0 makes the division floating point. Example: turnover 300
                // against a condition of 1000 gives 0.3, so the fill is 30% of the background
                // width. Values over 1 are capped so the fill never overruns the background.
                float value = (float)(1.0 * adapterBean.currentTurnover / adapterBean.turnoverCondition);
                if (value > 1.0f) value = 1.0f;
                ViewGroup.LayoutParams layoutParams = percentLayer.getLayoutParams();
                // The fill width is scaled from the declared width in the background's layout
                // params, not its measured width, so it can be set during bind before layout runs.
                layoutParams.width = (int)(value * percentBgLayer.getLayoutParams().width);
                percentLayer.setLayoutParams(layoutParams);
            }
            
            timeText.setVisibility(View.VISIBLE);
            // 截止领取日期 labels the claim deadline.
            timeText.setText("截止领取日期：" + adapterBean.mShowGetDeadLineDate);

            // Storing the bean rather than the position lets clickListener act on the bag
            // directly.
            getButton.setTag(R.id.tag_bean, adapterBean);
            getButton.setOnClickListener(clickListener);
        }
    }
    
    private int verticalPadding;
    private int horizontalPadding;

    {
        // Instance initializers run after the super constructor, so getResources() is usable here.
        // 4dp and 10dp are converted to pixels once for the claim button padding.
        verticalPadding = DisplayUtil.dip2px(4.0F, getResources().getDisplayMetrics().density);
        horizontalPadding = DisplayUtil.dip2px(10.0F, getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RedBagHolder holder = null;
        if (null == convertView) {
            holder = new RedBagHolder();

            // Holder views are looked up once per inflated card and cached in its tag.
            convertView = mInflater.inflate(R.layout.item_stalls_red_bag, viewGroup, false);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            holder.moneyText = (TextView) convertView.findViewById(R.id.text_money);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
            holder.tipsText = (TextView) convertView.findViewById(R.id.text_tips);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            holder.getButton = (Button) convertView.findViewById(R.id.button_get);
            // 百分比布局
            holder.percentBgLayer = convertView.findViewById(R.id.percent_bg_layer);
            holder.percentLayer = convertView.findViewById(R.id.percent_layer);
            holder.percentText = (TextView) convertView.findViewById(R.id.percent_text);

            convertView.setTag(holder);
        } else {
            holder = (RedBagHolder) convertView.getTag();
        }

        holder.bind(position);

        return convertView;
    }

}
