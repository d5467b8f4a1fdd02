/*
 * Talks to the seller back end: each public method packs its arguments into a string map of form
 * fields, or a JSON string for products, and sends it as a POST request. Every request goes the
 * same way: the method fills its own fields, addToken adds the session token from the stored user,
 * postRequest adds the app version and a fixed mobile type, and the overridden request wraps the
 * callback once more before the base client runs it. One shared instance is kept in a static
 * field, and it owns the user and stall records that supply the token, user ID and store ID. Some
 * calls put a result callback in front of the caller's callback; it is built with the values that
 * were sent.
 */
package com.zenratra.stalls.seller.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.bellatro.android.net.HeaderType;
import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.MD5;
import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.AbstractApiClient;
import com.bellatro.client.android.cache.LaunchMode;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;
import com.zenratra.stalls.seller.support.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摊铺服务
 *
 */
public class StallsServiceImpl extends AbstractApiClient implements SellerApi {
    /**
     * Shared instance. Every constructor call sets it, not only getInstance, and getCachedInstance
     * and buildProductJson read it.
     */
    private static StallsServiceImpl instance;
    /**
     * User record made and restored in the constructor. addToken, updateStore, checkVersion and
     * getBankAccount read it for the token and the user ID.
     */
    private UserImpl user;
    /**
     * Stall record made and restored in the constructor. It supplies storeID for buildProductJson
     * and uploadStoreImage.
     */
    private StallsInfoImpl stallsInfo;

    /**
     * Builds the client, points its cache at a fixed folder and restores both records. This must
     * finish before any request reads the token or storeID.
     */
    public StallsServiceImpl(final Context context) {
        super(context);
        // The static field is set first, before the records are built. A second construction
        // replaces the shared instance that getCachedInstance returns.
        instance = this;
        // Uses the context field held by the base class, not the parameter, so the path is set on
        // the base client's own context.
        setCachePath(this.context, "/shopco/stalls/cache");
        this.user = new UserImpl(context);
        // restore() runs straight after each record is built, so the first call to getUser() or
        // getStallsInfo() finds it already loaded.
        this.user.restore();

        this.stallsInfo = new StallsInfoImpl(context);
        this.stallsInfo.restore();
    }

    /**
     * Lazily creates the shared instance on first use. Later calls ignore the context they pass in
     * and return the existing object.
     */
    public static StallsServiceImpl getInstance(final Context context) {
        // There is no locking here, so this check only makes one instance when callers run on a
        // single thread.
        if (instance == null) {
            instance = new StallsServiceImpl(context);
        }
        return instance;
    }


