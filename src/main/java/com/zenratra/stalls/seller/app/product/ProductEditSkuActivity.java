/*
 * Screen that obtains one product picture from the gallery or camera, shows it, and uploads it
 * when the user saves with an id. onCreate starts the picker chosen by the open type extra,
 * onPhotoReady stores the bitmap, and uploadImage sends the original to the upload store with
 * ImageUploadCallback. A cancelled picker or a missing bitmap closes the screen. Image type 1
 * switches the hint and title to the color variant.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellatro.android.util.DisplayUtil;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.ArrayList;

public class ProductEditSkuActivity extends AbstractBaseActivity {

    private Bitmap originalBitmap;
    Bitmap scaledBitmap;
    EditText skuEdit;
    private ImageView previewImage;
    String sku;
    /**
     * Replaced in onCreate by the intent's list, which is null if the caller left out that extra.
     */
    ArrayList<String> skus = new ArrayList<String>();
    int imageType;
    View.OnClickListener saveListener = new ImageIdConfirmClickListener(this);
    
    @Override
    public void onPhotoReady(int resultCode, Bitmap result) {
        // A null or recycled result closes the screen, since there is nothing to preview or
        // upload.
        if (result == null || result.isRecycled()) {
            finish();
            return;
        }
        originalBitmap = result;
        int horizontalSpace = DisplayUtil.dip2px(90f, getResources().getDisplayMetrics().density);
        int width = (getResources().getDisplayMetrics().widthPixels - horizontalSpace) / 4;
        // The scaled copy is square and sized like the editor's picture cell: a quarter of the
        // screen width minus 90dp.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(result, width, width, true);
        // scaledBitmap is set only when a distinct copy was made; if the photo already has that
        // size, createScaledBitmap can return the same bitmap and scaledBitmap keeps its old
        // value.
        if (resultBitmap != null && !resultBitmap.isRecycled() && resultBitmap != result) {
            scaledBitmap = resultBitmap;
        }
        previewImage.setImageBitmap(result);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling any of these three requests closes this screen, because no picture was
        // obtained.
        switch (requestCode) {
            case 202: {
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
            } break;
            case 204: {
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
            } break;
            case 203: {
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
            } break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.product_sku);
        super.onCreate(savedInstanceState);
        previewImage = (ImageView) findViewById(R.id.product_image);
        skuEdit = (EditText) findViewById(R.id.product_sku);
        getNavBar().titleLabel.setText(R.string.text_product_image_id);
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_save);//保存
        getNavBar().navRightText.setOnClickListener(saveListener);
        getNavBar().showCancelButton();
        int openType = getIntent().getIntExtra("extra_open_type", 0);
        imageType = getIntent().getIntExtra("extra_product_image_type", 0);
        skus = getIntent().getStringArrayListExtra("extra_product_image_skus");
        if (imageType == 1) {//色值图片
            skuEdit.setHint(R.string.text_product_plese_input_image_color_id);
            getNavBar().titleLabel.setText(R.string.text_product_color_id);
        }
        // 0 opens the gallery picker and 1 the camera; any other value starts neither.
        if (openType == 0) {
            getActivityHelper().selectImage();
        } else if (openType == 1) {
            getActivityHelper().takePhoto();
        }
    }
    
    public void uploadImage() {
        // Nothing is uploaded before a photo has arrived.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            getActivityHelper().showProgressById(R.string.text_uploading);
            getQiniuTokenStore().uploadBitmap(originalBitmap, 8, new ImageUploadCallback(this));
        }
    }
}
