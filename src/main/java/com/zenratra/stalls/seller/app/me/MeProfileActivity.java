/*
 * Shows the user's profile: a rounded avatar, a photo status line and the Chinese name.
 * refreshProfile runs once at the end of setup, and MeProfileClickListener handles taps on the
 * photo and name rows. When the name editor returns RESULT_OK on request code 205, the name text
 * is read again from the current user. A picked photo arrives in onPhotoReady and is uploaded with
 * an AvatarUploadCallback that also holds the bitmap.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.BitmapUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

/**
 * 我的资料界面
 *
 */
public class MeProfileActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_my_profile);
        super.onCreate(savedInstanceState);

        photoView = findViewById(R.id.my_photo);
        nameView = findViewById(R.id.my_name);

        userIcon = (ImageView) findViewById(R.id.user_icon);
        photoStateText = (TextView) findViewById(R.id.text_photo_state);
        chineseNameText = (TextView) findViewById(R.id.text_chinese_name);

        getNavBar().titleLabel.setText(R.string.text_me_my_profile);
        getNavBar().showBackButton();

        // The bundled placeholder photo is made round and shown before refreshProfile runs.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo);
        bitmap = BitmapUtils.toRoundBitmap(bitmap);
        userIcon.setImageBitmap(bitmap);
        
        refreshProfile.run();
        
        photoView.setOnClickListener(profileClickListener);
        nameView.setOnClickListener(profileClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 205) {
            if (resultCode == Activity.RESULT_OK) {
                // 更新中文姓名
                chineseNameText.setText(getCurrentUser().name);
            }
        }
    }

    @Override
    public void onPhotoReady(int requestCode, Bitmap bitmap) {
        // A null or recycled bitmap is dropped before any progress dialog or upload starts.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        getActivityHelper().showProgressById(R.string.text_saveing);
        getQiniuTokenStore().uploadBitmap(bitmap, 5, new AvatarUploadCallback(this, bitmap));
    }

    private final Runnable refreshProfile = new MeProfileRefreshRunnable(this);
    
    private View photoView;
    private View nameView;
    private final android.view.View.OnClickListener profileClickListener = new MeProfileClickListener(this);
    ImageView userIcon;
    TextView photoStateText;
    TextView chineseNameText;
}
