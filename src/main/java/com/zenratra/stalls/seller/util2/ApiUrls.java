/*
 * Builds the absolute HTTP addresses of the shop web pages and endpoints. Each method joins a
 * fixed base with an optional path part, and the two store addresses read the store ID from the
 * activity given to the constructor.
 */
package com.zenratra.stalls.seller.util2;

import android.util.Base64;

import com.zenratra.stalls.seller.AbstractBaseActivity;

/**
 * API接口地址管理对象
 */
public final class ApiUrls {

    private AbstractBaseActivity activity;

    public ApiUrls(AbstractBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 许可协议地址
     */
    public String licenceUrl() {
        return "http://api.shop.example/shop-web/common/licence";
    }

    /**
     * 订单详情接口地址
     */
    public String orderViewUrl(long orderId) {
        // The order ID is sent as Base64 of its decimal digits. DEFAULT mode ends the output with
        // a newline, which trim removes. Example: 42 becomes "42", then "NDI=", giving
        // .../orderView/NDI=.
        return "http://api.shop.example/shop-web/orderView/" + Base64.encodeToString(String.valueOf(orderId).getBytes(), Base64.DEFAULT).trim();
    }

    /**
     * 商品详情接口地址
     */
    public String productUrl(String productId) {
        return "http://api.shop.example/shop-web/product/" + productId;
    }

    /**
     * 商铺首页接口地址
     */
    public String storeUrl() {
        return "http://api.shop.example/shop-web/store/" + activity.getStallsInfo().storeID;
    }

    /**
     * 商品详情接口地址
     */
    public String productItemUrl(String id) {
        return "http://api.shop.example/shop-web/product/" + id;
    }

    /**
     * 店铺详情接口
     */
    public String storeInfoUrl() {
        return "http://api.shop.example/shop-web/store/" + activity.getStallsInfo().storeID;
    }

    public String productViewUrl(){
        return "http://api.shop.example/shop-web/product/productView";
    }
}
