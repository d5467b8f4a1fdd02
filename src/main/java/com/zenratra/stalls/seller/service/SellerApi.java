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

	void login(String phone, String pwd, RequestCallback<ApiResponse> listener);

	void logout(RequestCallback<ApiResponse> listener);

	void getUserProfile(RequestCallback<ApiResponse> listener);

	void signUp(String phone, String code, String pwd, int type, String entCode, String name,
			RequestCallback<ApiResponse> listener);

	void changePassword(String oldPwd, String newPwd, String code, RequestCallback<ApiResponse> listener);

	/**
	 * Returns the store object directly, with no request and no callback.
	 */
	StallsInfo getStallsInfo();

	void queryByType(int type, RequestCallback<ApiResponse> listener);

	void getStoreList(RequestCallback<ApiResponse> listener);

	void createOrder(long orderId, double price, int count, String source, String remark,
			String extra, RequestCallback<ApiResponse> listener);

	void cancelOrder(long orderId, RequestCallback<ApiResponse> listener);

	void getOrderDetail(long orderId, RequestCallback<ApiResponse> listener);

	void confirmReceipt(long orderId, RequestCallback<ApiResponse> listener);

	void listByPage(int page, int type, RequestCallback<ApiResponse> listener);

	void saveGoods(long userId, int isMarket, double price, long productId, double pv, long productCount,
			double sc, String productID, String source, String remark, String extra,
			RequestCallback<ApiResponse> listener);

	void updateStatus(int id, String key, String value, RequestCallback<ApiResponse> listener);

	void getDetail(long orderId, RequestCallback<ApiResponse> listener);

	void refreshInfo(RequestCallback<ApiResponse> listener);

	void queryAccount(String id, RequestCallback<ApiResponse> listener);

	void getBankInfo(RequestCallback<ApiResponse> listener);

	void withdraw(long id, double amount, RequestCallback<ApiResponse> listener);

	void publishProduct(String id, long storeId, List<Integer> categoryCodes, int isMarket, int categoryId,
			String productTitle, String productImage, String fullDescURL, String[] summary,
			List<QuantityPriceBean> quantityPrices, List<AttributeBean> attributeList,
			List<PictureAdapterBean> pictureList, List<PictureAdapterBean> bannerList,
			int sort, RequestCallback<ApiResponse> listener);

	void register(String code, String pwd, int id, RequestCallback<ApiResponse> listener);

	void bindUser(String bid, String did, long id, RequestCallback<ApiResponse> listener);

	void resetPassword(String code, String phone, String pwd, RequestCallback<ApiResponse> listener);

	void sendVerifyCode(String phone, RequestCallback<ApiResponse> listener);

	void verifyCode(String phone, String code, RequestCallback<ApiResponse> listener);

	void searchKeyword(String company, RequestCallback<ApiResponse> listener);

	void getBanners(RequestCallback<ApiResponse> listener);

	public void setStatus(int status, RequestCallback<ApiResponse> listener);

	void getCategories(RequestCallback<ApiResponse> listener);

	void searchByKeyword(String keyword, RequestCallback<ApiResponse> listener);

	void queryCategory(String keyword, RequestCallback<ApiResponse> listener);

	void getAttributes(long categoryId, RequestCallback<ApiResponse> listener);

	public void getQuantityPrices(long productId,
			RequestCallback<ApiResponse> listener);

	public void saveAddress(final long addressId, final String entCode, final String name, final String address,
			final RequestCallback<ApiResponse> callback);

	public void deleteAddress(final long addressId, final RequestCallback<ApiResponse> callback);

	public void uploadPicture(final String path, final RequestCallback<ApiResponse> callback);

	public void getByCode(final String entCode, final RequestCallback<ApiResponse> callback);

	public void modifyField(final String key, final String value, final RequestCallback<ApiResponse> callback);

	public void deleteByIds(final List<String> ids, final RequestCallback<ApiResponse> callback);

	public void changeItemText(final long itemId, final String text, final RequestCallback<ApiResponse> listener);

	public void updateImages(final long itemId, final String field, final List<String> images,
			final RequestCallback<ApiResponse> listener);

	void removeFavorite(long productId, RequestCallback<ApiResponse> listener);

	void cancelFavorite(long productId, RequestCallback<ApiResponse> listener);
}
