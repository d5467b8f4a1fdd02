/*
 * Builds share messages for QQ, WeChat and Weibo from a bitmap, from title, summary and URL
 * arguments, or from the current stall's info read from the activity. Weibo shares are assembled
 * as a text part, an image part and a webpage part with a thumbnail, then sent through a handle
 * that getWeiboApi creates once and reuses. QQ shares fill a Bundle with string keys and go
 * through getQqApi with the caller's listener or a default QqShareListener. WeChat shares first
 * check that the app is installed, toasting when it isn't, and return whether the request went
 * out.
 */
package com.zenratra.stalls.seller.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.bellatro.android.util.BitmapUtils;
import com.bellatro.android.util.IOUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.SellerApi;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.support.share.QqShareListener;
import com.zenratra.stalls.seller.support.share.WeChatHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 分享模块（QQ、微信、微博）
 *
 */
public final class ShareHelper {

    /** Activity *****/
    private AbstractBaseActivity activity;

    /** 微信分享管理器  *****/
    private WeChatHelper wxHelper;

    /** 微博分享适配器  *****/
    private com.sina.weibo.sdk.api.share.d weiboApi = null;


    public ShareHelper(AbstractBaseActivity activity) {
        super();
        this.activity = activity;
        // The WeChat helper is fetched once here; the Weibo handle stays null until getWeiboApi
        // first runs.
        this.wxHelper = WeChatHelper.getInstance(this.activity);
    }

    /**
     * 初始化微博服务
     */
    public com.sina.weibo.sdk.api.share.d getWeiboApi() {
        // Created lazily and cached in weiboApi, so every Weibo share reuses one handle; the setup
        // call runs only on creation.
        if (weiboApi == null) {
            weiboApi = com.sina.weibo.sdk.api.share.k
                    .a(activity, "YOUR_WEIBO_APP_KEY");
            weiboApi.a();
        }

        return weiboApi;
    }

    /**
     * 分享图片到微博
     *
     */
    public void shareBitmapToWeibo(Bitmap bitmap) {
        // The same bitmap is the full image and, after an encode and decode through IOUtils with
        // size arguments 100, 100, the webpage thumbnail; the link is the store URL.
        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
        TextObject textObject = new TextObject();
        textObject.g = "这是我的微档口，点击查看详情";
        weiboMessage.a = textObject;

        ImageObject imgObj = new ImageObject();
        imgObj.b(bitmap);
        weiboMessage.b = imgObj;

        // 2. init WebpageObject
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = com.sina.weibo.sdk.d.l.a();
        webpageObject.a(IOUtils.decodeBitmap(IOUtils.getBitmapData(bitmap), 100, 100));
        webpageObject.a = activity.getApiUrls().storeUrl();
        webpageObject.g = "网页链接";
        webpageObject.d = webpageObject.g;
        webpageObject.e_3 = webpageObject.g;
        weiboMessage.c = webpageObject;

        // 3. 发送请求消息到微博，唤起微博分享界面
        com.sina.weibo.sdk.api.share.e request = new com.sina.weibo.sdk.api.share.e();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = weiboMessage;
        getWeiboApi().a(activity, request);
    }

    /**
     * 分享二维码图片到QQ
     *
     */
    public void shareQrCodeToQq(Bitmap bitmap, String title,
                                String summary, String targetUrl, com.tencent.tauth.b listener) {
        // The QR bitmap is saved to external storage first because the bundle carries image paths,
        // not bitmaps; the millisecond name keeps each saved file distinct. If saving fails
        // nothing is shared and the listener is never called.
        String qrCodeFileName = "share_qrcode_stalls_" + System.currentTimeMillis()
                + ".jpg";
        byte[] qrCodeData = IOUtils.getBitmapData(bitmap);
        // 先将二维码保存为文件
        boolean isOK = getDataService().saveExternal(qrCodeFileName, qrCodeData);
        if (isOK) {
            File qrCodeFile = getDataService().getExternalFile(qrCodeFileName);
            final Bundle qBundle = new Bundle();
            qBundle.putInt("req_type", 1);
            qBundle.putString("title", title);
            qBundle.putString("summary", summary);
            qBundle.putString("targetUrl", targetUrl);
            qBundle.putString("appName", activity
                    .getString(R.string.app_name));
            qBundle.putInt("cflag", 1);
            ArrayList<String> photoList = new ArrayList<String>();
            photoList.add(qrCodeFile.getPath());
            qBundle.putStringArrayList("imageUrl",
                    photoList);
            com.tencent.tauth.b rListener = listener;
            // A null listener is replaced by a QqShareListener on this activity; every QQ share
            // here uses the same fallback.
            if (rListener == null) {
                rListener = new QqShareListener(activity);
            }
            getQqApi().a(activity, qBundle, rListener);
        }
    }

