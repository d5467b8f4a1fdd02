/*
 * Adapter for bank card rows, each a BankCardAdapterBean, that inflates one card layout per row
 * and reuses it through a view holder. Bean lookups are narrowed to the card type, and a public
 * selectable flag decides whether each card's selection icon is shown at all.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;

import java.util.Collection;

public class BankCardAdapter extends AbstractBaseAdapter {

    /**
     * When false, the choose icon is hidden on every row whatever each card's selected state; rows
     * pick up a change only when they are next bound.
     */
    public boolean selectable = false;

    private AbstractBaseActivity activity;

    public BankCardAdapter(AbstractBaseActivity activity, ViewGroup parent) {
        super(activity, parent);
        this.activity = activity;
    }

    /**
     * Routes base lookups through the card cast, so a non-card bean in the list fails with
     * ClassCastException when it is read.
     */
    @Override
    public AdapterBean getBean(int location) {
        return getBankCard(location);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<? extends BankCardAdapterBean> getItems() {
        return (Collection<? extends BankCardAdapterBean>) super.getItems();
    }

    public BankCardAdapterBean getBankCard(int location) {
        return (BankCardAdapterBean) super.getBean(location);
    }

    @Override
    public Object getItem(int location) {
        return getBankCard(location);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are cached in the tag. Recycled rows reuse the
        // cached holder, so bind must reset every field.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_stalls_bank_card, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_bank_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_bank_name);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.text_bank_card);
            holder.chooseIcon = (ImageView) convertView.findViewById(R.id.icon_choose);
            holder.cutLine = convertView.findViewById(R.id.cut_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;

        TextView nameView;

        TextView cardNoView;

        ImageView chooseIcon;

        View cutLine;

        void bind(int position) {
            BankCardAdapterBean bean = getBankCard(position);
            icon.setImageResource(bean.bankLogoResouceId);
            nameView.setText(bean.bankTitle);
            cardNoView.setText(mContext.getString(R.string.text_bank_card_no) + " " + bean.mBankCardShowInfo);
            chooseIcon.setVisibility(selectable ? View.VISIBLE : View.GONE);
            chooseIcon.setImageResource(bean.mIsSelected ? R.drawable.ic_choose_on : R.drawable.ic_choose_off);
            // The divider is hidden only under the last row: with three cards, position 2 equals
            // getCount() - 1 and loses it.
            cutLine.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
