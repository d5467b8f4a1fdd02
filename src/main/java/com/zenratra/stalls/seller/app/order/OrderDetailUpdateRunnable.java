/*
 * Fills the order detail screen from one order response, through its owning OrderDetailCallback.
 * It parses the data into an OrderAdapterBean and stores the first detail line, the product, the
 * logistics, the refund and the arbitration parts on the activity. Then it sets the texts, image,
 * picture grids and sections from them. mOrderStatus decides which sections show: 3 the
 * auto-confirm countdown, 5 and 7 the refund part, 7 also the arbitration part, and 2 or more the
 * pay type. Attribute rows are rebuilt, and updateStatusView runs last.
 */
package com.zenratra.stalls.seller.app.order;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONException;

class OrderDetailUpdateRunnable implements Runnable {
	private final ApiResponse response;
	final OrderDetailCallback owner;

	OrderDetailUpdateRunnable(OrderDetailCallback owner, ApiResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			owner.activity.orderBean = new OrderAdapterBean(response.data);
			// Only the first order detail line is shown, and the product and colour come from it.
			// So the response must list at least one detail line.
			owner.activity.orderDetailBean = owner.activity.orderBean.mOrderDetailList.get(0);
			// All beans are stored on the activity before any view is set, so later steps and
			// updateStatusView read the same order.
			owner.activity.productBean = owner.activity.orderDetailBean.mProduct;
			owner.activity.logisticBean = owner.activity.orderBean.mOrderLogistic;
			owner.activity.refundBean = owner.activity.orderBean.mRefund;
			owner.activity.arbitrationBean = owner.activity.orderBean.mArbitration;

			owner.activity.orderNumText.setText(owner.activity.orderBean.mOrderCode);
			owner.activity.orderStatusText.setText(owner.activity.orderBean.mOrderStatusName);
			// The logistics and product parts are read without a null check, so the order is
			// expected to carry both.
			owner.activity.userNameText.setText(owner.activity.logisticBean.mRecipient);
			owner.activity.userPhoneText.setText(owner.activity.logisticBean.mContactWay);
			owner.activity.userAddressText.setText(owner.activity.logisticBean.mAddress1);
			owner.activity.productNameText.setText(owner.activity.productBean.mProductTitle);
			owner.activity.productCountText.setText(owner.activity.getString(R.string.text_order_detail_count, owner.activity.orderDetailBean.mQuantity + owner.activity.productBean.mUnit));
			// The shown amount is the order amount plus freight: 100 and 8 give 108. The two
			// actual-payment views show mOrderActualPayment alone.
			owner.activity.moneyText.setText(owner.activity.getString(R.string.text_order_detail_money_symbol, NumberUtils.DECIMAL_FORMAT.format(owner.activity.orderBean.mOrderAmount + owner.activity.orderBean.mOrderFreight)));
			owner.activity.actualMoneyText.setText(owner.activity.getString(R.string.text_order_detail_money_symbol, NumberUtils.DECIMAL_FORMAT.format(owner.activity.orderBean.mOrderActualPayment)));
			owner.activity.totalMoneyText.setText(owner.activity.getString(R.string.text_order_detail_money_symbol, NumberUtils.DECIMAL_FORMAT.format(owner.activity.orderBean.mOrderActualPayment)));
			owner.activity.fareText.setText(owner.activity.getString(R.string.text_order_detail_fare, NumberUtils.DECIMAL_FORMAT.format(owner.activity.orderBean.mOrderFreight)));
			owner.activity.totalFareText.setText(owner.activity.getString(R.string.text_order_detail_fare, NumberUtils.DECIMAL_FORMAT.format(owner.activity.orderBean.mOrderFreight)));
			owner.activity.orderTimeText.setText(AbstractBaseAdapter.AdapterBean.formatServiceDate(owner.activity.orderBean.mOrderCreateDT));
			owner.activity.payTimeText.setText(AbstractBaseAdapter.AdapterBean.normalizeDateTime(owner.activity.orderBean.mOrderPayTime));
			owner.activity.deliveryTimeText.setText(AbstractBaseAdapter.AdapterBean.normalizeDateTime(owner.activity.orderBean.mOrderDeliveryTime));
			owner.activity.remarkText.setText(owner.activity.orderBean.mOrderMemo);

			// The colour label is looked up from the product by the detail line's picture id.
			owner.activity.productColorNumText.setText(owner.activity.productBean.getSkuByPictureId(owner.activity.orderDetailBean.mPictureID));
			// The default and error images are set before any url. When the product has no
			// pictures, no url is set.
			owner.activity.productImage.setDefaultImageResId(R.drawable.icon_default_product);
			owner.activity.productImage.setErrorImageResId(R.drawable.icon_default_product);
			if (owner.activity.productBean.mPictures != null && !owner.activity.productBean.mPictures.isEmpty()) {
				owner.activity.productImage.setImageUrl(owner.activity.productBean.mPictures.get(0).url, owner.activity.imageLoader);
			}

			// Status 3 shows the countdown. If its time string is empty, the group's visibility is
			// left as it was.
			if (owner.activity.orderBean.mOrderStatus == 3) {
				if (StringUtils.isNotEmpty(owner.activity.orderBean.mOrderTakeDeliveryTime)) {
					// remaining time comes as "days-hours-minutes"
					String[] split = owner.activity.orderBean.mOrderTakeDeliveryTime.split("-");
					// The split must give at least three parts. Example: "2-5-30" reads 2 days, 5
					// hours and 30 minutes.
					String takeTime = "<font color='black'>距离自动确认剩余: </font>" + split[0] + "天" + split[1] + "小时" + split[2] + "分钟";
					owner.activity.takeTimeViewGroup.setVisibility(View.VISIBLE);
					owner.activity.takeTimeText.setText(Html.fromHtml(takeTime));
				}
			} else {
				owner.activity.takeTimeViewGroup.setVisibility(View.GONE);
			}

			// Statuses 5 and 7 are the refund stages. They show the reason and swap the usual
			// status group for the refund group.
			if (owner.activity.orderBean.mOrderStatus == 5
					|| owner.activity.orderBean.mOrderStatus == 7) {
				owner.activity.refundTimeViewGroup.setVisibility(View.VISIBLE);
				owner.activity.statusViewGroup.setVisibility(View.GONE);
				owner.activity.reasonText.setText(owner.activity.refundBean.reason);
				owner.activity.getNavBar().titleLabel.setText(R.string.text_order_detail_refund_request);

				if (StringUtils.isNotEmpty(owner.activity.orderBean.mOrdeRrefundmentTime)) {
					String[] refundTime = owner.activity.orderBean.mOrdeRrefundmentTime.split("-");
					// The refund time is split the same way, and its three parts fill the tips
					// text.
					owner.activity.refundTimeText.setText(owner.activity.getString(R.string.text_order_detail_reason_tips, refundTime[0], refundTime[1], refundTime[2]));
				}

				if (owner.activity.refundBean.mPictures != null && !owner.activity.refundBean.mPictures.isEmpty()) {
					if (owner.activity.refundBean.mPictures != null && !owner.activity.refundBean.mPictures.isEmpty()) {
						// Refund pictures replace the grid's contents. Without pictures, the grid
						// keeps the items it already had.
						owner.activity.productAdapter.clear();
						owner.activity.productAdapter.addItems(owner.activity.refundBean.mPictures);
						owner.activity.productAdapter.notifyDataSetChanged();
						// The grid is resized because its item count may have changed.
						owner.activity.resizeProductGrid();
					}
				}

				// Status 7 adds the arbitration reason and pictures and hides the refund
				// countdown. Status 5 does the reverse.
				if (owner.activity.orderBean.mOrderStatus == 7) {
					owner.activity.arbitrationViewGroup.setVisibility(View.VISIBLE);
					owner.activity.refundTimeText.setVisibility(View.GONE);

					owner.activity.arbitrationReasonText.setText(owner.activity.arbitrationBean.reason);
					if (owner.activity.arbitrationBean.mPictures != null && !owner.activity.arbitrationBean.mPictures.isEmpty()) {
						owner.activity.arbitrationAdapter.clear();
						owner.activity.arbitrationAdapter.addItems(owner.activity.arbitrationBean.mPictures);
						owner.activity.arbitrationAdapter.notifyDataSetChanged();
						owner.activity.resizeArbitrationGrid();
					}
				} else {
					owner.activity.arbitrationViewGroup.setVisibility(View.GONE);
					owner.activity.refundTimeText.setVisibility(View.VISIBLE);
				}
			} else {
				owner.activity.refundTimeViewGroup.setVisibility(View.GONE);
			}

			if (owner.activity.orderBean.mOrderStatus >= 2) {
				owner.activity.payTypeViewGroup.setVisibility(View.VISIBLE);
				// Pay types 0, 1 and 2 map to Alipay, online banking and WeChat labels. Any other
				// code leaves the previous text.
				if (owner.activity.orderBean.mOrderPayType == 0) {
					owner.activity.payTypeText.setText("支付宝支付");
				} else if (owner.activity.orderBean.mOrderPayType == 1) {
					owner.activity.payTypeText.setText("网银支付");
				} else if (owner.activity.orderBean.mOrderPayType == 2) {
					owner.activity.payTypeText.setText("微信支付");
				}
			} else {
				// Below status 2 the pay time, delivery time and pay type are blanked. The pay
				// type group's visibility is not changed here.
				owner.activity.payTimeText.setText("");
				owner.activity.deliveryTimeText.setText("");
				owner.activity.payTypeText.setText("");
			}

			// Old rows are removed first, so a reload does not stack duplicate attribute rows.
			owner.activity.attributeViewGroup.removeAllViews();
			if (owner.activity.productBean.mAttributes != null && !owner.activity.productBean.mAttributes.isEmpty()) {
				// attributes are laid out two per row; the current row is kept as the group's tag
				int index = 0;
				for (int i = 0; i < owner.activity.productBean.mAttributes.size(); i++) {
					AttributeBean bean = owner.activity.productBean.mAttributes.get(i);
					if (StringUtils.isNotEmpty(bean.title, bean.value)) {
						if (index % 2 == 0) {
							final OrderDetailActivity.ViewHolder holder = owner.activity.new ViewHolder();
							// The row is inflated with no parent and is attached by addView below.
							ViewGroup view = (ViewGroup) owner.activity.getLayoutInflater().inflate(R.layout.item_product_label, null);
							holder.nameText = (TextView) view.findViewById(R.id.product_att_label1);
							holder.rightNameText = (TextView) view.findViewById(R.id.product_att_label2);
							holder.valueText = (TextView) view.findViewById(R.id.product_att_value1);
							holder.rightValueText = (TextView) view.findViewById(R.id.product_att_value2);
							holder.container = view;
							owner.activity.attributeViewGroup.setTag(holder);
							holder.nameText.setText(bean.title + ": ");
							holder.valueText.setText(bean.value);
							owner.activity.attributeViewGroup.addView(holder.container);
						} else {
							// An odd index fills the right half of the row stored by the previous
							// even index.
							final OrderDetailActivity.ViewHolder holder = (OrderDetailActivity.ViewHolder) owner.activity.attributeViewGroup.getTag();
							holder.rightNameText.setText(bean.title + ": ");
							holder.rightValueText.setText(bean.value);
						}
						index++;
					}
				}
			}
			// Runs last, after every bean and view above has been set.
			owner.activity.updateStatusView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
