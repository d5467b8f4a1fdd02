/*
 * Lets the seller change what a buyer pays for an order. onCreate takes the order bean from the
 * intent, shows price, quantity and freight, and fills the amount field and the seek bar from the
 * current actual payment. A text watcher and a seek bar listener are attached to those two views,
 * and submitUpdate sends actualPayment to modifyOrderPrice. Only the first order detail and its
 * product are used.
 */
package com.zenratra.stalls.seller.app.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.OrderDetailAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

/**
 * 
 * <p>
 * 订单修改金额
 * </p>
 * 
 */
public class OrderUpdateMoneyActivity extends AbstractBaseActivity {
    private OrderAdapterBean orderBean;
    private OrderDetailAdapterBean orderDetailBean;
    private ProductAdapterBean productBean;
    private TextView orderIdText;
    private TextView productNameText;
    private TextView colorIdText;
    private TextView quantityText;
    private TextView fareText;
    private TextView priceText;
    private TextView moneyText;
    EditText actualMoneyEdit;

    TextView progressText;
    private TextView fareHintText;
    SeekBar progressBar;
    TranslateAnimation slideAnimation;
    int viewWidth;
    float labelOffset;

    // 参数
    private int quantity;
    private double freight;
    private double price;

    /**
     * totalPrice is quantity times unit price without freight; actualPayment starts as the order's
     * actual payment and is the value submitUpdate sends.
     */
    double totalPrice;
    double actualPayment;

    int progressValue;

    boolean updating = false;

    View.OnClickListener submitClickListener = new UpdateMoneyClickListener(OrderUpdateMoneyActivity.this);
    private final TextWatcher moneyTextWatcher = new UpdateMoneyInputWatcher(OrderUpdateMoneyActivity.this);

    SeekBar.OnSeekBarChangeListener progressChangeListener = new UpdateMoneySeekBarListener(
            OrderUpdateMoneyActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail_update_money);
        super.onCreate(savedInstanceState);
        // 订单信息
        orderBean = (OrderAdapterBean) getIntent().getSerializableExtra("extra_intOrderBean");
        // Only the first detail is read: an empty list throws here, and a missing extra leaves
        // orderBean null so this line throws too.
        orderDetailBean = orderBean.mOrderDetailList.get(0);
        productBean = orderDetailBean.mProduct;

        // 设置头部
        getNavBar().titleLabel.setText(R.string.text_order_detail_update_money);
        getNavBar().navRightLayout.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_submit);
        getNavBar().navRightText.setOnClickListener(submitClickListener);
        getNavBar().showBackButton();

        orderIdText = (TextView) findViewById(R.id.order_detail_id);
        productNameText = (TextView) findViewById(R.id.order_detail_product_name);
        colorIdText = (TextView) findViewById(R.id.order_detail_color_id);
        quantityText = (TextView) findViewById(R.id.order_detail_quantity);
        fareText = (TextView) findViewById(R.id.order_detail_fare);
        priceText = (TextView) findViewById(R.id.order_detail_price);
        moneyText = (TextView) findViewById(R.id.order_detail_money);
        actualMoneyEdit = (EditText) findViewById(R.id.order_detail_actual_money);
        progressText = (TextView) findViewById(R.id.order_progress_text);
        progressBar = (SeekBar) findViewById(R.id.order_progress);
        progressBar.setOnSeekBarChangeListener(progressChangeListener);
        fareHintText = (TextView) findViewById(R.id.order_detail_fare_text);
        // 参数设置
        quantity = orderDetailBean.mQuantity;
        price = orderDetailBean.mQprice;
        freight = orderBean.mOrderFreight;
        actualPayment = orderBean.mOrderActualPayment;
        // Example: price 12.5 and quantity 2 give totalPrice 25; with freight 5 the label shows
        // price x quantity + freight = 30.
        totalPrice = quantity * price;
        String priceInfo = NumberUtils.toString(price) + "<font color='black'>x</font>" + quantity
                + "<font color='black'>+</font>" + NumberUtils.toString(freight) + "<font color='black'>=</font>"
                + NumberUtils.toString(totalPrice + freight) + "元";
        moneyText.setText(Html.fromHtml(priceInfo));
        orderIdText.setText(String.valueOf(orderBean.mOrderId));
        productNameText.setText(productBean.mProductTitle);
        colorIdText.setText(productBean.getSkuByPictureId(orderDetailBean.mPictureID));
        quantityText.setText(String.valueOf(quantity));
        fareText.setText(NumberUtils.toString(freight));
        priceText.setText(NumberUtils.toString(price));
        // Filled before moneyTextWatcher is added at the end of onCreate, so this first setText
        // does not run that watcher.
        actualMoneyEdit.setText(NumberUtils.toString(actualPayment));
        fareHintText.setText(getString(R.string.text_order_update_money_info, NumberUtils.toString(freight)));
        getActivityHelper().watchTextChanges(actualMoneyEdit);
        // 设置进度条图片
        viewWidth = getResources().getDisplayMetrics().widthPixels
                - DisplayUtil.dip2px(20, getResources().getDisplayMetrics().density);
        scaleProgressDrawable();
        // Progress is the percentage taken off totalPrice, truncated to int: actualPayment 20 of
        // totalPrice 25 gives 100 - 80 = 20, and the label shows 100 - 20 = 80%. The seek bar
        // listener is already attached, so setProgress reaches it with fromUser false if the value
        // changes.
        int progressPrecent = (int) (100 - (actualPayment * 100 / totalPrice));
        progressBar.setProgress(progressPrecent);
        progressText.setText(new StringBuilder(String.valueOf(100 - progressPrecent)).append("%").toString());
        actualMoneyEdit.addTextChangedListener(moneyTextWatcher);

    }

    /**
     * Scales the progress bitmap by viewWidth over its own width on both axes, keeping its shape:
     * a 360px-wide image and a viewWidth of 1040 give a factor of about 2.89 for width and height.
     * The decoded source is recycled once the scaled copy is made.
     */
    public void scaleProgressDrawable() {
        Bitmap srcbmp = BitmapFactory.decodeResource(getResources(), R.drawable.progress);
        float sx = ((float) viewWidth / srcbmp.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sx);
        Bitmap dstbmp = Bitmap.createBitmap(srcbmp, 0, 0, srcbmp.getWidth(), srcbmp.getHeight(), matrix, true);
        progressBar.setProgressDrawable(new BitmapDrawable(dstbmp));
        if (srcbmp != null && !srcbmp.isRecycled()) {
            srcbmp.recycle();
        }
    }

    /**
     * Sends actualPayment as it stands at the time of the call; UpdateMoneySubmitCallback handles
     * the reply.
     */
    public void submitUpdate() {
        getActivityHelper().showLoading();

        getAccountService().modifyOrderPrice(orderBean.mOrderId, actualPayment, new UpdateMoneySubmitCallback(this));
    }

}
