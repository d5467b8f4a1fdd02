/*
 * First step of setting a gesture password. A GestureView reports each drawn pattern to
 * onGestureComplete, and patterns shorter than four characters are rejected with a tip. An
 * accepted pattern is MD5-hashed and passed to GesturePasswordCheckActivity for a second draw
 * under request code 212. When that screen returns RESULT_OK, this one also returns RESULT_OK and
 * closes; other results leave it open for another try. createGestureView is public and called from
 * onCreate, and the check subclass overrides it to build the view with a pattern to match.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellatro.android.util.MD5;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.widget.GestureDrawView;
import com.zenratra.stalls.seller.widget.GestureView;

/**
 * 添加手势密码
 *
 */
public class GesturePasswordActivity extends AbstractBaseActivity implements GestureDrawView.GestureCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_gesture_password);
        super.onCreate(savedInstanceState);

        titleText = (TextView) findViewById(R.id.text_title);
        tipsText = (TextView) findViewById(R.id.text_tips);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 设置自定义 Title
        getNavBar().titleLabel.setText(R.string.text_me_enable_gesture_password);
        getNavBar().showBackButton();

        titleText.setText(R.string.text_me_set_gesture_password);
        tipsText.setText("");

        // Must run before setParentView below, which uses the view this creates.
        createGestureView();

        gestureView.setParentView(gestureContainer);
    }

    @Override
    protected int getTransitionType() {
        return 3;
    }

    @Override
    public void onGestureComplete(String psw) {
        tipsText.setText("");

        if (!isValidGesturePassword(psw)) {
            tipsText.setText(R.string.text_me_gesture_password_check_four_point);
            gestureView.reset(0);
        }
        else {
            gestureView.reset(0);

            // 跳转到手势密码设置页面
            Intent intent = new Intent(this, GesturePasswordCheckActivity.class);
            // Only the MD5 hash is passed on. Because this extra key is present, the check screen
            // runs with isConfirmingNew set and saves this hash on success.
            intent.putExtra("extra_StringGesturePassword", MD5.getMD5(psw));
            startActivityForResultFromBottom(intent, 212);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 212) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    public void createGestureView() {
        // The arguments here are false and an empty pattern. GesturePasswordCheckActivity
        // overrides this method and passes true with the pattern to match against.
        gestureView = new GestureView(this, false, "", this);
    }

    @Override
    public void onGestureMatched() {
    }

    @Override
    public void onGestureError() {
    }

    protected TextView titleText;
    protected TextView tipsText;
    // 手势密码布局容器
    protected FrameLayout gestureContainer;
    protected GestureView gestureView;

    /**
     * Null or empty gives false, and so does any string shorter than 4: "123" (length 3) fails,
     * while "1235" (length 4) passes.
     */
    public static final boolean isValidGesturePassword(String psw) {
        return !StringUtils.isEmpty(psw) && psw.length() >= 4;
    }
}
