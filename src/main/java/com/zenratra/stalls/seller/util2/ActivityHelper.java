/*
 * Wraps a host activity with UI helpers: launching camera, crop, gallery, dialer and viewer
 * screens, compressing chosen images, and showing toasts, alerts and progress dialogs.
 * capturePhoto and cropImage leave the target file in photoFile and photoUri, and capturePhoto and
 * pickImage record a request type, so these values are still there when the result for request
 * code 202, 203 or 204 comes back. Progress, alert and HTTP error display is posted to the host's
 * main handler, and toasts and finishing go through runOnUiThread, so callers never touch views
 * directly. Server responses become messages by preferring the response's own message and falling
 * back to ErrorMessages.
 */
package com.zenratra.stalls.seller.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bellatro.android.exception.StatusCodeException;
import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.app.LookImageActivity;
import com.zenratra.stalls.seller.dialog.SimpleProgressDialog;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.support.ErrorMessages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * UI阻塞操作等
 *
 */
@SuppressWarnings("deprecation")
public final class ActivityHelper {

    /**
     * Taken from the host at construction; the progress, alert, dismiss and HTTP error runnables
     * are all posted here.
     */
    protected final Handler handler;

    /**
     * 宿主Activity
     */
    private Activity activity;
    /**
     * Receives every startActivity, getString and runOnUiThread call; activity falls back to it
     * when none is given.
     */
    AbstractBaseActivity host;

    /**
     * 进度对话框
     */
    SimpleProgressDialog progressDialog;

    /**
     * 拍照保存路径 *
     */
    public Uri photoUri;
    /**
     * Set by capturePhoto and also by cropImage (outside the return-data case), so starting a crop
     * replaces the path of an earlier shot.
     */
    public File photoFile;

