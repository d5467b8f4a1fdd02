/*
 * Phone verification before setting a trade password, built on the shared phone-code screen.
 * requestCode sends a payment-password SMS code, and verifyPhoneCode checks it with verifyCode,
 * handing the phone and code to a TradePasswordValidateCallback. When a screen started with
 * request code 218 returns RESULT_OK, its data is passed back and this screen closes.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenratra.stalls.seller.AbstractCheckInputPhoneCodeValidateActivity;
import com.zenratra.stalls.seller.R;

/**
 * 交易密码，手机号验证
 * 
 * 
 */
public class TradePasswordPhoneValidateActivity extends AbstractCheckInputPhoneCodeValidateActivity {

    @Override
    protected void requestCode(String phoneNumber) {
        setCodeSending();

        // 获取验证码
        getAccountService().sendPaymentPasswordCode(phoneNumber, phoneCodeCallback);
    }

    @Override
    protected void verifyPhoneCode(String phoneNumber, String phoneCode) {
        getActivityHelper().showProgressById(R.string.text_verifying);

        // 验证短信验证码
        getAccountService().verifyCode(phoneNumber, phoneCode, new TradePasswordValidateCallback(this, phoneNumber, phoneCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_me_trade_password_settings);
    }

    @Override
    protected String getButtonText() {
        return getString(R.string.text_me_set_trade_password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other results leave this screen open.
        if (requestCode == 218) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected boolean shouldAdjustTopMargin() {
        return true;
    }
}