    /**
     * 分享档口到QQ
     *
     */
    public void shareStoreToQq(com.tencent.tauth.b listener) {
        // Title, summary and logo come from getStallsInfo; the summary joins the description and
        // full area name with a newline, then a space and the address. A null field appears as the
        // text null through string concatenation.
        final Bundle qBundle = new Bundle();
        qBundle.putInt("req_type", 1);
        qBundle.putString("title", activity
                .getStallsInfo().storeTitle);
        qBundle.putString("summary", activity
                .getStallsInfo().storeDesc
                + "\n"
                + activity.getStallsInfo().getFullAreaName()
                + " "
                + activity.getStallsInfo().address);
        qBundle.putString("targetUrl", activity
                .getApiUrls().storeUrl());
        qBundle.putString("appName",
                activity.getString(R.string.app_name));
        qBundle.putInt("cflag", 1);
        ArrayList<String> photoList = new ArrayList<String>();
        // The logo value goes in unchanged as the image entry, whereas shareQrCodeToQq passes a
        // local file path.
        photoList.add(activity.getStallsInfo().logo);
        qBundle.putStringArrayList("imageUrl", photoList);
        com.tencent.tauth.b rListener = listener;
        if (rListener == null) {
            rListener = new QqShareListener(activity);
        }
        getQqApi().a(activity, qBundle, rListener);
    }

    /**
     * 分享商品到微博
     *
     */
    public void shareProductToWeibo(String goodsTitle, String goodsRemark, String imgUrl, String linkUrl) {
        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();

        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        TextObject textObject = new TextObject();
        // Title and remark, joined by a space, fill the {0} slot of the pattern.
        textObject.g = MessageFormat.format("推荐商品【{0}】  分享自微档口", goodsTitle + " " + goodsRemark);
        weiboMessage.a = textObject;

        ImageObject imgObj = new ImageObject();
        // The image at imgUrl is read and decoded twice, once here and once for the webpage
        // thumbnail, both through IOUtils with size arguments 100, 100.
        imgObj.b(IOUtils.decodeBitmap(IOUtils.getByteArrayData(imgUrl),100,100));
        weiboMessage.b = imgObj;

        // 2. init WebpageObject
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = com.sina.weibo.sdk.d.l.a();
        webpageObject.d = "网页链接";
        webpageObject.e_3 = goodsRemark;
        webpageObject.a(IOUtils.decodeBitmap(IOUtils.getByteArrayData(imgUrl),100,100));
        webpageObject.a = linkUrl;
        webpageObject.g = "网页链接";
        weiboMessage.c = webpageObject;

        // 3. 初始化从第三方到微博的消息请求
        com.sina.weibo.sdk.api.share.e request = new com.sina.weibo.sdk.api.share.e();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = weiboMessage;

        // 4. 发送请求消息到微博，唤起微博分享界面
        getWeiboApi().a(activity, request);
    }

    /**
     * 分享网页到QQ
     *
     */
    public void shareWebpageToQq(String title, String content, String iconUrl, String linkUrl, com.tencent.tauth.b listener) {
        // Same bundle layout as shareStoreToQq, with every value taken from the arguments and
        // iconUrl as the only image.
        final Bundle qBundle = new Bundle();
        qBundle.putInt("req_type", 1);
        qBundle.putString("title", title);
        qBundle.putString("summary", content);
        qBundle.putString("targetUrl", linkUrl);
        qBundle.putString("appName", activity.getString(R.string.app_name));
        qBundle.putInt("cflag", 1);
        ArrayList<String> photoList = new ArrayList<String>();
        photoList.add(iconUrl);
        qBundle.putStringArrayList("imageUrl", photoList);
        com.tencent.tauth.b rListener = listener;
        if (rListener == null) {
            rListener = new QqShareListener(activity);
        }
        getQqApi().a(activity, qBundle, rListener);
    }

    public final com.tencent.tauth.c getQqApi() {
        // Not cached here; each call asks the activity again.
        return activity.getTencentAuth();
    }

    /**
     * 分享档口到微博
     *
     */
    public void shareStoreToWeibo(Bitmap bitmap) {
        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        TextObject textObject = new TextObject();
        // The store title fills {0}; the webpage part repeats the description, area and address
        // text used for the QQ store share.
        textObject.g = MessageFormat
                .format("推荐【{0}】  分享自微档口",
                        activity.getStallsInfo().storeTitle);
        weiboMessage.a = textObject;

        ImageObject imgObj = new ImageObject();
        imgObj.b(bitmap);
        weiboMessage.b = imgObj;

        // 2. init WebpageObject
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = com.sina.weibo.sdk.d.l.a();
        webpageObject.d = activity.getStallsInfo().storeTitle;
        webpageObject.e_3 = activity.getStallsInfo().storeDesc
                + "\n"
                + activity.getStallsInfo().getFullAreaName()
                + " "
                + activity.getStallsInfo().address;
        webpageObject.a(IOUtils.decodeBitmap(IOUtils.getBitmapData(bitmap), 100, 100));
        webpageObject.a = activity.getApiUrls().storeUrl();
        webpageObject.g = "网页链接";
        weiboMessage.c = webpageObject;

        // 3. 发送请求消息到微博，唤起微博分享界面
        com.sina.weibo.sdk.api.share.e request = new com.sina.weibo.sdk.api.share.e();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = weiboMessage;
        getWeiboApi().a(activity, request);
    }

