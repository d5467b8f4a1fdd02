/*
 * Fills the product edit screen from a product JSON object, and runs as a posted Runnable so it
 * can touch views. It copies scalar fields into the activity and its inputs. It then builds
 * price-tier rows, attribute rows and both picture grids. The activity's tier, attribute and
 * picture lists are replaced by the loaded ones, and the row count moqCount is advanced as extra
 * tier rows are added. Each grid always ends with the placeholder cell for adding a picture.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;

import org.json.JSONObject;

class ProductDataBinder implements Runnable {

    final ProductEditActivity activity;
    private final JSONObject productJson;

    ProductDataBinder(ProductEditActivity activity, JSONObject json) {
        this.activity = activity;
        this.productJson = json;
    }

    @Override
    public void run() {
        // The bean parses the JSON once. Everything below reads its fields.
        ProductAdapterBean product = new ProductAdapterBean(productJson);
        activity.sku = product.mSKU;
        activity.supplyType = product.mIsCash;
        // The activity keeps its existing category ids when the product has none, so the category
        // text below still has ids to show.
        if (product.mCategorys != null && !product.mCategorys.isEmpty()) {
            activity.categoryIds = product.mCategorys;
        }
        activity.nameEdit.setText(product.mProductTitle);
        activity.description = product.mProductDesc;
        // The stock number is shown as decimal text. For example, 0 shows as "0", not as an empty
        // field.
        activity.stockEdit.setText(String.valueOf(product.mStock));
        activity.unitText.setText(product.mUnit);
        activity.categoryText.setText(CategoryRepository.joinCategoryNames(activity.categoryIds));

        // Value 1 marks the first radio and 0 the second. Any other value leaves both images as
        // they were.
        if (activity.supplyType == 1) {
            activity.radio1Image.setImageResource(R.drawable.ic_radio_ok);
            activity.radio2Image.setImageResource(R.drawable.ic_radio_no);
        } else if (activity.supplyType == 0) {
            activity.radio1Image.setImageResource(R.drawable.ic_radio_no);
            activity.radio2Image.setImageResource(R.drawable.ic_radio_ok);
        }
        // The tags are joined with single spaces into the label field.
        if (product.mTags != null && !product.mTags.isEmpty()) {
            final StringBuilder builder = new StringBuilder();
            for (int index = 0; index < product.mTags.size(); index ++) {
                builder.append(product.mTags.get(index)).append(" ");
            }
            // This drops the trailing space the loop leaves. For example, tags ["a", "b"] build "a
            // b " and become "a b". The non-empty check above ensures there is a character to
            // delete.
            builder.deleteCharAt(builder.length() - 1);
            activity.labelEdit.setText(builder.toString());
        }

        // 填充阶梯价
        if (product.mQuantityPrices != null && !product.mQuantityPrices.isEmpty()) {
            // The activity now shares this list with the bean rather than holding a copy.
            activity.quantityPrices = product.mQuantityPrices;
            for (int index = 0; index < product.mQuantityPrices.size(); index ++) {
                QuantityPriceBean bean = product.mQuantityPrices.get(index);
                // The first tier fills the row already inside moqGroup instead of inflating a new
                // one.
                if (index == 0) {
                    ((TextView) activity.moqGroup.findViewById(R.id.product_moq_text))
                            .setText(activity.getString(R.string.text_product_moq,
                                    activity.moqCount));
                    final EditText quantityEdit = (EditText) activity.moqGroup.findViewById(R.id.product_moq);
                    final EditText priceEdit = (EditText) activity.moqGroup.findViewById(R.id.product_moq_price);
                    // A text watcher is put on the price field before the value is set.
                    activity.getActivityHelper().watchTextChanges(priceEdit);
                    quantityEdit.setText(String.valueOf(bean.quantity));
                    priceEdit.setText(NumberUtils.toString(bean.price));
                } else {
                    // The count rises before the label is set, so each new row shows the next
                    // number. For example, if moqCount starts at 1, three tiers are labelled 1, 2
                    // and 3.
                    activity.moqCount ++;
                    View moqView = activity.getLayoutInflater().inflate(R.layout.item_product_edit_moq, null);
                    TextView moqText = (TextView) moqView.findViewById(R.id.product_moq_text);
                    ImageView moqRemove = (ImageView) moqView.findViewById(R.id.product_del_moq);
                    // The tag under this key is how MoqRemoveClickListener finds the row to
                    // remove.
                    moqRemove.setTag(R.id.product_moq_viewGroup, moqView);
                    // All added rows share the activity's one remove listener.
                    moqRemove.setOnClickListener(activity.delMoqListener);
                    // 填充阶梯价
                    moqText.setText(activity.getString(R.string.text_product_moq,
                            activity.moqCount));
                    final EditText quantityEdit = (EditText) moqView.findViewById(R.id.product_moq);
                    final EditText priceEdit = (EditText) moqView.findViewById(R.id.product_moq_price);
                    activity.getActivityHelper().watchTextChanges(priceEdit);
                    quantityEdit.setText(String.valueOf(bean.quantity));
                    priceEdit.setText(NumberUtils.toString(bean.price));

                    // 添加
                    activity.moqGroup.addView(moqView);
                }
            }
        }

        // 填充属性
        if (product.mAttributes != null && !product.mAttributes.isEmpty()) {
            activity.attributes = product.mAttributes;
            for (int index = 0; index < product.mAttributes.size(); index ++) {
                AttributeBean bean = product.mAttributes.get(index);
                View attributeView = activity.getLayoutInflater().inflate(
                        R.layout.include_product_attribute, null);
                EditText valueEdit = (EditText) attributeView.findViewById(R.id.product_attribute_value);
                TextView labelText = (TextView) attributeView.findViewById(R.id.product_attribute_label);
                labelText.setText(bean.title);
                // A saved value is shown as text. Otherwise the hint is shown, so the field never
                // shows both.
                if (StringUtils.isNotEmpty(bean.value)) {
                    valueEdit.setText(bean.value);
                } else {
                    valueEdit.setHint(bean.hint);
                }
                // The attribute id is kept on the field, as AttributeViewsRunnable does for its
                // rows.
                valueEdit.setTag(bean.attributeId);

                // 添加
                activity.attributeGroup.addView(attributeView);
            }
        }

        // 填充图片
        if (product.mPictures != null && !product.mPictures.isEmpty()) {
            // The adapter gets the pictures first and the placeholder last, so the add cell ends
            // the grid.
            activity.pictures = product.mPictures;
            activity.pictureAdapter.addItems(activity.pictures);
            activity.pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            activity.pictureAdapter.notifyDataSetChanged();
            activity.adjustPictureGridHeight();
        } else {
            // With no pictures, the grid still gets the placeholder, so the user can add the first
            // one.
            activity.pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            activity.pictureAdapter.notifyDataSetChanged();
            activity.adjustPictureGridHeight();
        }
        // 填充颜色
        if (product.mPictureColors != null && !product.mPictureColors.isEmpty()) {
            // The colour grid follows the same order: pictures, then placeholder, then a refresh
            // and a height adjustment.
            activity.colorPictures = product.mPictureColors;
            activity.colorAdapter.addItems(activity.colorPictures);
            activity.colorAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            activity.colorAdapter.notifyDataSetChanged();
            activity.adjustColorGridHeight();
        } else {
            activity.colorAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            activity.colorAdapter.notifyDataSetChanged();
            activity.adjustColorGridHeight();
        }
    }
}
