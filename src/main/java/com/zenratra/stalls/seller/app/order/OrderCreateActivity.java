/*
 * Order entry screen for a product passed in the intent. onCreate wires the views: the quantity,
 * fare and price fields share CreateOrderInfoWatcher, the actual-money field gets
 * CreateOrderDiscountWatcher, the seek bar gets CreateOrderSeekBarListener and color picks go to
 * CreateOrderPictureClickListener. quantity, unitPrice, actualMoney, colorId and fareAmount are
 * not assigned in this class. validateInput checks them together with the receiver fields it
 * reads, and submitOrder sends them with an OrderCreateCallback.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.PictureAdapter;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.util.Validator;

import java.util.ArrayList;

public class OrderCreateActivity extends AbstractBaseActivity
{
    private ProductAdapterBean product;
    
    /**
     * validateInput rejects the order while unitPrice or actualMoney is 0 or less. totalPrice is
     * neither checked nor sent here.
     */
    double unitPrice,totalPrice,actualMoney;
    double fareAmount;
    private String receiverName,receiverPhone,receiverAddress,remark;
    int progressValue;
    
    PictureAdapterBean selectedColorBean;
    private GridView colorGrid;
    PictureAdapter colorAdapter;

    private TextView unitText,moneyUnitText;
    TextView quantityText,fareText,priceText,moneyText;
    EditText actualMoneyEdit;
    TextView progressText,fareLabelText;
    SeekBar progressBar;
    
    TranslateAnimation progressAnimation;
    /**
     * Screen width minus 30dp, set in onCreate and used as the target width of the progress
     * drawable.
     */
    int viewWidth;
    float labelOffset;
    
    /**
     * Both start at 0 and must be positive to pass validateInput.
     */
    long colorId;
    int quantity;
    /**
     * The paid share in percent; the seek bar holds 100 minus it.
     */
    int paidPercent=100;
    boolean updating=false;
    /**
     * fillProductInfo points this at the product's own color list, so retagging the beans changes
     * the product's beans as well.
     */
    private ArrayList<PictureAdapterBean> pictureBeans=new ArrayList<>();

    private TextView userNameText,userPhoneText,userAddressText;
    private EditText remarkEdit;
    
    public SeekBar.OnSeekBarChangeListener progressListener=new CreateOrderSeekBarListener(this);
    private final TextWatcher quantityWatcher=new CreateOrderInfoWatcher(this);
    private final TextWatcher moneyWatcher=new CreateOrderDiscountWatcher(this);

    public AdapterView.OnItemClickListener colorItemClickListener=new CreateOrderPictureClickListener(this);
    public View.OnClickListener submitClickListener=new CreateOrderClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.order_create);
        super.onCreate(savedInstanceState);

        // The intent must carry this extra, because fillProductInfo and submitOrder read from it
        // with no null check.
        product=(ProductAdapterBean)getIntent().getSerializableExtra("extra_product_bean");

        getNavBar().titleLabel.setText(R.string.text_order_detail_input_info);
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_submit);
        getNavBar().navRightText.setOnClickListener(submitClickListener);
        getNavBar().setLeftButton(R.string.text_order_detail_previous, getNavBar().backListener);

        unitText=(TextView)findViewById(R.id.order_detail_unit);
        moneyUnitText=(TextView)findViewById(R.id.order_detail_money_unit);
        
        quantityText=(TextView)findViewById(R.id.order_detail_quantity);
        fareText=(TextView)findViewById(R.id.order_detail_fare);
        priceText=(TextView)findViewById(R.id.order_detail_price);
        moneyText=(TextView)findViewById(R.id.order_detail_money);
        actualMoneyEdit=(EditText)findViewById(R.id.order_detail_actual_money);

        progressText=(TextView)findViewById(R.id.order_progress_text);
        progressBar=(SeekBar)findViewById(R.id.order_progress);

        userNameText=(TextView)findViewById(R.id.order_detail_user_name);
        userPhoneText=(TextView)findViewById(R.id.order_detail_user_phone);
        userAddressText=(TextView)findViewById(R.id.order_detail_user_address);
        remarkEdit=(EditText)findViewById(R.id.order_exchange_desc);
        fareLabelText=(TextView)findViewById(R.id.order_detail_fare_text);
        
        // One watcher serves quantity, fare and price, so a change to any of the three reaches the
        // same handler.
        quantityText.addTextChangedListener(quantityWatcher);
        fareText.addTextChangedListener(quantityWatcher);
        priceText.addTextChangedListener(quantityWatcher);
        
        colorGrid=(GridView)findViewById(R.id.gridview_color);
        
        colorAdapter=new PictureAdapter(this, colorGrid);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(colorItemClickListener);
        
        progressBar.setOnSeekBarChangeListener(progressListener);
        
        // The same width basis as the arbitration grid: the screen width minus 30dp, converted
        // with the display density.
        viewWidth=getResources().getDisplayMetrics().widthPixels- DisplayUtil.dip2px(30,getResources().getDisplayMetrics().density);
        // The fare label starts with "0.00" filled into its format string.
        fareLabelText.setText(getString(R.string.text_order_update_money_info,"0.00"));
        
        getActivityHelper().watchTextChanges(actualMoneyEdit);

        
        // Depends on viewWidth being computed above.
        scaleProgressDrawable();

        fillProductInfo();

        actualMoneyEdit.addTextChangedListener(moneyWatcher);
    }

    /**
     * Shows the product's colors and unit. With a non-empty color list, each bean is retagged as
     * PICTURE_ORDER_COLOR, the list is added to colorAdapter, and the grid is resized for the new
     * count. With a null or empty list, the grid stays empty and only the two unit texts are set.
     */
    public void fillProductInfo()
    {
        if(product.mPictureColors!=null && !product.mPictureColors.isEmpty()){
            pictureBeans=product.mPictureColors;
            for(int i=0;i<pictureBeans.size();i++)
            {
                pictureBeans.get(i).type= PictureAdapterBean.PICTURE_ORDER_COLOR;
            }
            colorAdapter.addItems(pictureBeans);
            colorAdapter.notifyDataSetChanged();
            adjustColorGridHeight();
        }
        unitText.setText(product.mUnit);
        moneyUnitText.setText(getString(R.string.text_order_detail_money_text2, product.mUnit));
    }
    
    /**
     * Checks the input in a fixed order and shows a toast for the first failure only; it returns
     * true only when every check passes. The order is: color, quantity, unit price, actual money,
     * name, phone present, phone format, address. The remark is read but never checked. Example:
     * with a color chosen but quantity 0, only the quantity toast appears, even if the address is
     * blank.
     */
    public boolean validateInput()
    {
        boolean isSuccess=false;
        // The receiver values are trimmed and stored here, so submitOrder must come after a
        // passing validateInput.
        receiverName=userNameText.getText().toString().trim();
        receiverPhone=userPhoneText.getText().toString().trim();
        receiverAddress=userAddressText.getText().toString().trim();
        remark=remarkEdit.getText().toString().trim();

        if(colorId<=0)
        {
            getActivityHelper().showUiToastById(R.string.text_order_detail_plese_select_color);
        }
        else if(quantity<=0)
        {
            getActivityHelper().showUiToastById(R.string.text_order_detail_plese_input_quantity);
        }
        else if(unitPrice<=0)
        {
            getActivityHelper().showUiToastById(R.string.text_order_detail_plese_input_price);
        }
        else if(actualMoney<=0)
        {
            getActivityHelper().showUiToastById(R.string.text_order_detail_actual_money_tips);
        }
        else if(StringUtils.isEmpty(receiverName))
        {
            getActivityHelper().showUiToastById(R.string.text_please_input_a_chinese_name);
        }
        else if(StringUtils.isEmpty(receiverPhone))
        {
            getActivityHelper().showUiToastById(R.string.text_login_plese_input_phone);
        }
        else if(!Validator.isMobileNumber(receiverPhone))
        {
            getActivityHelper().showUiToastById(R.string.tips_please_input_a_real_phone_number);
        }
        else if(StringUtils.isEmpty(receiverAddress))
        {
            getActivityHelper().showUiToastById(R.string.text_stalls_update_plese_address);
        }else{
            isSuccess=true;
        }
        return isSuccess;
    }

    /**
     * Sends the order using the values from validateInput and the listener-filled fields. The
     * quoted id is taken from the first entry of mQuantityPrices, so that list must hold at least
     * one entry.
     */
    public void submitOrder()
    {
        getActivityHelper().showLoading();
        getAccountService().createOrder(product.mProductId, quantity, unitPrice, product.mQuantityPrices.get(0).productQuotedID, actualMoney, colorId, fareAmount, receiverName, receiverPhone, receiverAddress, remark, new OrderCreateCallback(this));
    }
    
    
    /**
     * Scales the progress drawable uniformly so its width matches viewWidth. Example: a 300px-wide
     * bitmap with viewWidth 990 is scaled by 3.3 on both axes.
     */
    public void scaleProgressDrawable()
    {
        Bitmap drawableBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.progress);
        // The float cast keeps the fraction; integer division would give 3 instead of 3.3 for the
        // 300px and 990 example.
        float scaleWidth = (float)viewWidth / drawableBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleWidth);
        Bitmap resizeBmp = Bitmap.createBitmap(drawableBitmap,0,0,drawableBitmap.getWidth(),drawableBitmap.getHeight(),matrix, true);
        progressBar.setProgressDrawable(new BitmapDrawable(resizeBmp));
        if (drawableBitmap != null && !drawableBitmap.isRecycled())
        {
            drawableBitmap.recycle();
        }
    }
    
    /**
     * Sizes the color grid for seven columns. Each row is (screen width − 10dp) / 7. The rows are
     * count / 7 rounded up, and spacing is 20dp per row plus 15dp between rows. Example: a 1080px
     * screen at density 3 gives (1080 − 30) / 7 = 150px. Nine colors give 2 rows and 1·15 + 2·20 =
     * 55dp = 165px of spacing, so the height is 300 + 165 plus padding.
     */
    public void adjustColorGridHeight()
    {
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)colorGrid.getLayoutParams();
        int width=getResources().getDisplayMetrics().widthPixels- DisplayUtil.dip2px(10,getResources().getDisplayMetrics().density);
        int realWidth=width/7;
        int row=0;
        // A width of zero or less leaves the height as it was.
        if (realWidth>0){
            int count=colorAdapter.getCount();
            row=count/7;
            if(count%7!=0)row++;
            int spacing=(row-1)*15+row*20;
            layoutParams.height=row*realWidth+colorGrid.getPaddingTop()+colorGrid.getPaddingBottom()+ DisplayUtil.dip2px(spacing,getResources().getDisplayMetrics().density);
        }
        colorGrid.setLayoutParams(layoutParams);
    }
}
