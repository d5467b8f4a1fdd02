/*
 * Shows one order's details to the seller and lets them act on it. onCreate reads the order id
 * from the intent, sets up the nav bar, binds views in initViews, then loadOrder asks the account
 * service for the order and OrderDetailCallback receives the reply. The bean fields start null and
 * are read by the status, share and picture code, so those paths need a completed load first. Taps
 * on the nav bar text, the update-money button, the product row, the share row, both picture grids
 * and the popup items go to listener objects holding this activity. When an activity started with
 * one of three request codes returns RESULT_OK, loadOrder runs again.
 */
package com.zenratra.stalls.seller.app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bellatro.android.util.DisplayUtil;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.PictureAdapter;
import com.zenratra.stalls.seller.adapter.bean.ArbitrationAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.LogisticAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.OrderDetailAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.RefundAdapterBean;

/**
 * 订单详情
 * 
 */
public class OrderDetailActivity extends AbstractBaseActivity {

    /**
     * Fields without private are package-visible, so the listener, callback and dialog classes in
     * this package can reach them.
     */
    TextView orderNumText;
    TextView orderStatusText;
    TextView userNameText;
    TextView userPhoneText;
    TextView userAddressText;
    TextView productNameText;
    TextView productColorNumText;
    TextView productCountText;
    TextView moneyText;
    TextView actualMoneyText;
    TextView totalMoneyText;
    TextView fareText;
    TextView totalFareText;
    TextView payTypeText;
    TextView orderTimeText;
    TextView payTimeText;
    TextView deliveryTimeText;
    TextView takeTimeText;
    TextView refundTimeText;
    TextView reasonText;
    TextView arbitrationReasonText;
    TextView remarkText;
    private Button updateMoneyButton;
    private ImageView statusImage;
    NetworkImageView productImage;

    ViewGroup statusViewGroup;
    ViewGroup attributeViewGroup;
    ViewGroup payTypeViewGroup;
    ViewGroup takeTimeViewGroup;
    ViewGroup refundTimeViewGroup;
    ViewGroup arbitrationViewGroup;
    private ViewGroup shareViewGroup;
    private ViewGroup actualMoneyViewGroup;
    private ViewGroup totalMoneyViewGroup;
    private ViewGroup productItemViewGroup;

    /**
     * Popup with the apply-arbitration and agree-refund items, built in initViews; it is
     * package-visible so other classes here can show it.
     */
    PopupWindow processMenu;

    private GridView productGridView;
    PictureAdapter productAdapter;

    private GridView arbitrationGridView;
    PictureAdapter arbitrationAdapter;

    /**
     * Read from the extra_intOrderId intent extra and 0 when that extra is absent; both loadOrder
     * and agreeRefund send it.
     */
    private long orderId;

    /**
     * These start null. updateStatusView reads orderBean, ShareClickListener reads orderBean,
     * logisticBean and productBean, and PictureItemClickListener reads refundBean and
     * arbitrationBean, so none of them may run before the matching bean is set.
     */
    OrderAdapterBean orderBean;
    OrderDetailAdapterBean orderDetailBean;
    ProductAdapterBean productBean;
    LogisticAdapterBean logisticBean;
    RefundAdapterBean refundBean;
    ArbitrationAdapterBean arbitrationBean;

    ViewGroup payTimeViewGroup;
    ViewGroup deliveryTimeViewGroup;

    /**
     * Each listener is built in a field initializer with this activity, so it already exists when
     * initViews and onCreate attach it.
     */
    View.OnClickListener productClickListener = new OrderDetailProductEditClickListener(OrderDetailActivity.this);

    View.OnClickListener agreeRefundListener = new AgreeRefundClickListener(OrderDetailActivity.this);

    View.OnClickListener applyArbitrationListener = new OrderArbitrationClickListener(OrderDetailActivity.this);

