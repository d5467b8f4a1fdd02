/*
 * Binds picture grid rows for a seller screen from PictureAdapterBean entries held by the base
 * adapter. Each row shows a bitmap, a remote image fetched through the activity's Volley
 * ImageLoader, or a default drawable, plus an optional SKU caption and a corner button. One delete
 * listener, set from outside, is shared by every row, and the clicked row's position travels in
 * the button's tag. The bean's type decides whether the caption and button appear, and whether the
 * button acts as a delete control or as a selection check mark.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.view.SquareImageView;

public class PictureAdapter extends AbstractBaseAdapter {
    /**
     * Kept as the concrete activity because its imageLoader field is used to fetch remote
     * pictures.
     */
    private AbstractBaseActivity activity;
    /**
     * Shared by all rows. It is captured only when a row view is first inflated, so rows built
     * before setDeleteClickListener is called keep whatever value it had then.
     */
    View.OnClickListener deleteClickListener;

    public PictureAdapter(AbstractBaseActivity activity, ViewGroup contentViewGroup) {
        super(activity, contentViewGroup);
        this.activity = activity;
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteClickListener = listener;
    }

    private class PictureHolder {
        SquareImageView image;
        TextView skuText;
        ImageView deleteButton;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PictureHolder holder = null;
        // Views are looked up once per inflated row and cached in its tag, so recycled rows skip
        // the lookups.
        if (null == convertView) {
            holder = new PictureHolder();
            convertView = mInflater.inflate(R.layout.item_product_img, null);
            holder.image = (SquareImageView)convertView.findViewById(R.id.product_image);
            holder.skuText = (TextView)convertView.findViewById(R.id.product_sku);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.product_image_del);
            holder.deleteButton.setOnClickListener(deleteClickListener);
            convertView.setTag(holder);
        } else {
            holder = (PictureHolder)convertView.getTag();
        }
        // Refreshed on every bind because a recycled row moves to a new position, and the shared
        // delete listener reads the position from this tag.
        holder.deleteButton.setTag(i);

        // The cast assumes every bean in this adapter is a PictureAdapterBean.
        final PictureAdapterBean bean = (PictureAdapterBean) getBean(i);
        // type 1000 is the "add picture" placeholder item
        if (bean.type == PictureAdapterBean.ADD_PICTURE_ICON) {
            holder.skuText.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.stalls_add_img_icon);
        } else {
            // A live bitmap wins over the URL. A recycled bitmap can no longer be drawn, so it
            // falls through to the URL path.
            if (null != bean.bitmap && !bean.bitmap.isRecycled()) {
                holder.image.setImageBitmap(bean.bitmap);
            } else {
                // When there is no usable bitmap, bean.url must be non-null. Only URLs containing
                // "http:" or "https:" are loaded; any other shows the default picture.
                if (bean.url.contains("http:") || bean.url.contains("https:")) {
                    // The listener shows the default product icon while loading and if the request
                    // fails.
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.icon_default_product, R.drawable.icon_default_product);
                    activity.imageLoader.get(bean.url, listener);
                } else {
                    holder.image.setImageResource(R.drawable.icon_default_product);
                }
            }
            // Visibility and icon are reset on each bind because a recycled row may still carry
            // the hidden state or check icon left by another bean type.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setImageResource(R.drawable.product_img_del_icon);
            // Stall pictures drop the caption, refund and arbitration pictures drop both the
            // caption and the button, and every other type shows the SKU.
            if (bean.type == PictureAdapterBean.PICTURE_STALLS) {
                holder.skuText.setVisibility(View.GONE);
            } else if (bean.type == PictureAdapterBean.PICTURE_REFUND || bean.type == PictureAdapterBean.PICTURE_ARBITRATION) {
                holder.skuText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.skuText.setVisibility(View.VISIBLE);
                holder.skuText.setText(bean.sku);
            }

            // Order colour pictures turn the button into a check mark shown only for the selected
            // bean. The button still carries the shared delete listener and the position tag.
            if (bean.type == PictureAdapterBean.PICTURE_ORDER_COLOR) {
                holder.deleteButton.setImageResource(R.drawable.ic_gou);
                if (bean.isSelected) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
