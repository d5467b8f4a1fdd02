/*
 * Shows the store's QR card: the store name, a round logo and a QR code of the store URL, with
 * share and save actions. onCreate wires one click listener to the nav bar and both buttons, shows
 * a default round logo and starts loading the remote one through LogoImageListener. saveQRCode and
 * the share dialog both turn the card layout into a bitmap with createQRBitmap. The remote logo
 * kept in logoBitmap is recycled in onDestroy.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bellatro.android.util.BitmapUtils;
import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 店铺二维码名片
 */
public class StallsQRCodeActivity extends AbstractBaseActivity {

    private TextView nameText;

    private ImageView qrcodeImage;

    /**
     * Package-private so that LogoImageListener can replace the default icon.
     */
    ImageView stallsIcon;

    private View qrcodeLayout;

    /**
     * The unrounded remote logo: set by LogoImageListener, read by the share dialog, recycled on
     * destroy.
     */
    Bitmap logoBitmap;

    /**
     * Built on the first showShareDialog call and reused for later calls on this activity.
     */
    private ShareDialog shareDialog;

    private final View.OnClickListener clickListener = new QRCodeClickListener(this);

    final void showShareDialog() {
        if (shareDialog == null)
            shareDialog = new QRCodeShareDialog(this, this);
        shareDialog.show();
    }

    final void saveQRCode() {
        String address = getApiUrls().storeUrl();

        String filename = getString(R.string.text_stalls_qrcode_title) + ".jpg";
        // 先把布局文件转换成Bitmap对象
        Bitmap bitmap = createQRBitmap(address);
        // A null or recycled bitmap ends the save with no message shown.
        if (bitmap == null || bitmap.isRecycled())
            return;

        // The gallery insert is tried first; a null or empty result falls through to writing the
        // file directly.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, filename, "");
        if (StringUtils.isNotEmpty(url)) {
            getActivityHelper().showUiToastById(R.string.text_save_successful);
            return;
        }

        // The fallback file goes under the external storage root, as <root>/stalls/images/ + card
        // title + .jpg, after its parent folders are created.
        String relativePath = "/stalls/images/" + filename;
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + relativePath);
        file.getParentFile().mkdirs();
        // Bitmap 转图片二进制数据
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The JPEG is written at quality 90 from an in-memory buffer, and a toast reports either
        // the relative path or the failure.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        boolean success = IOUtils.writeFile(file, os.toByteArray());
        if (success)
            getActivityHelper().showUiToast("已保存至手机sd卡 " + relativePath);
        else
            getActivityHelper().showUiToastById(R.string.text_save_failure);
    }

    /**
     * Snapshots qrcodeLayout into a new ARGB_8888 bitmap of the layout's current size. The layout
     * must already be measured, since Bitmap.createBitmap throws on zero width or height.
     */
    final Bitmap createQRBitmap(String qrCodeUrl) {
        Bitmap bitmap = Bitmap.createBitmap(qrcodeLayout.getWidth(),
                qrcodeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill comes first, so transparent parts of the card are not left transparent when
        // compressed to JPEG, which has no alpha channel.
        canvas.drawColor(Color.WHITE);

        qrcodeLayout.draw(canvas);
        canvas.save(
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, so it already exists while the base class's
        // onCreate runs.
        super.setContentView(R.layout.stalls_qrcode_card);

        super.onCreate(bundle);

        getNavBar().titleLabel.setText(R.string.text_stalls_qrcode_title);
        getNavBar().showBackButton();
        getNavBar().setRightButton(R.string.text_share, clickListener);

        qrcodeLayout = findViewById(R.id.qrcode_layout);
        nameText = (TextView) findViewById(R.id.text_name);
        stallsIcon = (ImageView) findViewById(R.id.stalls_icon);
        qrcodeImage = (ImageView) findViewById(R.id.icon_qrcode);

        nameText.setText(getStallsInfo().storeTitle);

        View shareButton = findViewById(R.id.button_share);
        shareButton.setOnClickListener(clickListener);
        View saveButton = findViewById(R.id.button_save);
        saveButton.setOnClickListener(clickListener);

        // A round default logo shows at once; LogoImageListener replaces it only when a logo URL
        // is set and the image loads.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_store_default_logo);
        bitmap = BitmapUtils.toRoundBitmap(bitmap);
        stallsIcon.setImageBitmap(bitmap);

        if (StringUtils.isNotEmpty(getStallsInfo().logo)) {
            ImageLoader.ImageListener logoListener = new LogoImageListener(this);
            imageLoader.get(getStallsInfo().logo, logoListener);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The QR side is three quarters of the screen width: a 1080 px wide screen gives 1080 / 4
        // * 3 = 810 px.
        final int size = (int) ((metrics.widthPixels * 1.0d) / 4 * 3);
        bitmap = BitmapUtils.createQRCode(getApiUrls().storeUrl(), size);
        qrcodeImage.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the remote logo kept in logoBitmap and clears the field so it is not used again.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }
}
