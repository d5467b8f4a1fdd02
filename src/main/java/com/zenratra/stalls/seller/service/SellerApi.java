package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.BaseApi;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;

import java.util.List;

/**
 * Request methods return nothing. Their outcome reaches the caller only through the
 * RequestCallback, as an ApiResponse.
 */
public interface SellerApi extends BaseApi {

	/**
	 * Returns the user object directly, with no request and no callback.
	 */
	User getUser();

	void bindSubAccount(String phone, String pwd, RequestCallback<ApiResponse> listener);

	void getStore(RequestCallback<ApiResponse> listener);

	void getSubAccountList(RequestCallback<ApiResponse> listener);

	void updateStore(String phone, String code, String pwd, int type, String entCode, String name,
			RequestCallback<ApiResponse> listener);

	void resetPaymentPassword(String oldPwd, String newPwd, String code, RequestCallback<ApiResponse> listener);

	/**
	 * Returns the store object directly, with no request and no callback.
	 */
	StallsInfo getStallsInfo();

	void listProducts(int type, RequestCallback<ApiResponse> listener);

	void getUserBankAccount(RequestCallback<ApiResponse> listener);

	void withdraw(long orderId, double price, int count, String source, String remark,
			String extra, RequestCallback<ApiResponse> listener);

	void getOrderDetail(long orderId, RequestCallback<ApiResponse> listener);

	void getAllCategory(long orderId, RequestCallback<ApiResponse> listener);

	void getBankList(long orderId, RequestCallback<ApiResponse> listener);

	void getOrderList(int page, int type, RequestCallback<ApiResponse> listener);

	void createOrder(long userId, int isMarket, double price, long productId, double pv, long productCount,
			double sc, String productID, String source, String remark, String extra,
			RequestCallback<ApiResponse> listener);

	void saveBankCard(int id, String key, String value, RequestCallback<ApiResponse> listener);

	void getAllArea(long orderId, RequestCallback<ApiResponse> listener);

	void getUserProfile(RequestCallback<ApiResponse> listener);

	void sendActiveCode(String id, RequestCallback<ApiResponse> listener);

	void getBankInfo(RequestCallback<ApiResponse> listener);

	void modifyOrderPrice(long id, double amount, RequestCallback<ApiResponse> listener);

	void publishProduct(String id, long storeId, List<Integer> categoryCodes, int isMarket, int categoryId,
			String productTitle, String productImage, String fullDescURL, String[] summary,
			List<QuantityPriceBean> quantityPrices, List<AttributeBean> attributeList,
			List<PictureAdapterBean> pictureList, List<PictureAdapterBean> bannerList,
			int sort, RequestCallback<ApiResponse> listener);

	void saveUserProfile(String code, String pwd, int id, RequestCallback<ApiResponse> listener);

	void login(String bid, String did, long id, RequestCallback<ApiResponse> listener);

	void getConsumerDetail(String code, String phone, String pwd, RequestCallback<ApiResponse> listener);

	void sendVerifyCode(String phone, RequestCallback<ApiResponse> listener);

	void verifyCode(String phone, String code, RequestCallback<ApiResponse> listener);

	void checkPaymentPassword(String company, RequestCallback<ApiResponse> listener);

	void getRedBagActivities(RequestCallback<ApiResponse> listener);

	public void claimRedBag(int status, RequestCallback<ApiResponse> listener);

	void getMyConsumers(RequestCallback<ApiResponse> listener);

	void getProductBySku(String keyword, RequestCallback<ApiResponse> listener);

	void deleteProduct(String keyword, RequestCallback<ApiResponse> listener);

	void deletePicture(long categoryId, RequestCallback<ApiResponse> listener);

	public void agreeRefund(long productId,
			RequestCallback<ApiResponse> listener);

	public void deliverOrder(final long addressId, final String entCode, final String name, final String address,
			final RequestCallback<ApiResponse> callback);

	public void getProductAttributes(final long addressId, final RequestCallback<ApiResponse> callback);

	public void sendPaymentPasswordCode(final String path, final RequestCallback<ApiResponse> callback);

	public void uploadStoreImage(final String entCode, final RequestCallback<ApiResponse> callback);

	public void updatePaymentPassword(final String key, final String value, final RequestCallback<ApiResponse> callback);

	public void modifyStoreContact(final List<String> ids, final RequestCallback<ApiResponse> callback);

	public void saveSubAccountName(final long itemId, final String text, final RequestCallback<ApiResponse> listener);

	public void applyArbitration(final long itemId, final String field, final List<String> images,
			final RequestCallback<ApiResponse> listener);

	void deleteSubAccount(long productId, RequestCallback<ApiResponse> listener);

	void deleteBankCard(long productId, RequestCallback<ApiResponse> listener);
}
