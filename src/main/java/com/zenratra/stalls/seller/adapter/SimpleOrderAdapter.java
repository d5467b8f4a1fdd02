/*
 * Adapter for a customer's order rows, each a MyCustomerSimpleOrderAdapterBean. Each row shows the
 * product picture through the activity's image loader, the bean's summary text and an optional
 * seller-side status label.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerSimpleOrderAdapterBean;

public class SimpleOrderAdapter extends AbstractBaseAdapter {

    /**
     * Kept for its image loader.
     */
    private AbstractBaseActivity activity;

    public SimpleOrderAdapter(AbstractBaseActivity activity, ViewGroup parent) {
        super(activity, parent);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_stalls_my_customer_order, parent, false);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.image_order_icon);
            holder.infoView = (TextView) convertView.findViewById(R.id.text_order_info);
            holder.stateView = (TextView) convertView.findViewById(R.id.text_order_state);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView imageView;

        TextView stateView;

        TextView infoView;

        void bind(int position) {
            // The cast requires every bean in the list to be a simple order bean.
            MyCustomerSimpleOrderAdapterBean bean = (MyCustomerSimpleOrderAdapterBean) getBean(position);

            // Placeholder and error images are set on every bind, so a row whose picture is
            // missing or fails to load shows the default product icon.
            imageView.setDefaultImageResId(R.drawable.icon_default_product);
            imageView.setErrorImageResId(R.drawable.icon_default_product);
            imageView.setImageUrl(bean.productPic, activity.imageLoader);

            infoView.setText(bean.getSummary());
            // Without a status the label is hidden rather than left blank. It is made visible
            // again here because a recycled row may have hidden it.
            if (bean.mOrderStaus != null) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText(bean.mOrderStaus.sellerLabel);
            } else {
                stateView.setVisibility(View.GONE);
            }
        }
    }
}
