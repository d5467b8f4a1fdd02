package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.widget.GestureView;

/**
 * 再次输入手势密码，或验证手势密码
 *
 */
public class GesturePasswordCheckActivity extends GesturePasswordActivity {

    /**
     * Either confirms a gesture whose hash is passed in, or checks the stored one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate because it calls createGestureView, which
        // needs gesturePassword.
        boolean hasNewGesture = getIntent().getExtras().containsKey("extra_StringGesturePassword");
        if (hasNewGesture) {
            // 如果 Intent 传入 gesturePassword 必须检查密码
            gesturePassword = getIntent().getStringExtra("extra_StringGesturePassword");
            isConfirmingNew = true;
        }
        else {
            gesturePassword = getGesturePassword().getPassword();
        }
        // 如果验证密码限制
        if (getGesturePassword().canTryAgain()) {
            // Five tries unless the 30-minute lock is still on; then the count stays 0.
            gestureAttempts = 5;
        }

        super.onCreate(savedInstanceState);

        titleText.setText(R.string.text_me_set_gesture_password_again);
        if (StringUtils.isEmpty(gesturePassword)) {
            // 如果没有设置手势密码则直接返回上一层
            finish();
        }

        if (!isConfirmingNew) {
            // 设置自定义 Title
            getNavBar().titleLabel.setText(R.string.text_me_match_gesture_password);
            titleText.setText("");

            // 尝试次数已用完时直接执行 exhaustedAction
            if (gestureAttempts <= 0) {
                exhaustedAction.run();
            }
        }
    }

    @Override
    protected int getTransitionType() {
        return 3;
    }

    /**
     * Left empty so the parent's four-point check and relaunch do not run here.
     */
    @Override
    public void onGestureComplete(String psw) {
    }

    /**
     * Handled as the match outcome. With isConfirmingNew the passed hash is saved, then RESULT_OK
     * goes back.
     */
    @Override
    public void onGestureMatched() {
        gestureView.reset(0);
        tipsText.setText("");

        if (isConfirmingNew) {
            getActivityHelper().showUiToastById(R.string.text_set_successful);
            getGesturePassword().savePassword(gesturePassword);
        }
        else {
            getActivityHelper().showUiToastById(R.string.text_validate_successful);
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onGestureError() {
        // With 5 tries, the fifth miss reaches 0, records the time the lock starts from and runs
        // exhaustedAction. With isConfirmingNew the count is never checked.
        gestureAttempts--;
        gestureView.reset(0);

        if (isConfirmingNew) {
            tipsText.setText(R.string.text_me_not_match_last_gesture_password);
        }
        else {
            if (gestureAttempts > 0) {
                tipsText.setText(getString(R.string.text_me_gesture_password_not_match_last_n_change, gestureAttempts));
            }
            else {
                getGesturePassword().recordTryTime();
                exhaustedAction.run();
            }
        }
        
        // 错误时触摸动画
        tipsText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    @Override
    public void createGestureView() {
        gestureView = new GestureView(this, true, gesturePassword, this);
    }

    final Runnable exhaustedAction = new GesturePasswordTimerRunnable(this);
    private String gesturePassword;
    int gestureAttempts;
    private boolean isConfirmingNew = false;
}
