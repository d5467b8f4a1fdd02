/*
 * Screen for applying for arbitration on an order. The order id comes from an intent extra, and
 * the nav bar's submit button goes to ArbitrationSubmitClickListener. The picture grid starts with
 * an add-picture entry and reports clicks to ArbitrationItemClickListener. Each photo from
 * onPhotoReady is uploaded with an ArbitrationUploadCallback. submitArbitration sends the reason
 * and the urls in pictures with an ArbitrationSubmitCallback. checkReason must run before
 * submitArbitration, because only checkReason reads the reason text.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.PictureAdapter;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.dialog.SimpleItemsDialog;

import java.util.ArrayList;

public class OrderArbitrationActivity extends AbstractBaseActivity
{
    private long orderId;
    private String reason;

    private EditText reasonEdit;
    
    PictureAdapter pictureAdapter;
    private GridView pictureGrid;

    /**
     * The urls sent with the application come from this list and not from the adapter, whose first
     * item is the add-picture placeholder.
     */
    ArrayList<PictureAdapterBean>  pictures=new ArrayList<PictureAdapterBean>();

    public AdapterView.OnItemClickListener itemClickListener=new ArbitrationItemClickListener(this);
    public View.OnClickListener pictureDeleteListener=new ArbitrationPictureRemoveListener(this);

    View.OnClickListener submitClickListener=new ArbitrationSubmitClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.order_detail_arbitration);
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, and that id is sent as-is.
        orderId=getIntent().getLongExtra("extra_intOrderId", 0);

        getNavBar().titleLabel.setText(R.string.text_order_detail_apply_arbitration);
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_submit);
        getNavBar().navRightText.setOnClickListener(submitClickListener);
        getNavBar().showBackButton();

        reasonEdit=(EditText)findViewById(R.id.order_detail_reason);

        pictureGrid=(GridView)findViewById(R.id.gridview);
        pictureAdapter=new PictureAdapter(this, pictureGrid);
        pictureAdapter.setDeleteClickListener(pictureDeleteListener);
        // The grid starts with the add-picture placeholder as its only item.
        pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);

        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(itemClickListener);
    }

    public boolean checkReason()
    {
        boolean isSuccess=false;
        // This is the only place reason is assigned, so submitArbitration relies on checkReason
        // having run first.
        reason=reasonEdit.getText().toString();
        if (StringUtils.isEmpty(reason))
        {
            Toast.makeText(getApplicationContext(), R.string.text_order_detail_plese_reason, Toast.LENGTH_SHORT) .show();
        }
        else
        {
            isSuccess=true;
        }
        return isSuccess;
    }

    public void submitArbitration()
    {
        getActivityHelper().showLoading();
        ArrayList<String> images=new ArrayList<String>();
        // Only each picture's url is copied, so an empty list sends an empty image list.
        for (int i=0;i<pictures.size();i++)
        {
            images.add(pictures.get(i).url);
        }
        getAccountService().applyArbitration(orderId, reason, images, new ArbitrationSubmitCallback(this));
    }

    @Override
    public void onPhotoReady(int requestCode, Bitmap photo)
    {
        // A null or recycled bitmap is ignored, and no progress is shown.
        if (photo != null && !photo.isRecycled())
        {
            getActivityHelper().showProgressById(R.string.text_saveing);
            getQiniuTokenStore().uploadBitmap(photo, 11,new ArbitrationUploadCallback(this, photo));
        }
    }

    void showPhotoPicker() {
        // The items are ordered gallery first and capture second, and
        // ArbitrationDialogClickListener has to follow that order.
        new SimpleItemsDialog(getHostActivity()).setItems(new String[]{getString(R.string.text_take_photo_from_gallery),getString(R.string.text_capture_photo)},new ArbitrationDialogClickListener(this)).show();
    }
    
    /**
     * Sizes the grid for four columns. One row is (screen width − 30dp) / 4. The height is one row
     * while the adapter, placeholder included, holds fewer than four items, and two rows plus 10dp
     * of spacing from four items on. Example: a 1080px screen at density 3 gives (1080 − 90) / 4 =
     * 247px per row. With no padding, that is 247px for up to three items and 247·2 + 30 = 524px
     * for four or more.
     */
    public void adjustPictureGridHeight()
    {
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)pictureGrid.getLayoutParams();
        int width=getResources().getDisplayMetrics().widthPixels- DisplayUtil.dip2px(30,getResources().getDisplayMetrics().density);
        int realWidth=width/4;
        // If the width works out to zero or less, the layout params are set back unchanged.
        if (realWidth>0){
            if (pictureAdapter.getCount()>=4)
            {
                int spacing=DisplayUtil.dip2px(10,getResources().getDisplayMetrics().density);
                layoutParams.height=realWidth*2+pictureGrid.getPaddingTop()+pictureGrid.getPaddingBottom()+spacing;
            }
            else 
            {
                layoutParams.height=realWidth+pictureGrid.getPaddingTop()+pictureGrid.getPaddingBottom();
            }
        }
        pictureGrid.setLayoutParams(layoutParams);
    }

}