    /**
     * Shared by the nav bar right text and the update-money button.
     */
    View.OnClickListener mainButtonListener = new OrderDetailStatusClickListener(OrderDetailActivity.this);

    private final android.view.View.OnClickListener shareClickListener = new ShareClickListener(
            OrderDetailActivity.this);
    private AdapterView.OnItemClickListener pictureItemClickListener = new PictureItemClickListener(
            OrderDetailActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 223, 220 and 224 all reload the order on RESULT_OK; a cancelled result or any
        // other code leaves the screen as it is.
        switch (requestCode) {
            case 223:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrder();
                }
                break;
            case 220:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrder();
                }
                break;
            case 224:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, the same order every order screen in this
        // package uses; getNavBar and findViewById are used only after both.
        setContentView(R.layout.order_detail);
        super.onCreate(savedInstanceState);
        // 初始化参数选项
        orderId = getIntent().getLongExtra("extra_intOrderId", 0);

        getNavBar().titleLabel.setText(R.string.text_order_detail);

        // The right nav item starts hidden with the delivery label; updateStatusView shows it for
        // statuses 0, 2 and 5 and swaps the label for 0 and 5.
        getNavBar().navRightLayout.setVisibility(View.INVISIBLE);
        getNavBar().navRightText.setVisibility(View.INVISIBLE);
        getNavBar().navRightText.setText(R.string.text_order_detail_delivery);
        getNavBar().navRightText.setOnClickListener(mainButtonListener);
        getNavBar().showBackButton();
        initViews();
        loadOrder();
    }

    /**
     * Binds every view field by id, attaches the two picture adapters and the click listeners, and
     * builds the process popup. An id missing from order_detail leaves its field null, and a view
     * of the wrong type fails its cast right here.
     */
    public void initViews() {
        orderNumText = (TextView) findViewById(R.id.order_detail_num);
        orderStatusText = (TextView) findViewById(R.id.order_detail_status);
        userNameText = (TextView) findViewById(R.id.order_detail_user_name);
        userPhoneText = (TextView) findViewById(R.id.order_detail_user_phone);
        userAddressText = (TextView) findViewById(R.id.order_detail_user_address);
        productNameText = (TextView) findViewById(R.id.order_detail_product_name);
        productColorNumText = (TextView) findViewById(R.id.order_detail_product_color_num);
        productCountText = (TextView) findViewById(R.id.order_detail_product_count);
        moneyText = (TextView) findViewById(R.id.order_detail_money);
        actualMoneyText = (TextView) findViewById(R.id.order_detail_actual_money);
        totalMoneyText = (TextView) findViewById(R.id.order_detail_total_money);
        fareText = (TextView) findViewById(R.id.order_detail_fare);
        totalFareText = (TextView) findViewById(R.id.order_detail_total_fare);
        payTypeText = (TextView) findViewById(R.id.order_detail_pay_type);
        orderTimeText = (TextView) findViewById(R.id.order_detail_single_time);
        payTimeText = (TextView) findViewById(R.id.order_detail_pay_time);
        deliveryTimeText = (TextView) findViewById(R.id.order_detail_delivery_time);
        remarkText = (TextView) findViewById(R.id.order_detail_remark);
        updateMoneyButton = (Button) findViewById(R.id.order_detail_update_money_button);
        statusImage = (ImageView) findViewById(R.id.order_detail_status_view);
        productImage = (NetworkImageView) findViewById(R.id.product_image);
        statusViewGroup = (ViewGroup) findViewById(R.id.order_detail_status_view_group);
        attributeViewGroup = (ViewGroup) findViewById(R.id.product_view_group_attribute);
        payTypeViewGroup = (ViewGroup) findViewById(R.id.view_group_pay_type);
        takeTimeText = (TextView) findViewById(R.id.order_detail_taketime);
        takeTimeViewGroup = (ViewGroup) findViewById(R.id.order_detail_taketime_viewgroup);
        refundTimeText = (TextView) findViewById(R.id.order_detail_refundmenttime);
        reasonText = (TextView) findViewById(R.id.order_detail_reason);
        refundTimeViewGroup = (ViewGroup) findViewById(R.id.order_detail_refundmenttime_viewgourp);
        arbitrationReasonText = (TextView) findViewById(R.id.order_detail_arbitration_resaon);
        arbitrationViewGroup = (ViewGroup) findViewById(R.id.order_detail_arbitration_viewgroup);
        shareViewGroup = (ViewGroup) findViewById(R.id.order_detail_share);
        actualMoneyViewGroup = (ViewGroup) findViewById(R.id.order_detail_viewgroup_actual_money);
        totalMoneyViewGroup = (ViewGroup) findViewById(R.id.order_detail_viewgroup_total_money);
        payTimeViewGroup = (ViewGroup) findViewById(R.id.order_detail_pay_time_viewgroup);
        deliveryTimeViewGroup = (ViewGroup) findViewById(R.id.order_detail_delivery_time_viewgroup);

        productGridView = (GridView) findViewById(R.id.gridview);
        arbitrationGridView = (GridView) findViewById(R.id.gridview_arbitration);
        productItemViewGroup = (ViewGroup) findViewById(R.id.product_item_view_group);

        // Each grid gets its own PictureAdapter, but both share pictureItemClickListener, which
        // tells them apart by the grid's id.
        productAdapter = new PictureAdapter(this, productGridView);
        productGridView.setAdapter(productAdapter);

        arbitrationAdapter = new PictureAdapter(this, arbitrationGridView);
        arbitrationGridView.setAdapter(arbitrationAdapter);

        productGridView.setOnItemClickListener(pictureItemClickListener);
        arbitrationGridView.setOnItemClickListener(pictureItemClickListener);
        shareViewGroup.setOnClickListener(shareClickListener);
        updateMoneyButton.setOnClickListener(mainButtonListener);
        productItemViewGroup.setOnClickListener(productClickListener);

        // Inflated with a null parent, so layout params declared on the menu's root are not
        // applied and the popup's wrap-content size governs.
        View menuView = getLayoutInflater().inflate(R.layout.order_detail_process_menu, null);
        menuView.findViewById(R.id.order_menu_apply_arbitration).setOnClickListener(applyArbitrationListener);
        menuView.findViewById(R.id.order_menu_agree_refund).setOnClickListener(agreeRefundListener);
        // The last argument makes the popup focusable, so while it is shown it takes key events
        // such as back.
        processMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        processMenu.setTouchable(true);
        processMenu.setOutsideTouchable(true);
        // A PopupWindow needs some background drawable, even one with no bitmap, for outside
        // touches and back to dismiss it on older Android versions.
        processMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /**
     * Shows the loading indicator and requests the order by orderId. OrderDetailCallback hides the
     * indicator on a good reply, a failed reply and an exception alike, and posts the update only
     * for a good reply; each call issues a fresh request.
     */
    public void loadOrder() {
        getActivityHelper().showLoading();
        getAccountService().getOrderDetail(orderId, new OrderDetailCallback(this));
    }

    /**
     * Drives the status banner, share row, money rows and right nav item from
     * orderBean.mOrderStatus, so orderBean must be set first. Each case changes only the views it
     * names, and a status with no case changes nothing, so other views keep what the layout or an
     * earlier call gave them.
     */
    public void updateStatusView() {
        switch (orderBean.mOrderStatus) {
            case 4:
                statusViewGroup.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.order_status_wait_done);
                break;
            case 1:
                statusViewGroup.setVisibility(View.GONE);
                break;
            case 6:
                statusViewGroup.setVisibility(View.GONE);
                break;
            case 2:
                getNavBar().navRightLayout.setVisibility(View.VISIBLE);
                getNavBar().navRightText.setVisibility(View.VISIBLE);
                statusViewGroup.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.order_status_wait_delivery);
                break;
            // Shows the right nav item with the process label but leaves the status banner as it
            // was.
            case 5:
                getNavBar().navRightLayout.setVisibility(View.VISIBLE);
                getNavBar().navRightText.setVisibility(View.VISIBLE);
                getNavBar().navRightText.setText(R.string.text_order_detail_process);
                break;
            case 3:
                statusViewGroup.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.order_status_wait_receiving);
                break;
            case 8:
                statusViewGroup.setVisibility(View.GONE);
                break;
            case 0:
                // 待付款
                getNavBar().navRightLayout.setVisibility(View.VISIBLE);
                getNavBar().navRightText.setVisibility(View.VISIBLE);
                getNavBar().navRightText.setText(R.string.text_order_update_money);
                statusViewGroup.setVisibility(View.VISIBLE);
                shareViewGroup.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.order_status_wait_pay);
                // For this status the actual-money row is hidden and the total-money row is shown.
                actualMoneyViewGroup.setVisibility(View.GONE);
                totalMoneyViewGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same loading pattern as loadOrder, sending orderId to the agree-refund request with an
     * AgreeRefundCallback.
     */
    public void agreeRefund() {
        getActivityHelper().showLoading();
        getAccountService().agreeRefund(orderId, new AgreeRefundCallback(OrderDetailActivity.this));
    }

    /**
     * Each tile is a quarter of the screen width minus 30dp. Example: 1080px wide at density 3
     * gives (1080 - 90) / 4 = 247px. Up to 4 pictures take one row; more than 4 take padding + 2 ×
     * 247 + 30px. The height stays at two rows whatever the count.
     */
    public void resizeProductGrid() {
        // The cast requires the product grid's parent in order_detail to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productGridView.getLayoutParams();

        int tempImageSize = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(30,
                getResources().getDisplayMetrics().density)) / 4;
        // When the width minus 30dp is under 4px the tile size is 0 or less, the height is left
        // alone, and the unchanged params are still set back.
        if (tempImageSize > 0) {

            if (productAdapter.getCount() > 4) {
                int verticalSpacing = DisplayUtil.dip2px(10, getResources().getDisplayMetrics().density);
                int rowCount = 2;
                params.height = productGridView.getPaddingTop() + productGridView.getPaddingBottom() + tempImageSize
                        * rowCount + verticalSpacing;
            } else {
                params.height = productGridView.getPaddingTop() + productGridView.getPaddingBottom() + tempImageSize;
            }

        }
        productGridView.setLayoutParams(params);
    }

    /**
     * Same sizing as resizeProductGrid, keyed on arbitrationAdapter's count. Example: on a 720px
     * screen where 30dp comes to 60px, tiles are (720 - 60) / 4 = 165px; 3 pictures give padding +
     * 165, and 6 give padding + 330 + the 10dp spacing.
     */
    public void resizeArbitrationGrid() {
        // The cast requires the arbitration grid's parent to be a RelativeLayout, unlike the
        // product grid's.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arbitrationGridView.getLayoutParams();

        int tempImageSize = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(30,
                getResources().getDisplayMetrics().density)) / 4;
        if (tempImageSize > 0) {

            if (arbitrationAdapter.getCount() > 4) {
                int verticalSpacing = DisplayUtil.dip2px(10, getResources().getDisplayMetrics().density);
                int rowCount = 2;
                params.height = arbitrationGridView.getPaddingTop() + arbitrationGridView.getPaddingBottom()
                        + tempImageSize * rowCount + verticalSpacing;
            } else {
                params.height = arbitrationGridView.getPaddingTop() + arbitrationGridView.getPaddingBottom()
                        + tempImageSize;
            }

        }
        arbitrationGridView.setLayoutParams(params);
    }

    /**
     * Groups a container with a left and a right name/value pair of text views.
     */
    class ViewHolder {
        ViewGroup container;

        TextView nameText;
        TextView valueText;
        TextView rightNameText;
        TextView rightValueText;

    }

}
