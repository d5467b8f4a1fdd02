/*
 * Binds product list rows for a seller screen from ProductAdapterBean entries, using one of two
 * layouts picked by the public mode field. Each row gets the title, the first picture loaded
 * through the activity's Volley ImageLoader, and a grid of attribute labels rebuilt from scratch
 * on every bind. Attributes that pass the empty check, followed by two fixed entries (the minimum
 * order quantity and the price of the first quantity-price tier), are packed two to a row. The
 * attribute group's tag points at the last row added so the second slot can be filled. In mode 0
 * the page-view count, share and preview controls are also bound, with the position stored in tags
 * for the external listeners.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;

public class ProductAdapter extends AbstractBaseAdapter {
    /**
     * Concrete activity kept for its shared imageLoader.
     */
    private AbstractBaseActivity activity;
    View.OnClickListener pageViewClickListener;
    View.OnClickListener shareClickListener;
    View.OnClickListener previewClickListener;
    /**
     * 0 inflates item_product with page-view, share and preview controls, and 1 inflates
     * item_product_info. It is read both on inflation and on every bind, and a recycled row keeps
     * the layout of the mode it was created under.
     */
    public int mode;

    public ProductAdapter(AbstractBaseActivity activity, ViewGroup contentViewGroup) {
        super(activity, contentViewGroup);
        // One listener instance, bound to this adapter, is shared by every row's page-view text.
        pageViewClickListener = new PageViewClickListener(this);
        this.activity = activity;
    }

    /**
     * Both setters take effect only on mode 0 binds, so a new listener reaches existing rows the
     * next time they are bound.
     */
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setPreviewClickListener(View.OnClickListener previewClickListener) {
        this.previewClickListener = previewClickListener;
    }

    private class LabelHolder {
        ViewGroup container;
        TextView label1;
        TextView value1;
        TextView label2;
        TextView value2;
    }

    private class ProductHolder {
        TextView nameText;
        TextView pageViewCountText;
        NetworkImageView imageView;
        ViewGroup previewView;
        ViewGroup shareView;
        ViewGroup attributeGroup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ProductHolder holder = null;
        if (null == convertView) {
            holder = new ProductHolder();
            if (mode == 0) {
                // Inflating against the parent with attachToRoot false keeps the layout's root
                // params without adding the view to the list.
                convertView = mInflater.inflate(R.layout.item_product, viewGroup, false);
                holder.pageViewCountText = (TextView) convertView.findViewById(R.id.product_page_view_count);
                holder.shareView = (ViewGroup) convertView.findViewById(R.id.product_share);
                holder.previewView = (ViewGroup) convertView.findViewById(R.id.product_preview);
            } else if (mode == 1) {
                convertView = mInflater.inflate(R.layout.item_product_info, viewGroup, false);
            }
            holder.nameText = (TextView) convertView.findViewById(R.id.product_name);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.product_image);
            holder.attributeGroup = (ViewGroup) convertView.findViewById(R.id.product_view_group_attribute);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }

        final ProductAdapterBean product = (ProductAdapterBean)getBean(position);
        holder.nameText.setText(product.mProductTitle);
        // Default and error images are the same product icon, shown while loading, on failure, and
        // when the URL is null.
        holder.imageView.setDefaultImageResId(R.drawable.icon_default_product);
        holder.imageView.setErrorImageResId(R.drawable.icon_default_product);
        // FIXME 不太好
        // the page view count only exists in the item_product layout
        if (holder.pageViewCountText != null) {
            holder.pageViewCountText.setOnClickListener(pageViewClickListener);
        }
        // Share and preview get the position in their tags so the external listeners can find
        // which product was clicked.
        if (mode == 0) {
            holder.pageViewCountText.setText(mContext.getString(R.string.text_product_page_views, product.mViewCount));
            holder.shareView.setOnClickListener(shareClickListener);
            holder.shareView.setTag(position);
            holder.previewView.setOnClickListener(previewClickListener);
            holder.previewView.setTag(position);
        }
        // Only the first picture is shown. Passing a null URL when there are no pictures clears
        // whatever a recycled row was showing and falls back to the default image.
        if (null != product.mPictures && !product.mPictures.isEmpty()) {
            holder.imageView.setImageUrl(product.mPictures.get(0).url, activity.imageLoader);
        } else {
            holder.imageView.setImageUrl(null, activity.imageLoader);
        }
        int labelCnt = 0;

        // A recycled row still holds the previous product's label rows, so the group is emptied
        // before rebuilding.
        holder.attributeGroup.removeAllViews();
        if (null != product.mAttributes && !product.mAttributes.isEmpty()) {
            labelCnt = 0;
            for (int i = 0; i < product.mAttributes.size(); i++) {
                AttributeBean attribute = product.mAttributes.get(i);
                // Attributes rejected by this title/value check are skipped and don't advance
                // labelCnt, so they leave no gap in the grid.
                if (StringUtils.isNotEmpty(attribute.title, attribute.value)) {
                    // An even count opens a new two-slot row and fills its first slot, while an
                    // odd count fills the second slot of the row last added. Example: attributes
                    // A, B, C give rows [A, B] and [C, _] before the fixed entries.
                    if (labelCnt % 2 == 0) {
                        final LabelHolder labelHolder = new LabelHolder();
                        final ViewGroup item = (ViewGroup)mInflater.inflate(R.layout.item_product_label, null);
                        labelHolder.label1 = (TextView) item.findViewById(R.id.product_att_label1);
                        labelHolder.label2 = (TextView) item.findViewById(R.id.product_att_label2);
                        labelHolder.value1 = (TextView) item.findViewById(R.id.product_att_value1);
                        labelHolder.value2 = (TextView) item.findViewById(R.id.product_att_value2);
                        labelHolder.container = item;
                        // The group's tag always holds the most recently added row, which the odd
                        // branch needs because it inflates nothing.
                        holder.attributeGroup.setTag(labelHolder);

                        labelHolder.label1.setText(attribute.title + ": ");
                        labelHolder.value1.setText(attribute.value);

                        holder.attributeGroup.addView(labelHolder.container);
                    } else {
                        LabelHolder labelHolder = (LabelHolder)holder.attributeGroup.getTag();
                        labelHolder.label2.setText(attribute.title + ": ");
                        labelHolder.value2.setText(attribute.value);
                    }
                    labelCnt++;
                }
            }
        }

        // mQuantityPrices must be non-null with at least one entry here, and only the first tier
        // feeds the quantity and price labels.
        QuantityPriceBean quantityPrice = product.mQuantityPrices.get(0);
        // The two fixed entries continue the parity left by the attributes. With three attributes
        // labelCnt is 3, so the order quantity fills the second slot of [C, _] and the price, at
        // count 4, opens a new row. With two attributes, both fixed entries share a new row.
        final int fixedEntryCount = 2;
        for (int j = 0; j < fixedEntryCount; j++) {
           if (labelCnt % 2 == 0) {
               final LabelHolder labelHolder = new LabelHolder();
               final ViewGroup item = (ViewGroup)mInflater.inflate(R.layout.item_product_label, null);
               labelHolder.label1 = (TextView) item.findViewById(R.id.product_att_label1);
               labelHolder.label2 = (TextView) item.findViewById(R.id.product_att_label2);
               labelHolder.value1 = (TextView) item.findViewById(R.id.product_att_value1);
               labelHolder.value2 = (TextView) item.findViewById(R.id.product_att_value2);
               labelHolder.container = item;
               holder.attributeGroup.setTag(labelHolder);

               if (j == 0) {
                   // 起订量 labels the minimum order quantity, and 价格 below labels the price.
                   labelHolder.label1.setText("起订量: ");
                   labelHolder.value1.setText(String.valueOf(quantityPrice.quantity));
               } else if (j == 1) {
                   labelHolder.label1.setText("价格: ");
                   labelHolder.value1.setText(NumberUtils.toString(quantityPrice.price));
               }

               holder.attributeGroup.addView(labelHolder.container);

           } else {
               // On an odd count no row is inflated, so the pending row is taken back from the
               // group's tag.
               LabelHolder labelHolder = (LabelHolder)holder.attributeGroup.getTag();
               if (j == 0) {
                   labelHolder.label2.setText("起订量: ");
                   labelHolder.value2.setText(String.valueOf(quantityPrice.quantity));
               } else if (j == 1) {
                   labelHolder.label2.setText("价格: ");
                   labelHolder.value2.setText(NumberUtils.toString(quantityPrice.price));
               }
           }
           // Counted on both branches so slot parity stays correct for the next entry.
           labelCnt++;
        }

        return convertView;
    }
}