    /**
     * activity may be null, in which case host itself is returned by getActivity and used for
     * content resolver and string lookups.
     */
    public ActivityHelper(AbstractBaseActivity host, Activity activity) {
        this.host = host;
        this.activity = activity;
        this.handler = host.mainHandler;
        if (this.activity == null) {
            this.activity = this.host;
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * 开始拍照
     *
     */
    public void capturePhoto(int requestType) {
        // Kept until the next capture replaces it, so only the latest request type is remembered.
        captureRequestType = requestType;
        // The millisecond timestamp gives each shot its own take_<millis>.jpg under the service's
        // external directory.
        photoFile = new File(getService().getExternalDir() + "/take_"
                + System.currentTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to photoFile instead of
        // returning a small bitmap in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Camera results come back with 202; cropImage uses 203 and pickImage 204.
        startActivityForResult(intent, 202);
    }

    /**
     * See {@link Activity#startActivity(Intent)}
     *
     * @param intent {@link Intent}
     */
    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /**
     * See {@link Activity#startActivityForResult(Intent, int)}
     *
     * @param intent      {@link Intent}
     * @param requestCode Request code
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri) {
        // The extras ask the cropper for a 1:1 crop scaled to 1000 by 1000 and saved as JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // On Samsung devices at API level HONEYCOMB_MR2 the crop is asked for as data in the
        // result intent; every other device gets a fresh take_<millis>.jpg in photoFile and
        // photoUri to write into.
        if ("samsung".equalsIgnoreCase(Build.BRAND)
                && Build.VERSION_CODES.HONEYCOMB_MR2 == Build.VERSION.SDK_INT) {
            intent.putExtra("return-data", true);
        } else {
            intent.putExtra("return-data", false);
            photoFile = new File(getService().getExternalDir() + "/take_"
                    + System.currentTimeMillis() + ".jpg");
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 203);
    }

    /**
     * 监听EditText数值变化
     *
     * @param editText {@link EditText}
     */
    public void watchTextChanges(final EditText editText) {
        // A new watcher is added on each call, so calling twice for the same field attaches two.
        editText.addTextChangedListener(new DecimalTextWatcher(this, editText));
    }

    public final void showResponseError(ApiResponse response, int defMsgId) {
        String message = null;
        // -1 means no default: the message stays null and ErrorMessages gets null as its fallback.
        if (defMsgId != -1) {
            message = host.getString(defMsgId);
        }
        showResponseMessage(response, message);
    }

    /**
     * 显示服务器错误
     *
     * @param defaultMessage 缺省消息
     */
    public final void showResponseMessage(ApiResponse response,
                                          String defaultMessage) {
        // A null response shows nothing. The response's own message wins; ErrorMessages is asked
        // only when it is empty, and showUiToast drops the result if that is empty too.
        if (response != null) {
            String message = response.message;
            if (StringUtils.isEmpty(message)) {
                message = ErrorMessages.errorMessage(response,
                        defaultMessage);
            }
            showUiToast(message);
        }
    }

    /**
     * 处理期间异常
     *
     * @param e 异常
     */
    public final synchronized void handleException(Exception e) {
        // Runs first for every call, even with a null exception, so the loading dialog is always
        // asked to close.
        dismissLoading();
        if (e != null) {
            LogUtils.printStackTrace(e);
            if (e instanceof StatusCodeException
                    || e instanceof FileNotFoundException) {
                // A FileNotFoundException carries no status code and counts as no answer (-1).
                int statusCode = e instanceof StatusCodeException ? ((StatusCodeException) e).getStatusCode() : -1;
                // Only the no-answer case (-1) posts ShowHttpErrorRunnable; any other status code,
                // a JSONException or any other exception ends after logging.
                if (statusCode == -1) {
                    handler.post(new ShowHttpErrorRunnable(this, statusCode));
                }
            } else if (e instanceof JSONException) {
            }
        }
    }

    /**
     * 复制文本到黏贴板
     *
     * @param text 输入文本
     */
    @SuppressWarnings("deprecation")
    public final void copyToClipboard(String text) {
        // Uses the old text clipboard API; the confirmation toast shows only when the service is
        // found.
        ClipboardManager cm = (ClipboardManager) host
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setText(text);
            showUiToastById(R.string.text_copy_text_into_clipboard);
        }
    }

    /**
     * 显示图片
     *
     * @param imgList  图片列表
     * @param imageUrl 单张图片信息
     */
    public final void openImageViewer(ArrayList<PictureAdapterBean> imgList,
                                      String imageUrl) {
        // getFullUrls turns the picture list into the URL array the viewer pages through.
        ArrayList<String> imageUrlArray = PictureAdapterBean
                .getFullUrls(imgList);
        Intent intent = new Intent(host, LookImageActivity.class);
        intent.putExtra("extra_imageUrlArray", imageUrlArray);

        // The same host getFullUrls gives the list, so the viewer opens on this image.
        if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
            imageUrl = "http://cdn.example/" + imageUrl;
        }

        intent.putExtra("extra_imageUrl", imageUrl);
        // Launched through the host's fade transition rather than plain startActivity.
        startHostActivity(intent);
    }

    /**
     * 检查更新
     *
     * @param fromMenu 是否显示检查中的提示
     */
    public final void checkUpdate(boolean fromMenu) {
        // The "checking" progress dialog appears only when the user asked from the menu. The result is
        // handled by VersionCheckCallback either way.
        if (fromMenu) {
            showProgressById(R.string.text_checking_new_app_version);
        }
        getService()
                .checkVersion(new VersionCheckCallback(this));
    }

    /**
     * 压缩图片
     *
     * @param isTake 是否是照相
     * @return 压缩后的图片数据
     * @throws FileNotFoundException
     * @throws IOException
     */
    public final byte[] compressImage(Uri srcUri, boolean isTake)
            throws FileNotFoundException, IOException {
        // Shrinks the image at srcUri to at most 1280 px on its longest side and returns it as
        // JPEG at quality 90; for a camera shot (isTake) the file itself is also overwritten with
        // the result. Returns null when srcUri is null, when the image can't be decoded, or when
        // an Error ends the work before the bytes are made.
        Bitmap tBitmap = null;
        Bitmap rBitmap = null;
        byte[] bytes = null;
        ByteArrayOutputStream output = null;
        try {
            if (srcUri != null) {
                try {
                    // 找到当前可见文件的最大边
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only the dimensions into options; no pixels are allocated
                    // and the returned bitmap is null.
                    options.inJustDecodeBounds = true;
                    // The stream is opened again for each decode because a consumed content stream
                    // can't be rewound.
                    try (InputStream in = this.getActivity().getContentResolver().openInputStream(srcUri)) {
                        tBitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    int maxSide = options.outWidth > options.outHeight ? options.outWidth
                            : options.outHeight;
                    options.inJustDecodeBounds = false;
                    // Example: a 4000x3000 photo gives maxSide 4000 and inSampleSize
                    // (int)(4000/1280) = 3, which the decoder rounds down to a power of two, 2,
                    // decoding 2000x1500. Images under 1280 px give 0, which the decoder treats as
                    // 1.
                    options.inSampleSize = (int) (maxSide / 1280.0F);
                    try {
                        try (InputStream in = this.getActivity().getContentResolver().openInputStream(srcUri)) {
                            tBitmap = BitmapFactory.decodeStream(in, null, options);
                        }
                    } catch (OutOfMemoryError e) {
                        try {
                            // On OutOfMemoryError the divisor halves to 640 and then 320, so the
                            // sample size grows: 6 and then 12 for the 4000 px photo. A third
                            // failure falls to the outer catch of Error.
                            options.inSampleSize = (int) (maxSide / 640.0F);
                            try (InputStream in = this.getActivity().getContentResolver().openInputStream(srcUri)) {
                                tBitmap = BitmapFactory.decodeStream(in, null, options);
                            }
                        } catch (OutOfMemoryError err) {
                            options.inSampleSize = (int) (maxSide / 320.0F);
                            try (InputStream in = this.getActivity().getContentResolver().openInputStream(srcUri)) {
                                tBitmap = BitmapFactory.decodeStream(in, null, options);
                            }
                        }

                    }
                    // Null here means the decoder could not read the stream as an image.
                    if (tBitmap == null) {
                        return null;
                    }
                    output = new ByteArrayOutputStream();
                    int wSize = tBitmap.getWidth();
                    int hSize = tBitmap.getHeight();
                    float scale = 1.f;
                    Matrix matrix = new Matrix();
                    // Now the decoded size, which can still exceed 1280 because the sample size
                    // was rounded down.
                    maxSide = Math.max(wSize, hSize);
                    // Continuing the example, 2000x1500 gives scale 1280/2000 = 0.64 and a
                    // 1280x960 result; anything at or under 1280 keeps scale 1.
                    if (maxSide > 1280) {
                        if (wSize > hSize) {
                            scale = 1280 / (float) wSize;
                        } else {
                            scale = 1280 / (float) hSize;
                        }
                    }
                    if (hSize > wSize && isTake) {
                        matrix.postRotate(-90);
                    }
                    matrix.postScale(scale, scale);
                    // Both sides use the same scale and are truncated to int, so the aspect ratio
                    // is kept.
                    rBitmap = Bitmap.createScaledBitmap(tBitmap,
                            (int) (wSize * scale), (int) (hSize * scale), false);
                    rBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                    bytes = output.toByteArray();
                    try {
                        if (isTake) {
                            // Camera shots have their file at the uri's path replaced by the
                            // compressed bytes, which needs a file uri such as the one
                            // capturePhoto makes. A write failure is only logged and the bytes are
                            // still returned.
                            try (FileOutputStream fos = new FileOutputStream(new File(srcUri.getPath()),
                                    false)) {
                                fos.write(bytes);
                            }
                        }
                        output.close();
                    } catch (IOException e) {
                        LogUtils.printStackTrace(e);
                    }
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // Both bitmaps are recycled on every exit, including the early null return; only the
            // byte array leaves the method.
            if (tBitmap != null && !tBitmap.isRecycled()) {
                tBitmap.recycle();
            }
            if (rBitmap != null && !rBitmap.isRecycled()) {
                rBitmap.recycle();
            }
        }
        return bytes;
    }

    /**
     * The service is looked up with the application context rather than the activity.
     */
    public final StallsServiceImpl getService() {
        return StallsServiceImpl.getInstance(getActivity()
                .getApplicationContext());
    }

    /**
     * 开始选择照片
     */
    public void pickImage(int requestType) {
        // Recorded like captureRequestType; the gallery result comes back with request code 204.
        pickRequestType = requestType;
        // ACTION_PICK on the external images content uri lets the user choose one image from the
        // media store.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 204);
    }

    /**
     * Request type of the last camera shot, read back when the result arrives.
     */
    public int captureRequestType = 200;

    /**
     * Request type of the last gallery pick, read back when the result arrives.
     */
    public int pickRequestType = 200;

    /**
     * 缺省的Dismiss点击事件，用于取消Dialog
     */
    public static final DialogInterface.OnClickListener dismissListener = new DismissClickListener();

    /**
     * 缺省的取消点击事件
     */
    public static final DialogInterface.OnClickListener cancelListener = new CancelClickListener();

    /**
     * Goes through the host's startActivityFade, unlike startActivity, which calls the host's
     * startActivity directly.
     */
    public void startHostActivity(Intent intent) {
        host.startActivityFade(intent);
    }

    public final void showResponseAlert(ApiResponse response, int errMessageResId) {
        // errMessageResId must be a real string resource; unlike showResponseError there is no -1
        // sentinel.
        showResponseAlert(response, host.getString(errMessageResId));
    }

    public final void showResponseAlert(ApiResponse response,
                                        String defaultErrorMessage) {
        // Same message choice as showResponseMessage, shown as an alert instead of a toast; a null
        // response or empty result shows nothing.
        String responseErrMsg = null;
        if (response != null) {
            responseErrMsg = response.message;
            if (StringUtils.isEmpty(responseErrMsg)) {
                responseErrMsg = ErrorMessages.errorMessage(response, defaultErrorMessage);
            }
        }

        if (StringUtils.isNotEmpty(responseErrMsg)) {
            showAlert(responseErrMsg);
        }
    }

    public final void dial(String mobile) {
        // Null or empty numbers do nothing. ACTION_DIAL only opens the dialer with the number
        // filled in and does not place the call.
        if (StringUtils.isNotEmpty(mobile)) {
            Uri uri = Uri.parse("tel:" + mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // Any exception from starting, not only ActivityNotFoundException, ends in this
                // short toast.
                Toast.makeText(getActivity(), R.string.text_can_not_open_dial,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the intent; where no app takes it, the user is told the action failed.
     */
    public final void startActivityOrShowFailure(Intent intent) {
        // Only ActivityNotFoundException is caught; other exceptions from startActivity reach the
        // caller.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showUiToastById(R.string.text_do_failure);
        }
    }

    public void takePhoto() {
        // Both default entry points use 200 as the request type.
        this.capturePhoto(200);
    }

    public final synchronized void showProgressById(int resId) {
        // The string is resolved on the calling thread; the dialog work happens in
        // ShowProgressRunnable on the handler.
        showProgress(getActivity().getString(resId));
    }

    public final synchronized void showProgress(String message) {
        handler.post(new ShowProgressRunnable(this, message));
    }

    public void selectImage() {
        pickImage(200);
    }

    public final void showUiToastById(int resId) {
        showUiToast(host.getString(resId));
    }

    public final void showUiToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (!StringUtils.isEmpty(message)) {
            host.runOnUiThread(new ShowToastRunnable(this, message));
        }
    }

    public final synchronized void showLoading() {
        // Synchronized on this helper, like showProgress and dismissLoading, so their posts are
        // made one at a time and run in post order on the handler.
        showProgressById(R.string.text_loading);
    }

    public final void showAlertById(int resId) {
        showAlert(host.getString(resId));
    }

    public final void showAlert(String message) {
        // Same empty-message rule as showUiToast, but posted to the handler rather than run
        // through runOnUiThread.
        if (!StringUtils.isEmpty(message)) {
            handler.post(new ShowAlertRunnable(this, message));
        }
    }

    public final synchronized void dismissLoading() {
        // Posted whether or not a dialog is showing; handleException relies on this to close it.
        handler.post(new DismissProgressRunnable(this));
    }

    public final void finishWithResultOk() {
        // FinishActivityRunnable receives this helper and runs on the UI thread.
        host.runOnUiThread(new FinishActivityRunnable(this));
    }
}
