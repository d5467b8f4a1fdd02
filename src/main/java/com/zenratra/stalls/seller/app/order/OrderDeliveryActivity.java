/*
 * Screen for shipping an order. The order id comes from an intent extra. The nav bar's submit
 * button goes to OrderDeliveryConfirmClickListener, and taps on the photo view go to
 * OrderDeliveryPhotoClickListener. A returned photo is uploaded with an OrderImageUploadCallback.
 * validateDelivery reads and checks the courier name and tracking id, and submitDelivery sends
 * them together with photoUrl through an OrderDeliveryCallback.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.SimpleItemsDialog;

public class OrderDeliveryActivity extends AbstractBaseActivity
{
    ImageView photoView;
    private EditText expressEdit;
    private EditText expressIdEdit;
    /**
     * Not assigned in this class, so it stays null and is sent as null unless set from elsewhere.
     */
    String photoUrl;

    private long orderId;
    private String expressName;
    private String expressId;

    View.OnClickListener photoClickListener=new OrderDeliveryPhotoClickListener(this);
    View.OnClickListener submitClickListener=new OrderDeliveryConfirmClickListener(this);

        @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.order_detail_delivery);
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, and that id is sent as-is.
        orderId=getIntent().getLongExtra("extra_intOrderId", 0);

        getNavBar().titleLabel.setText(R.string.text_order_detail_delivery);
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_submit);
        getNavBar().navRightText.setOnClickListener(submitClickListener);
        getNavBar().showBackButton();

        photoView=(ImageView)findViewById(R.id.oder_detail_delivery_photo);
        expressEdit=(EditText)findViewById(R.id.order_detail_express);
        expressIdEdit=(EditText)findViewById(R.id.order_detail_express_id);
        photoView.setOnClickListener(photoClickListener);
    }

    public boolean validateDelivery()
    {
        boolean isSuccess=false;
        // The values are stored here, so submitDelivery only has them after validateDelivery has
        // run.
        expressName=expressEdit.getText().toString();
        expressId=expressIdEdit.getText().toString();

        // The checks stop at the first empty field, so an empty courier name hides a missing
        // tracking id until the next try.
        if (StringUtils.isEmpty(expressName))
        {
            Toast.makeText(getApplicationContext(), R.string.text_order_detail_plese_input_express, Toast.LENGTH_SHORT).show();
        }
        else if (StringUtils.isEmpty(expressId))
        {
            Toast.makeText(getApplicationContext(), R.string.text_order_detail_plese_input_express_id, Toast.LENGTH_SHORT).show();
        }
        else
        {
            isSuccess=true;
        }

        return isSuccess;
    }

    public void submitDelivery()
    {
        getActivityHelper().showLoading();
        getAccountService().deliverOrder(orderId, expressName, expressId, photoUrl, new OrderDeliveryCallback(this));
    }

    @Override
    public void onPhotoReady(int requestCode, Bitmap photo)
    {
        // A null or recycled photo is skipped, and no progress is shown.
        if (photo != null && !photo.isRecycled())
        {
            getActivityHelper().showProgressById(R.string.text_saveing);
            getQiniuTokenStore().uploadBitmap(photo, 10,new OrderImageUploadCallback(this, photo));
        }
    }

    void showPhotoPicker() {
        // The items are ordered gallery first and capture second, and OrderDeliveryDialogListener
        // has to follow that order.
        new SimpleItemsDialog(getHostActivity()).setItems(new String[]{getString(R.string.text_take_photo_from_gallery),getString(R.string.text_capture_photo)},new OrderDeliveryDialogListener(this)).show();
    }

}