    /**
     * Turns an ID list into a JSON array string, for example [4, 9] becomes "[4,9]". A null or
     * empty list gives "[]".
     */
    public static final String toIntJsonArray(List<Integer> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Integer id : list)
                array.put(id.intValue());
        }

        // Strips every space from the serialized array and trims the ends.
        return array.toString().replaceAll(" ", "").trim();
    }

    /**
     * Flattens a product into form fields, with indexed keys such as "productQuoteds[1].qPrice".
     * The tag array and the four bean lists are read without a null check, so they must be
     * non-null (they may be empty). category may be null or empty, and then "categorys" is simply
     * left out.
     */
    public static Map<String, String> buildProductParams(String sku, long productID, List<Integer> category, int stock,
            int isCash, String unit, String productTitle, String productDesc, String[] productTagPicker, List<QuantityPriceBean> quantityPriceList,
            List<AttributeBean> attributeList, List<PictureAdapterBean> pictureList, List<PictureAdapterBean> colorsList, int isArchived) {
        Map<String, String> params = new HashMap<String, String>();

        // The ID and SKU are sent only when both are present, which marks an update rather than a
        // new product; publishProduct checks the same condition to pick its endpoint. The SKU goes
        // under both "SKU" and "sku".
        if (productID > 0 && StringUtils.isNotEmpty(sku)) {
            params.put("productID", String.valueOf(productID));
            params.put("SKU", sku);
            params.put("sku", sku);
        }

        // Checks for non-empty because joinIds fails on an empty list. For example, categories [3,
        // 8] are sent as "3,8".
        if (category != null && !category.isEmpty()) {
            params.put("categorys", joinIds(category));
        }

        params.put("stock", String.valueOf(stock));
        params.put("isCash", String.valueOf(isCash));
        params.put("unit", unit);
        params.put("productTitle", productTitle);
        params.put("productDesc", productDesc);

        params.put("isArchived", String.valueOf(isArchived));

        // The index is the array position, not a running count, so empty slots leave gaps: tags
        // {"a", "", "b"} produce productTags[0] and productTags[2] only.
        for (int i = 0; i < productTagPicker.length; i++) {
            if (StringUtils.isNotEmpty(productTagPicker[i])) {
                params.put("productTags[" + i + "].tag", productTagPicker[i]);
            }
        }

        // The quantity goes under the key spelled "beseQuantity", and each quantity-price bean
        // fills two fields at the same index.
        for (int i = 0; i < quantityPriceList.size(); i++) {
            params.put("productQuoteds[" + i + "].beseQuantity", String.valueOf(quantityPriceList.get(i).quantity));
            params.put("productQuoteds[" + i + "].qPrice", String.valueOf(quantityPriceList.get(i).price));
        }

        for (int i = 0; i < attributeList.size(); i++) {
            params.put("productAttributes[" + i + "].productAttributeID", String.valueOf(attributeList.get(i).attributeId));
            params.put("productAttributes[" + i + "].value", attributeList.get(i).value);
        }

        // Each picture's sku is sent as its "title" field.
        for (int i = 0; i < pictureList.size(); i++) {
            params.put("pictures[" + i + "].url", pictureList.get(i).url);
            params.put("pictures[" + i + "].title", pictureList.get(i).sku);
        }

        // Color entries are picture beans as well, and each also carries its pictureId as a
        // string.
        for (int i = 0; i < colorsList.size(); i++) {
            params.put("colors[" + i + "].url", colorsList.get(i).url);
            params.put("colors[" + i + "].title", colorsList.get(i).sku);
            params.put("colors[" + i + "].pictureID", String.valueOf(colorsList.get(i).pictureId));
        }

        return params;
    }

    /**
     * Builds the same product as one JSON string, with nested arrays in place of indexed keys.
     * Unlike buildProductParams, it also adds storeID and a productCategorys array, and each
     * attribute carries its title. Numbers are sent as strings except categoryID, which stays an
     * Integer.
     */
    public static String buildProductJson(String sku, long productID, List<Integer> category, int stock,
            int isCash, String unit, String productTitle, String productDesc, String[] productTagPicker, List<QuantityPriceBean> quantityPriceList,
            List<AttributeBean> attributeList, List<PictureAdapterBean> pictureList, List<PictureAdapterBean> colorsList, int isArchived) {
        JSONObject params = new JSONObject();
        try {
            if (productID > 0 && StringUtils.isNotEmpty(sku)) {
                params.put("productID", String.valueOf(productID));
                params.put("SKU", sku);
                params.put("sku", sku);
            }

            if (category != null && !category.isEmpty()) {
                params.put("categorys", joinIds(category));
            }

            params.put("stock", String.valueOf(stock));
            params.put("isCash", String.valueOf(isCash));
            params.put("unit", unit);
            params.put("productTitle", productTitle);
            params.put("productDesc", productDesc);
            params.put("isArchived", String.valueOf(isArchived));

            // Reads the store ID through the static shared instance, so a StallsServiceImpl must
            // have been built before this static method runs, or getCachedInstance returns null.
            params.put("storeID", String.valueOf(StallsServiceImpl.getCachedInstance().getStallsInfo().storeID));

            // Each category ID becomes an object such as {"categoryID":3}. This loop reads
            // category.size(), so here category must be non-null.
            JSONArray productCategorys = new JSONArray();
            for (int i = 0; i < category.size(); i++) {
                JSONObject productCategory = new JSONObject();
                productCategory.put("categoryID", category.get(i));
                productCategorys.put(productCategory);
            }
            params.put("productCategorys", productCategorys);


            // Empty tags are skipped and the array is compacted: {"a", "", "b"} gives
            // [{"tag":"a"},{"tag":"b"}]. The form version keeps the index gaps instead.
            JSONArray productTags = new JSONArray();
            for (int i = 0; i < productTagPicker.length; i++) {
                if (StringUtils.isNotEmpty(productTagPicker[i])) {
                    JSONObject productTag = new JSONObject();
                    productTag.put("tag", productTagPicker[i]);
                    productTags.put(productTag);
                }
            }
            params.put("productTags", productTags);


            // Each entry pairs "beseQuantity" with "qPrice", both written as strings.
            JSONArray productQuoteds = new JSONArray();
            for (int i = 0; i < quantityPriceList.size(); i++) {
                JSONObject productQuoted = new JSONObject();
                productQuoted.put("beseQuantity", String.valueOf(quantityPriceList.get(i).quantity));
                productQuoted.put("qPrice", String.valueOf(quantityPriceList.get(i).price));
                productQuoteds.put(productQuoted);

            }
            params.put("productQuoteds", productQuoteds);

            JSONArray productAttributes = new JSONArray();
            for (int i = 0; i < attributeList.size(); i++) {
                JSONObject productAttribute = new JSONObject();
                productAttribute.put("productAttributeID", String.valueOf(attributeList.get(i).attributeId));
                productAttribute.put("value", attributeList.get(i).value);
                // The title appears only in the JSON form; buildProductParams does not send it.
                productAttribute.put("title", attributeList.get(i).title);
                productAttributes.put(productAttribute);

            }
            params.put("productAttributes", productAttributes);

            JSONArray pictures = new JSONArray();
            for (int i = 0; i < pictureList.size(); i++) {
                JSONObject picture = new JSONObject();
                picture.put("url", pictureList.get(i).url);
                picture.put("title", pictureList.get(i).sku);
                pictures.put(picture);
            }
            params.put("pictures", pictures);

            JSONArray colors = new JSONArray();
            for (int i = 0; i < colorsList.size(); i++) {
                JSONObject color = new JSONObject();
                color.put("url", colorsList.get(i).url);
                color.put("title", colorsList.get(i).sku);
                color.put("pictureID", String.valueOf(colorsList.get(i).pictureId));
                colors.put(color);
            }
            params.put("colors", colors);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // JSONObject.toString() gives compact JSON with no added spaces.
        return params.toString();
    }

    /**
     * 用逗号连接id, 列表不能为空
     *
     */
    public static String joinIds(List<Integer> list) {
        // Each ID is followed by a comma, for example [3, 7, 12] gives "3,7,12," before the last
        // character is cut.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i)).append(",");
        }
        // Drops the trailing comma. On an empty list the index is -1 and deleteCharAt throws,
        // which is why the list must have at least one ID.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Same as toIntJsonArray but for strings, for example ["a","b"] becomes "[\"a\",\"b\"]". A
     * null list gives "[]".
     */
    public static final String toStringJsonArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String str : list)
                array.put(str);
        }

        // replaceAll also removes spaces inside the string values, so an entry "a b" is sent as
        // "ab".
        return array.toString().replaceAll(" ", "").trim();
    }

    /**
     * Returns the shared instance without creating it. It is null until a constructor or
     * getInstance has run.
     */
    public static StallsServiceImpl getCachedInstance() {
        return instance;
    }

    /**
     * 订单列表
     *
     */
    @Override
    public void getOrderList(int orderStatus, int page, RequestCallback<ApiResponse> callback) {
        // Order list for one status, one page at a time.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderStatus", String.valueOf(orderStatus));

        params.put("page", String.valueOf(page));
        // The page size is fixed at 20 here and in listProducts.
        params.put("pageSize", "20");

        // The token is added before postRequest, which adds the version and mobile type on top.
        addToken(params);

        postRequest("http://api.shop.example/seller-app/order/getOrderList.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 商品列表
     *
     */
    @Override
    public void listProducts(int page, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        addToken(params);
        postRequest("http://api.shop.example/seller-app/product/listProduct", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 修改提款账号
     *
     */
    @Override
    public void saveBankCard(int bankType, String name, String cardNo, RequestCallback<ApiResponse> callback) {
        // Bank type, holder name and card number are sent as given, plus the token.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankType", String.valueOf(bankType));
        params.put("name", name);
        params.put("cardNo", cardNo);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/user/saveBankCard", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 提款
     *
     */
    @Override
    public void withdraw(long bankCardId, double amount, int bankType, String name, String cardNo, String paymentPwd, RequestCallback<ApiResponse> callback) {
        // Withdrawal request. It repeats the card details next to bankCardID and carries the
        // hashed payment password.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankCardID", String.valueOf(bankCardId));
        // The amount is sent as Java prints a double, for example 12.5 gives "12.5" and 100.0
        // gives "100.0".
        params.put("extractAmount", String.valueOf(amount));

        params.put("bankType", String.valueOf(bankType));
        params.put("name", name);
        params.put("cardNo", cardNo);

        // The password is sent only as MD5.getMD5 of the entered text, never raw. The reset,
        // update and check methods hash the same way.
        params.put("paymentPWD", MD5.getMD5(paymentPwd));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/extractAmount", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 修改订单价格
     *
     */
    @Override
    public void modifyOrderPrice(long orderId, double newPrice, RequestCallback<ApiResponse> callback) {
        // The new price is sent through String.valueOf(double), like the other amounts in this
        // class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", String.valueOf(orderId));
        params.put("newPrice", String.valueOf(newPrice));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/modifyOrderPrice.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 创建订单
     *
     */
    @Override
    public void createOrder(long productId, int quantity, double price, long productQuotedId, double actualPayment, long pictureId, double freight, String recipient, String contactWay, String address, String memo, RequestCallback<ApiResponse> callback) {
        // A seller-side order with the chosen quote and picture IDs, unit price, actual payment,
        // freight and the recipient's contact fields. Each value is sent under its own key, and
        // the price goes under "qPrice".
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", String.valueOf(productId));
        params.put("quantity", String.valueOf(quantity));

        params.put("qPrice", String.valueOf(price));
        params.put("productQuotedID", String.valueOf(productQuotedId));
        params.put("actualPayment", String.valueOf(actualPayment));

        params.put("pictureID", String.valueOf(pictureId));
        params.put("freight", String.valueOf(freight));
        params.put("recipient", recipient);

        params.put("contactWay", contactWay);
        params.put("address", address);
        params.put("memo", memo);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/createOrder", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取全部地区
     *
     */
    @Override
    public void getAllArea(long lastModifyTime, RequestCallback<ApiResponse> callback) {
        // lastModifyTime is passed through unchanged; what it filters is decided by the server.
        Map<String, String> params = new HashMap<String, String>();
        params.put("lastModifyTime", String.valueOf(lastModifyTime));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/area/getAllArea", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 摊铺管理 - 修改子账号名称
     *
     */
    @Override
    public void saveSubAccountName(long userId, String name, RequestCallback<ApiResponse> callback) {
        // Renames the sub-account with the given user ID, not the signed-in user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", String.valueOf(userId));
        params.put("name", name);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/user/saveSubUserProfile", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 订单发货
     *
     */
    @Override
    public void deliverOrder(long orderId, String deliveryWay, String deliveryNo, String pic, RequestCallback<ApiResponse> callback) {
        // Shipping details for an order: carrier, tracking number and a picture string, sent as
        // given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", String.valueOf(orderId));
        params.put("deliveryWay", deliveryWay);
        params.put("deliveryNo", deliveryNo);
        params.put("pic", pic);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/delivery.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 提交仲裁 - 提交仲裁材料
     *
     */
    @Override
    public void applyArbitration(long orderId, String reason, List<String> pics, RequestCallback<ApiResponse> callback) {
        // The evidence pictures are packed into one JSON array string under "pics" by
        // toStringJsonArray.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", String.valueOf(orderId));
        params.put("reason", reason);
        // A null list still sends "pics" as "[]". Spaces inside each entry are stripped.
        params.put("pics", toStringJsonArray(pics));

        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/applicationArbitration.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取用户资料
     *
     */
    @Override
    public void getUserProfile(RequestCallback<ApiResponse> callback) {
        // No fields of its own; the token alone selects the user.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        // UserProfileCallback is handed this client and the caller's callback as its delegate, and
        // it is the callback passed on to postRequest. The same shape is used by getStore,
        // getUserBankAccount, resetPaymentPassword, saveUserProfile, updateStore and
        // saveDeviceInfo.
        postRequest("http://api.shop.example/seller-app/user/getUserProfile", HeaderType.DEFAULT, params, new UserProfileCallback(this).setDelegate(callback));
    }

    /**
     * 修改摊铺信息
     *
     */
    @Override
    public void updateStore(String storeTitle, String storeDesc, String address, int areaId, String imagePath, String categoryCode, RequestCallback<ApiResponse> callback) {
        // Partial update: empty text fields and a non-positive area ID are left out, so only the
        // given values are sent.
        Map<String, String> params = new HashMap<String, String>();
        // userID always comes from the stored user, whatever fields change.
        params.put("userID", String.valueOf(getUser().userID));

        if (StringUtils.isNotEmpty(storeTitle)) {
            params.put("storeTitle", storeTitle);
        }

        if (StringUtils.isNotEmpty(storeDesc)) {
            params.put("storeDesc", storeDesc);
        }

        if (StringUtils.isNotEmpty(address)) {
            params.put("address", address);
        }

        // 0 or a negative areaId means the area is left unchanged.
        if (areaId > 0) {
            params.put("areaID", String.valueOf(areaId));
        }

        if (StringUtils.isNotEmpty(imagePath)) {
            params.put("logo", imagePath);
        }

        if (StringUtils.isNotEmpty(categoryCode)) {
            params.put("storeCategoryCodes", categoryCode);
        }

        addToken(params);

        // StoreUpdateCallback gets the same arguments that were sent, including the empty ones
        // that were left out of the request.
        postRequest("http://api.shop.example/seller-app/store/updateStoreByStore", HeaderType.DEFAULT, params,
                new StoreUpdateCallback(this, storeTitle, storeDesc, address, categoryCode, areaId, imagePath).setDelegate(callback));
    }

    /**
     * 找回支付密码 - 重置新的交易密码
     *
     */
    @Override
    public void resetPaymentPassword(String phone, String authCode, String pwd, RequestCallback<ApiResponse> callback) {
        // Last step of payment-password recovery: the account (phone), the verification code and
        // the new password hashed with MD5.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", phone);
        params.put("verifyCode", authCode);
        params.put("paymentPWD", MD5.getMD5(pwd));
        addToken(params);
        // PaymentPasswordCallback stands between the server reply and the caller's callback.
        postRequest("http://api.shop.example/seller-app/userAccount/setPaymentPWD", HeaderType.DEFAULT, params,
                new PaymentPasswordCallback(this).setDelegate(callback));
    }

    /**
     * 修改摊铺联系方式
     *
     */
    @Override
    public void modifyStoreContact(List<String> contacts, RequestCallback<ApiResponse> callback) {
        // Empty contacts are skipped without using up an index, so ["x", "", "y"] sends
        // storeContactInfos[0] and storeContactInfos[1]. A null list throws in the loop.
        int index = 0;
        Map<String, String> params = new HashMap<String, String>();
        for (String contact : contacts) {
            if (StringUtils.isNotEmpty(contact)) {
                // index grows only when an entry is written, which keeps the indices continuous
                // from 0.
                params.put("storeContactInfos[" + index + "].contactString", contact);
                index++;
            }
        }

        addToken(params);
        postRequest("http://api.shop.example/seller-app/store/modifyStoreContact", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 完善资料
     *
     */
    @Override
    public void saveUserProfile(String avatar, String nickname, int userSex, RequestCallback<ApiResponse> callback) {
        // The token is added first, but since this is a map the order of insertion does not change
        // what is sent.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);

        if (StringUtils.isNotEmpty(avatar)) {
            params.put("avatar", avatar);
        }

        if (StringUtils.isNotEmpty(nickname)) {
            params.put("name", nickname);
        }

        // -1 is the value meaning "gender not given". Every other value, 0 included, is sent.
        if (userSex != -1) {
            params.put("gender", String.valueOf(userSex));
        }

        // Reads the installed package's versionCode. Any failure is only logged, and the request
        // is still sent without lastAppVersionID.
        try {
            //获取当前安装包的版本号
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
            params.put("lastAppVersionID", String.valueOf(versionCode));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        // ProfileUpdateCallback is given the avatar, nickname and gender that were submitted.
        postRequest("http://api.shop.example/seller-app/user/saveUserProfile", HeaderType.DEFAULT, params, new ProfileUpdateCallback(this, avatar, nickname, userSex).setDelegate(callback));
    }

    /**
     * 登录
     *
     */
    @Override
    public void login(String loginAccount, String authCode, long preRegisterId, RequestCallback<ApiResponse> callback) {
        // Logs in with the account and activation code. preRegisterId is always sent, as "0" when
        // it is 0.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userAccount", loginAccount);
        params.put("activeCode", authCode);
        // A token already stored is still added by addToken below.
        params.put("preRegisterID", String.valueOf(preRegisterId));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/login", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 绑定账户
     *
     */
    @Override
    public void bindSubAccount(String loginAccount, String authCode, RequestCallback<ApiResponse> callback) {
        // Second binding step after sendVerifyCode: the account and its activation code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userAccount", loginAccount);
        params.put("activeCode", authCode);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/bindSubAccountStep2nd", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 发送验证码
     *
     */
    @Override
    public void sendActiveCode(String loginAccount, RequestCallback<ApiResponse> callback) {
        // Asks the server to send an activation code to the given account for login.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userAccount", loginAccount);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/sendActiveCode", HeaderType.DEFAULT, params, callback);
    }

    /**
     * Saves a new product or updates an existing one, sending the fields from buildProductParams
     * (the form version, not the JSON one).
     */
    @Override
    public void publishProduct(
            String sku, long productID, List<Integer> category, int stock, int isCash,
            String unit, String productTitle, String productDesc, String[] productTagPicker, List<QuantityPriceBean> quantityPriceList,
            List<AttributeBean> attributeList, List<PictureAdapterBean> pictureList, List<PictureAdapterBean> colorsList,
            int isArchived, RequestCallback<ApiResponse> callback) {

        // The default endpoint creates a product.
        String url = "http://api.shop.example/seller-app/product/saveProduct";
        // The update endpoint is chosen only when both a positive ID and a non-empty SKU are
        // given, for example ID 42 with SKU "A1". ID 42 with an empty SKU still goes to the save
        // endpoint.
        if (productID > 0 && StringUtils.isNotEmpty(sku)) {
            url = "http://api.shop.example/seller-app/product/updateProduct";
        }

        // The map returned here is new, so adding the token to it touches no shared state.
        Map<String, String> params = StallsServiceImpl.buildProductParams(
                sku, productID, category, stock, isCash, unit, productTitle, productDesc,
                productTagPicker, quantityPriceList, attributeList, pictureList, colorsList, isArchived);

        addToken(params);
        postRequest(url, HeaderType.DEFAULT, params, callback);
    }

    /**
     * Every request from this client, including all postRequest calls, goes through this override.
     */
    @Override
    public void request(String url, LaunchMode launchMode, HeaderType httpHeader, Map<String, String> params, RequestCallback<JSONObject> callback) {
        // The given callback is wrapped in UnauthorizedCallback for this client before the base
        // class sends the request, so the base class never sees the caller's callback directly.
        super.request(url, launchMode, httpHeader, params, new UnauthorizedCallback(this).setDelegate(callback));
    }

    /**
     * Adds the stored session token under "token". It is final, so subclasses cannot change how
     * the token is attached.
     */
    public final void addToken(Map<String, String> params) {
        String token = getUser()._TOKEN;
        // No token key is sent while the stored token is null or empty, for example before login.
        if (StringUtils.isNotEmpty(token)) {
            params.put("token", token);
        }
    }

    /**
     * Returns the user record built and restored in the constructor, never a new one.
     */
    @Override
    public User getUser() {
        return this.user;
    }

    /**
     * 活动领取状态(领取红包)
     *
     */
    @Override
    public void claimRedBag(int hongBaoActiveId, RequestCallback<ApiResponse> callback) {
        // The active red-packet ID is sent under the key "hongBaoActiveID".
        Map<String, String> params = new HashMap<String, String>();
        params.put("hongBaoActiveID", String.valueOf(hongBaoActiveId));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/activity/getHongBao.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 删除子账号
     *
     */
    @Override
    public void deleteSubAccount(long id, RequestCallback<ApiResponse> callback) {
        // userID here is the sub-account to remove, not the signed-in user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", String.valueOf(id));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/deleteSubAccount", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取摊铺信息
     *
     */
    @Override
    public void getStore(RequestCallback<ApiResponse> callback) {
        // No fields besides the token.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        // StoreCallback, built with this client, receives the reply before the caller's callback.
        postRequest("http://api.shop.example/seller-app/store/getStore", HeaderType.DEFAULT, params, new StoreCallback(this).setDelegate(callback));
    }

    /**
     * Common sender for the API methods. It adds the app version and a fixed mobile type, asks for
     * fresh data with LAUNCH_NEW_DATA, and wraps the callback in ForwardingCallback.
     */
    public void postRequest(String actionUrl, HeaderType headerType, Map<String, String> params, RequestCallback<ApiResponse> callback) {
        // A null map is allowed; a new map is used, so the request still carries version and
        // mobileType.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        // version comes from DeviceInfo.appVersion, fetched for each request.
        params.put("version", String.valueOf(deviceInfo.appVersion));
        params.put("mobileType", "1");
        // Goes through the overridden request, so the callback ends up wrapped as
        // UnauthorizedCallback around ForwardingCallback around the caller's callback.
        request(actionUrl, LaunchMode.LAUNCH_NEW_DATA, headerType, params, new ForwardingCallback(this, callback));
    }

    /**
     * Consumer lookup by recipient, contact and address, each sent as given.
     */
    @Override
    public void getConsumerDetail(String recipient, String contactWay, String address, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("recipient", recipient);
        params.put("contactWay", contactWay);
        params.put("address", address);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/consumer/getConsumerDetail", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 找回支付密码 - 验证验证码
     *
     */
    @Override
    public void verifyCode(String phone, String authCode, RequestCallback<ApiResponse> callback) {
        // Middle step of payment-password recovery: checks the code before resetPaymentPassword
        // sends the new password.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", phone);
        params.put("verifyCode", authCode);

        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/setPaymentPWDStep2nd", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 绑定账户 - 发送验证码
     *
     */
    @Override
    public void sendVerifyCode(String phone, RequestCallback<ApiResponse> callback) {
        // First binding step: sends a code to the phone that bindSubAccount then confirms.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userAccount", phone);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/bindSubAccountStep1st", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 摊铺管理 - 获取摊铺中人员的名单列表
     *
     */
    @Override
    public void getSubAccountList(RequestCallback<ApiResponse> callback) {
        // Lists the people on the current stall; the token alone selects the stall.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/getSubAccountList", HeaderType.DEFAULT, params, callback);
    }

    /**
     * Returns the stall record from the constructor; its storeID feeds buildProductJson and
     * uploadStoreImage.
     */
    @Override
    public StallsInfo getStallsInfo() {
        return this.stallsInfo;
    }

    /**
     * 获取图片key
     *
     */
    public void getPicKey(int portraitType, RequestCallback<ApiResponse> callback) {
        // portraitType is sent under the key "type".
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(portraitType));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/qiniu/getPicKey.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 订单详情
     *
     */
    @Override
    public void getOrderDetail(long orderID, RequestCallback<ApiResponse> callback) {
        // The ID goes under the key "orderId", as in the other order calls.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", String.valueOf(orderID));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/getOrderDetail.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 根据SKU获取商品详情
     *
     */
    @Override
    public void getProductBySku(String sku, RequestCallback<ApiResponse> callback) {
        // The SKU is sent under the upper-case "SKU" key only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("SKU", sku);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/product/getProductByProductId", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 修改支付密码 验证老密码
     *
     */
    @Override
    public void updatePaymentPassword(String pwd, String oldPwd, RequestCallback<ApiResponse> callback) {
        // Both the new and old passwords are hashed with MD5 before sending.
        Map<String, String> params = new HashMap<String, String>();
        params.put("paymentPWD", MD5.getMD5(pwd));
        params.put("oldPaymentPWD", MD5.getMD5(oldPwd));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/updatePaymentPWD", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 删除商品接口
     *
     */
    @Override
    public void deleteProduct(String sku, RequestCallback<ApiResponse> callback) {
        // This call sends the SKU under lower-case "sku", unlike getProductBySku.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sku", sku);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/product/deleteProduct", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取分类列表
     *
     */
    @Override
    public void getAllCategory(long lastModifyTime, RequestCallback<ApiResponse> callback) {
        // Category list with the same lastModifyTime form as getAllArea.
        Map<String, String> params = new HashMap<String, String>();
        params.put("lastModifyTime", String.valueOf(lastModifyTime));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/category/getAllCategory", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取提款账号信息
     *
     */
    @Override
    public void getBankInfo(RequestCallback<ApiResponse> callback) {
        // No fields besides the token.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        postRequest("http://api.shop.example/seller-app/user/getBankCard", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 上传摊铺图片
     *
     */
    @Override
    public void uploadStoreImage(String imageUrl, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", imageUrl);
        // The image is filed under the store ID of the stall record, sent as "resourceID".
        params.put("resourceID", String.valueOf(getStallsInfo().storeID));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/store/uploadStoreImage", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取我的消费者
     *
     */
    @Override
    public void getMyConsumers(RequestCallback<ApiResponse> callback) {
        // No fields besides the token.
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        postRequest("http://api.shop.example/seller-app/consumer/getMyConsumers", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 根据分类获取商品属性
     *
     */
    @Override
    public void getProductAttributes(long categoryId, RequestCallback<ApiResponse> callback) {
        // Attributes for one category ID, as used for the attribute beans in the product builders.
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryID", String.valueOf(categoryId));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/productAttribute/getProductAttributeByCategoryId", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 找回支付密码 - 发送验证码
     *
     */
    @Override
    public void sendPaymentPasswordCode(String phone, RequestCallback<ApiResponse> callback) {
        // First step of payment-password recovery: the account only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", phone);
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/setPaymentPWDStep1st", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取提款账户
     *
     */
    @Override
    public void getUserBankAccount(RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        // BankAccountCallback stands before the caller's callback. getBankAccount then reads the
        // account from the user record.
        postRequest("http://api.shop.example/seller-app/user/getUserBankAccount", HeaderType.DEFAULT, params, new BankAccountCallback(this).setDelegate(callback));
    }

    /**
     * 获取银行列表
     *
     */
    @Override
    public void getBankList(long lastTime, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The parameter is sent under the key "lastTime".
        params.put("lastTime", String.valueOf(lastTime));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/dictionary/getBankList", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 密码是否正确
     *
     */
    @Override
    public void checkPaymentPassword(String pwd, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the MD5 hash of the entered password is sent for checking.
        params.put("paymentPWD", MD5.getMD5(pwd));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/userAccount/checkPaymentPWD", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 获取我的红包活动
     *
     */
    @Override
    public void getRedBagActivities(RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The type filter is always the fixed string "[1]".
        params.put("hongBaoTypes", "[1]");
        addToken(params);
        postRequest("http://api.shop.example/seller-app/activity/getMyHongBaoActive.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 删除银行卡
     *
     */
    @Override
    public void deleteBankCard(long id, RequestCallback<ApiResponse> callback) {
        // The card ID is sent under the plain key "id".
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/user/deleteBankCard", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 删除图片
     *
     */
    @Override
    public void deletePicture(long pictureid, RequestCallback<ApiResponse> callback) {
        // The picture ID is sent under "pictureID", the key the color entries in the product
        // builders also use.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pictureID", String.valueOf(pictureid));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/picture/deletePicture", HeaderType.DEFAULT, params, callback);
    }

    /**
     * 保存设备信息
     *
     */
    public void saveDeviceInfo(RequestCallback<ApiResponse> callback) {

        // Sends the device model, version code and channel. The DeviceInfo is also passed to
        // UserIdCallback.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileType", deviceInfo.model);
        params.put("versionID", String.valueOf(deviceInfo.versionCode));
        params.put("channelID", String.valueOf(deviceInfo.channelId));
        addToken(params);

        // postRequest writes "mobileType" after this method, so its value replaces any same-named
        // entry put here.
        postRequest("http://api.shop.example/seller-app/userAccount/saveDeviceInfo", HeaderType.DEFAULT, params, new UserIdCallback(this, deviceInfo).setDelegate(callback));
    }

    /**
     * Reads the bank account from the user record without a request; call getUserBankAccount first
     * for server data.
     */
    public BankAccount getBankAccount() {
        return getUser().getBankAccount();
    }

    /**
     * Accepts the refund on the given order ID.
     */
    @Override
    public void agreeRefund(long orderId, RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", String.valueOf(orderId));
        addToken(params);
        postRequest("http://api.shop.example/seller-app/order/agreeRefund.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * No fields besides the token.
     */
    public void getUpToken(RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        addToken(params);
        postRequest("http://api.shop.example/seller-app/qiniu/getUpToken.do", HeaderType.DEFAULT, params, callback);
    }

    /**
     * Sends the version string from the app resources as userCurVersion, separate from the numeric
     * version postRequest adds.
     */
    public void checkVersion(RequestCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userCurVersion", context.getString(R.string.app_version));
        // The "_MZ" field is sent only for a positive user ID.
        if (getUser().userID > 0) {
            // Base64 of the decimal user ID text; trim() removes the line break that
            // Base64.DEFAULT appends. For example, userID 5 becomes "NQ==".
            params.put("_MZ", Base64.encodeToString(String.valueOf(getUser().userID).getBytes(), Base64.DEFAULT).trim());
        }

        addToken(params);
        postRequest("http://api.shop.example/seller-app/common/versionCheck.do", HeaderType.DEFAULT, params, callback);
    }
}
