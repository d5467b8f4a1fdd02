/*
 * Declares the seller client's operations. Two accessors return the locally held user and store,
 * and each request method takes a RequestCallback that receives its result as an ApiResponse.
 * Arguments are plain values and typed lists.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.BaseApi;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;

import java.util.List;

public interface SellerApi extends BaseApi {

	/**
	 * Returns a User directly rather than through a callback.
	 */
	User getUser();

	void bindSubAccount(String loginAccount, String authCode, RequestCallback<ApiResponse> listener);

	void getStore(RequestCallback<ApiResponse> listener);

	void getSubAccountList(RequestCallback<ApiResponse> listener);

	void updateStore(String storeTitle, String storeDesc, String address, int areaId, String imagePath, String categoryCode,
			RequestCallback<ApiResponse> listener);

	void resetPaymentPassword(String phone, String authCode, String pwd, RequestCallback<ApiResponse> listener);

	/**
	 * Like getUser, returns the store data directly instead of through a callback.
	 */
	StallsInfo getStallsInfo();

	/**
	 * The page is an int; getOrderList pairs one with an order status filter.
	 */
	void listProducts(int page, RequestCallback<ApiResponse> listener);

	void getUserBankAccount(RequestCallback<ApiResponse> listener);

	/**
	 * The amount is a double. The card is named both by bankCardId and by bank type, holder name
	 * and card number, alongside the payment password.
	 */
	void withdraw(long bankCardId, double amount, int bankType, String name, String cardNo,
			String paymentPwd, RequestCallback<ApiResponse> listener);

	void getOrderDetail(long orderId, RequestCallback<ApiResponse> listener);

	/**
	 * getAllCategory, getBankList and getAllArea each take a long time value rather than a page
	 * number.
	 */
	void getAllCategory(long lastModifyTime, RequestCallback<ApiResponse> listener);

	void getBankList(long lastTime, RequestCallback<ApiResponse> listener);

	void getOrderList(int orderStatus, int page, RequestCallback<ApiResponse> listener);

	/**
	 * Price, actual payment and freight are doubles while product, quote and picture ids are
	 * longs; recipient, contact and address are plain strings.
	 */
	void createOrder(long productId, int quantity, double price, long productQuotedId, double actualPayment, long pictureId,
			double freight, String recipient, String contactWay, String address, String memo,
			RequestCallback<ApiResponse> listener);

	void saveBankCard(int bankType, String name, String cardNo, RequestCallback<ApiResponse> listener);

	void getAllArea(long lastModifyTime, RequestCallback<ApiResponse> listener);

	void getUserProfile(RequestCallback<ApiResponse> listener);

	void sendActiveCode(String loginAccount, RequestCallback<ApiResponse> listener);

	void getBankInfo(RequestCallback<ApiResponse> listener);

	void modifyOrderPrice(long orderId, double newPrice, RequestCallback<ApiResponse> listener);

	/**
	 * Takes the product as separate values: category ids as a list of integers, isCash and
	 * isArchived as ints, and price tiers, attributes, pictures and colors as typed lists.
	 */
	void publishProduct(String sku, long productID, List<Integer> category, int stock, int isCash,
			String unit, String productTitle, String productDesc, String[] productTagPicker,
			List<QuantityPriceBean> quantityPriceList, List<AttributeBean> attributeList,
			List<PictureAdapterBean> pictureList, List<PictureAdapterBean> colorsList,
			int isArchived, RequestCallback<ApiResponse> listener);

	/**
	 * ProfileUpdateCallback, which takes the same three values, treats a gender of -1 as no change
	 * and ignores an avatar that does not start with "http".
	 */
	void saveUserProfile(String avatar, String nickname, int userSex, RequestCallback<ApiResponse> listener);

	/**
	 * preRegisterId is a long passed alongside the login account and the auth code.
	 */
	void login(String loginAccount, String authCode, long preRegisterId, RequestCallback<ApiResponse> listener);

	void getConsumerDetail(String recipient, String contactWay, String address, RequestCallback<ApiResponse> listener);

	void sendVerifyCode(String phone, RequestCallback<ApiResponse> listener);

	void verifyCode(String phone, String code, RequestCallback<ApiResponse> listener);

	void checkPaymentPassword(String pwd, RequestCallback<ApiResponse> listener);

	void getRedBagActivities(RequestCallback<ApiResponse> listener);

	/**
	 * The activity id here is an int, as is areaId in updateStore, while most other ids in this
	 * interface are long.
	 */
	public void claimRedBag(int hongBaoActiveId, RequestCallback<ApiResponse> listener);

	void getMyConsumers(RequestCallback<ApiResponse> listener);

	void getProductBySku(String sku, RequestCallback<ApiResponse> listener);

	void deleteProduct(String sku, RequestCallback<ApiResponse> listener);

	void deletePicture(long pictureId, RequestCallback<ApiResponse> listener);

	public void agreeRefund(long orderId,
			RequestCallback<ApiResponse> listener);

	/**
	 * Parameters of this and several following methods are declared final, which has no effect on
	 * callers of an interface method.
	 */
	public void deliverOrder(final long orderId, final String deliveryWay, final String deliveryNo, final String pic,
			final RequestCallback<ApiResponse> callback);

	public void getProductAttributes(final long categoryId, final RequestCallback<ApiResponse> callback);

	public void sendPaymentPasswordCode(final String phone, final RequestCallback<ApiResponse> callback);

	public void uploadStoreImage(final String imageUrl, final RequestCallback<ApiResponse> callback);

	public void updatePaymentPassword(final String pwd, final String oldPwd, final RequestCallback<ApiResponse> callback);

	public void modifyStoreContact(final List<String> contacts, final RequestCallback<ApiResponse> callback);

	public void saveSubAccountName(final long userId, final String name, final RequestCallback<ApiResponse> listener);

	/**
	 * pics is a list of strings, as is contacts in modifyStoreContact.
	 */
	public void applyArbitration(final long orderId, final String reason, final List<String> pics,
			final RequestCallback<ApiResponse> listener);

	void deleteSubAccount(long userId, RequestCallback<ApiResponse> listener);

	void deleteBankCard(long id, RequestCallback<ApiResponse> listener);
}
