/*
 * Phone-and-SMS-code step of binding a sub-account, built on the shared phone-code validation
 * screen. The base calls requestCode to send a code and verifyPhoneCode to submit it, and
 * submitting calls bindSubAccount with a BindOtherAccountCallback that holds this activity. When a
 * screen started with request code 211 returns, the stored phone number, userId and name go back
 * with RESULT_OK and this screen closes.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.content.Intent;

import com.zenratra.stalls.seller.AbstractCheckInputPhoneCodeValidateActivity;
import com.zenratra.stalls.seller.R;

public class BindOtherAccountValidateActivity extends AbstractCheckInputPhoneCodeValidateActivity {

    @Override
    protected void requestCode(String phoneNumber) {
        setCodeSending();
        // 获取验证码
        getAccountService().sendVerifyCode(phoneNumber, phoneCodeCallback);
    }

    @Override
    protected void verifyPhoneCode(String phoneNumber, String verifyCode) {
        // Kept so onActivityResult can return it after the bind step.
        this.phoneNumber = phoneNumber;
        
        getActivityHelper().showProgressById(R.string.text_binding);
        getAccountService().bindSubAccount(phoneNumber, verifyCode, new BindOtherAccountCallback(this));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_me_bind_new_account);
    }

    @Override
    protected String getButtonText() {
        return getString(R.string.text_next_step);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 211) {
            if (resultCode == Activity.RESULT_OK) {
                userName = data.getStringExtra("result_StringName");
            }
            // A cancelled name step or a missing extra gives an empty name instead of null, so the
            // caller always receives a string. The result is sent back even when the name step did
            // not return RESULT_OK.
            if (userName == null) {
                userName = "";
            }

            // 返回给上一层
            Intent bindIntent = new Intent();
            bindIntent.putExtra("result_StringPhoneNumber", phoneNumber);
            bindIntent.putExtra("result_longUserId", userId);
            bindIntent.putExtra("result_stringUserName", userName);
            setResult(Activity.RESULT_OK, bindIntent);
            finish();
        }
    }

    private String phoneNumber;
    long userId;
    private String userName;
}
