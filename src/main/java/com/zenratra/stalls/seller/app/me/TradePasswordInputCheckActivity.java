/*
 * Second trade-password screen, with two modes chosen by the class name of the launching activity.
 * When launched from TradePasswordInputActivity, it confirms a new password. A match calls
 * updatePaymentPassword if an old password was passed, or resetPaymentPassword with the phone and
 * code otherwise; a mismatch shows a shaking tip. When launched from anywhere else, it only checks
 * the typed password with checkPaymentPassword. Each request shows a progress message and hands
 * its result to a callback built with this activity and the password.
 */
package com.zenratra.stalls.seller.app.me;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

/**
 * 确认或验证交易密码
 * 
 */
public class TradePasswordInputCheckActivity extends TradePasswordInputActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String prevActivity = this.getIntent().getStringExtra("Base_Extra_ParentActivityClassName");
        // Anything other than the exact class name of TradePasswordInputActivity, including a
        // missing extra, selects verify-only mode.
        isFromInputActivity = TradePasswordInputActivity.class.getName().equals(prevActivity);

        boolean usesDefaultTitle = false;
        // With no title extra given, a default one is added before super.onCreate so the base
        // setup sees it. usesDefaultTitle then picks the title text below.
        if (!isFromInputActivity) {
            // 如果不是从 TradePasswordInputActivity 请求过来
            if (!getIntent().getExtras().containsKey("extra_StringLableTitle")) {
                // 而且没有传递标题则指定标题
                getIntent().putExtra("extra_StringLableTitle", getString(R.string.text_me_match_trade_password));
                usesDefaultTitle = true;
            }
        }

        // 如果是从 TradePasswordInputActivity 请求过来的则认为是新建立/修改交易密码
        super.onCreate(savedInstanceState);

        firstPassword = this.getIntent().getStringExtra("extra_StringPassword");

        titleView.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.INVISIBLE);

        if (isFromInputActivity) {
            titleView.setText(R.string.text_me_input_password_again);
        }
        else {
            titleView.setText(R.string.text_me_input_original_trade_password_to_validate);
        }

        // When the default title was added, this replaces the text set just above with the
        // validate prompt.
        if (usesDefaultTitle) {
            titleView.setText(R.string.text_me_input_trade_password_to_validate);
        }
    }

    @Override
    protected void onPasswordEntered(String password) {
        if (isFromInputActivity) {
            // 如果是第一次使用或者修改密码
            if (password.equals(firstPassword)) {
                tipsView.setVisibility(View.INVISIBLE);
                if (StringUtils.isNotEmpty(oldPassword)) {
                    // 如果存在旧密码则验证旧密码与新密码
                    updateTradePassword(password, oldPassword);
                }
                else {
                    // 如果不存在旧密码则自动重置交易密码
                    resetTradePassword(password);
                }
            }
            else {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.text_me_password_not_match_please_reinput);
                // 错误时触摸动画
                tipsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            }
        }
        else {
            // In verify-only mode the password goes straight to the server check, with no local
            // comparison.
            verifyOldPassword(password);
        }
    }

    // 重新设置交易密码
    private final void resetTradePassword(String password) {
        getActivityHelper().showProgressById(R.string.text_saveing);
        getAccountService().resetPaymentPassword(phone, verifyCode, password, new TradePasswordCreateCallback(this, password));
    }

    // 只是验证交易密码
    private final void verifyOldPassword(final String psw) {
        getActivityHelper().showProgressById(R.string.text_verifying);
        getAccountService().checkPaymentPassword(psw, new TradePasswordCheckCallback(this, psw));
    }

    // 已经输入了旧密码则直接修改密码
    private final void updateTradePassword(String newPassword, String oldPassword) {
        getActivityHelper().showProgressById(R.string.text_saveing);
        getAccountService().updatePaymentPassword(newPassword, oldPassword, new TradePasswordModifyCallback(this, newPassword));
    }

    private boolean isFromInputActivity;
    private String firstPassword;
}