    /**
     * 分享网页到微博
     *
     */
    public void shareWebpageToWeibo(String goodsTitle, String goodsRemark, String imgUrl, String shareUrl) {
        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();

        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        TextObject textObject = new TextObject();
        // Unlike shareProductToWeibo, the text part is the bare title with no pattern, and the
        // remark appears only in the webpage part.
        textObject.g = goodsTitle;
        weiboMessage.a = textObject;

        ImageObject imgObj = new ImageObject();
        imgObj.b(IOUtils.decodeBitmap(IOUtils.getByteArrayData(imgUrl), 100, 100));
        weiboMessage.b = imgObj;

        // 2. init WebpageObject
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = com.sina.weibo.sdk.d.l.a();
        webpageObject.d = "网页链接";
        webpageObject.e_3 = goodsRemark;
        webpageObject.a(IOUtils.decodeBitmap(IOUtils.getByteArrayData(imgUrl), 100, 100));
        webpageObject.a = shareUrl;
        webpageObject.g = "网页链接";
        weiboMessage.c = webpageObject;

        // 3. 初始化从第三方到微博的消息请求
        com.sina.weibo.sdk.api.share.e request = new com.sina.weibo.sdk.api.share.e();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = weiboMessage;

        // 4. 发送请求消息到微博，唤起微博分享界面
        getWeiboApi().a(activity, request);
    }

    /**
     * 分享图片消息到微信
     *
     */
    public final boolean shareImageToWeChat(Bitmap bitmap, boolean isSession) {
        // Returns false without sending when WeChat is missing; otherwise whatever sendReq
        // returns.
        boolean isOk = false;
        if (isWeChatInstalled()) {
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The full bitmap goes into the image object and a thumbnail made by getWxThumbData
            // into thumbData.
            byte[] thumb = BitmapUtils.getWxThumbData(bitmap);
            msg.thumbData = thumb;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A millisecond timestamp gives each request its own transaction id; two shares in the
            // same millisecond would get the same one.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // isSession true sends to a chat, false posts to the Moments timeline.
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            isOk = wxHelper.api.sendReq(req);
        }

        return isOk;
    }

    /**
     * 分享网页消息到微信
     *
     */
    public final boolean shareWebpageToWeChat(String goodsTitle, String goodsRemark,
                                              String iconUrl, String linkUrl, boolean isSession) {
        boolean isOk = false;
        if (isWeChatInstalled()) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = goodsTitle;
            msg.description = goodsRemark;
            // The icon is read and decoded with no size arguments, then handed to getWxThumbData
            // for the thumbnail.
            Bitmap bitmap = IOUtils.decodeBitmap(IOUtils.getByteArrayData(iconUrl));
            byte[] thumb = BitmapUtils.getWxThumbData(bitmap);
            msg.thumbData = thumb;
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = linkUrl;
            msg.mediaObject = webPage;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            isOk = wxHelper.api.sendReq(req);
        }
        return isOk;
    }
    /**
     * 获得数据服务层
     *
     */
    public SellerApi getDataService() {
        // Built on the activity itself, whereas ActivityHelper.getService passes the application
        // context.
        return StallsServiceImpl.getInstance(activity);
    }

    /**
     * 分享档口消息到微信
     *
     */
    public final boolean shareStoreToWeChat(Bitmap bitmap, boolean isSession) {
        boolean isOk = false;
        if (isWeChatInstalled()) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = activity.getStallsInfo().storeTitle;
            msg.description = activity.getStallsInfo().storeDesc
                    + "\n"
                    + activity.getStallsInfo().getFullAreaName()
                    + " "
                    + activity.getStallsInfo().address;
            // A missing or recycled bitmap falls back to the default store logo drawable, so the
            // thumbnail is never built from a recycled bitmap.
            if (bitmap == null || bitmap.isRecycled()) {
                byte[] thumb = BitmapUtils.getWxThumbData(BitmapFactory
                        .decodeResource(activity.getResources(),
                                R.drawable.icon_store_default_logo));
                msg.thumbData = thumb;
            } else {
                byte[] thumb = BitmapUtils.getWxThumbData(bitmap);
                msg.thumbData = thumb;
            }
            WXWebpageObject webPage = new WXWebpageObject();
            // The link is the store URL from getApiUrls, as in the Weibo and QQ store shares.
            webPage.webpageUrl = activity.getApiUrls().storeUrl();
            msg.mediaObject = webPage;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            isOk = wxHelper.api.sendReq(req);
        }
        return isOk;
    }

    /**
     * Every WeChat share calls this first, so the not-installed toast and false result come from
     * one place.
     */
    public final boolean isWeChatInstalled() {
        // 检测微信
        if (wxHelper.api.isWXAppInstalled()) {
            return true;
        } else {
            Toast.makeText(activity, "您还没有安装微信！",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
