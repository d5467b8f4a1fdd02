/*
 * First entry of a new trade password, used both for first-time setup and for changing it. Phone,
 * verification code and old password come from the launch intent. onPasswordEntered passes the
 * typed password and all launch extras to TradePasswordInputCheckActivity under request code 218.
 * A RESULT_OK from that screen is forwarded with its data and this screen closes; any other result
 * clears the input for another try.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractTradePasswordInputActivity;
import com.zenratra.stalls.seller.R;

/**
 * 1.设置第一次交易密码 2.修改交易密码
 * 
 * 
 */
public class TradePasswordInputActivity extends AbstractTradePasswordInputActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 用户手机号
        phone = this.getIntent().getStringExtra("extra_stringPhone");
        // 用户验证码
        verifyCode = this.getIntent().getStringExtra("extra_stringVerifyCode");
        // 用户旧密码
        oldPassword = this.getIntent().getStringExtra("extra_StringOldPassword");

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.text_me_input_a_new_password);
        tipsView.setVisibility(View.INVISIBLE);

        // An empty title leaves the nav bar title as the base set it.
        if (StringUtils.isNotEmpty(title)) {
            getNavBar().titleLabel.setText(title);
        }
    }

    @Override
    protected int getTransitionType() {
        return 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 218) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            else {
                passwordInput.setText("");
            }
        }
    }

    @Override
    protected void onPasswordEntered(String password) {
        Intent intent = new Intent(this, TradePasswordInputCheckActivity.class);
        intent.putExtra("extra_StringPassword", password);
        // Copying all launch extras lets the check screen read the same phone, code and
        // old-password fields in its own onCreate.
        intent.putExtras(getIntent().getExtras());
        startActivityForResultFromBottom(intent, 218);
    }

    protected String phone;
    protected String verifyCode;
    protected String oldPassword;
}
