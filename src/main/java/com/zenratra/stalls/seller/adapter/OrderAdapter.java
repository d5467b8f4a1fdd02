/*
 * Adapter for order rows, each an OrderAdapterBean, combining the first order line's product, the
 * delivery contact, the order code, the amount and the status name. Every bind sets each view and
 * clears those whose source data is absent, so recycled rows never keep the previous order's
 * content. The status code chooses both the amount's text template and the status colour.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.LogisticAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.OrderDetailAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

public class OrderAdapter extends AbstractBaseAdapter {

    /**
     * Held for its image loader, which every NetworkImageView request in this adapter goes
     * through.
     */
    private AbstractBaseActivity activity;

    public OrderAdapter(AbstractBaseActivity activity, ViewGroup parent) {
        super(activity, parent);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_order, parent, false);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.order_product_image);
            holder.productNameView = (TextView) convertView.findViewById(R.id.order_product_name);
            holder.productIdView = (TextView) convertView.findViewById(R.id.order_product_id);
            holder.countView = (TextView) convertView.findViewById(R.id.order_product_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_product_price);
            holder.userNameView = (TextView) convertView.findViewById(R.id.order_user_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.order_user_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.order_user_address);
            holder.statusView = (TextView) convertView.findViewById(R.id.order_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView imageView;

        TextView productNameView;

        TextView productIdView;

        TextView countView;

        TextView priceView;

        TextView userNameView;

        TextView phoneView;

        TextView addressView;

        TextView statusView;

        void bind(int position) {
            OrderAdapterBean bean = (OrderAdapterBean) getBean(position);

            // Only the first order line is shown. A list that is present must hold at least one
            // entry, because get(0) is called without a size check.
            if (bean.mOrderDetailList != null) {
                OrderDetailAdapterBean orderDetail = bean.mOrderDetailList.get(0);
                ProductAdapterBean productBean = orderDetail.mProduct;

                // Only the first picture is loaded. With no pictures, a null URL shows the default
                // image instead of the one a recycled row last loaded.
                if (productBean.mPictures != null && !productBean.mPictures.isEmpty()) {
                    imageView.setImageUrl(productBean.mPictures.get(0).url, activity.imageLoader);
                } else {
                    imageView.setImageUrl(null, activity.imageLoader);
                }
                productNameView.setText(productBean.mProductTitle);

                // Quantity and unit are joined with no space before they fill the template, so 3
                // and a unit of box give 3box.
                countView.setText(mContext.getString(R.string.text_order_count, String.valueOf(orderDetail.mQuantity) + productBean.mUnit));
            } else {
                imageView.setImageUrl(null, activity.imageLoader);
                productNameView.setText(null);
                countView.setText(null);
            }
            // Recipient, phone and the first address line come from the logistic record; without
            // one, all three are cleared.
            if (bean.mOrderLogistic != null) {
                LogisticAdapterBean logistic = bean.mOrderLogistic;

                userNameView.setText(logistic.mRecipient);
                phoneView.setText(logistic.mContactWay);
                addressView.setText(mContext.getString(R.string.text_order_address, logistic.mAddress1));
            } else {
                userNameView.setText(null);
                phoneView.setText(null);
                addressView.setText(null);
            }

            // Default and error images are set on every bind, so each row falls back to the
            // product placeholder.
            imageView.setDefaultImageResId(R.drawable.icon_default_product);
            imageView.setErrorImageResId(R.drawable.icon_default_product);

            // The order code is shown for every order, whether or not details or logistics are
            // present.
            productIdView.setText(mContext.getString(R.string.text_order_num, bean.mOrderCode));

            // Both branches show actual payment plus freight, so 100.0 and 8.0 give 108.0 before
            // DECIMAL_FORMAT. Status 0 only switches to a different string template.
            if(bean.mOrderStatus==0) {
                priceView.setText(mContext.getString(R.string.text_order_money, NumberUtils.DECIMAL_FORMAT.format(bean.mOrderActualPayment + bean.mOrderFreight)));
            } else {
                priceView.setText(mContext.getString(R.string.text_order_money1, NumberUtils.DECIMAL_FORMAT.format(bean.mOrderActualPayment + bean.mOrderFreight)));
            }

            // Statuses 1, 6 and 8 use the gray colour list and every other code uses orange; the
            // text itself is the bean's status name.
            if (bean.mOrderStatus == 1 || bean.mOrderStatus == 6 || bean.mOrderStatus == 8) {
                statusView.setTextColor(getResources().getColorStateList(R.color.gray));
            } else {
                statusView.setTextColor(getResources().getColorStateList(R.color.orange));
            }
            statusView.setText(bean.mOrderStatusName);
        }
    }
}
