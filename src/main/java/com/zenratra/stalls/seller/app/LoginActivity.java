/*
 * Login screen built on the phone-code base activity, which calls back into requestCode and
 * verifyPhoneCode. verifyPhoneCode refuses to proceed until the agreement box counts as checked,
 * then shows progress. If the device has no id yet, it registers the device first through
 * LoginRequestCallback, which carries the phone and code. Otherwise it calls loginWithPhone
 * directly. loginWithPhone and checkRegistration are package-visible and hand this activity to
 * their callback classes.
 */
package com.zenratra.stalls.seller.app;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.BooleanUtils;
import com.zenratra.stalls.seller.AbstractCheckInputPhoneCodeValidateActivity;
import com.zenratra.stalls.seller.R;

/**
 * 登录
 *
 */
public class LoginActivity extends AbstractCheckInputPhoneCodeValidateActivity {

	ImageView			agreeCheckBox;

	private View.OnClickListener	agreeLayoutClickListener		= new AgreementCheckClickListener(this);
	private View.OnClickListener	privacyClickListener			= new PrivacyPolicyClickListener(this);

	@Override
	protected String getTitleText() {
		return getString(R.string.text_login_button);
	}

	@Override
	protected String getButtonText() {
		return getString(R.string.text_login_button);
	}

	final void loginWithPhone(String phone, String phoneCode, long deviceId) {
		getAccountService().login(phone, phoneCode, deviceId ,new LoginTokenCallback(this));
	}

	final void checkRegistration() {
		getAccountService().getUserProfile(new LoginSuccessCallback(this));
	}

	@Override
	protected void requestCode(String phone) {
		// Puts the base screen into its sending state before the request goes out, so the result
		// arrives through the inherited phoneCodeCallback.
		setCodeSending();
		getAccountService().sendActiveCode(phone, phoneCodeCallback);
	}

	@Override
	protected void verifyPhoneCode(String phone, String code) {
		// A box that has no boolean tag yet counts as agreed, because the default is true.
		boolean agreement = BooleanUtils.getBoolean(agreeCheckBox.getTag(R.id.tag_boolean), true);
		if (!agreement) {
			getActivityHelper().showUiToastById(R.string.text_tips_check_lience_privacy);
			return;
		}

		getActivityHelper().showProgressById(R.string.text_loading);

		// Login needs a device id, so a device without one is registered first and the phone and
		// code are kept in the callback.
		if (getDeviceInfo().isDeviceIdEmpty()) {
			LoginRequestCallback callback = new LoginRequestCallback(this, phone, code);
			getDeviceInfo().registerDevice(callback);
		} else {
			loginWithPhone(phone, code, getDeviceInfo().deviceId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViewById(R.id.login_label).setVisibility(View.VISIBLE);
		findViewById(R.id.login_reg_agree_layout).setVisibility(View.VISIBLE);
		getNavBar().navLeftText.setVisibility(View.INVISIBLE);

		TextView privacyView = (TextView) findViewById(R.id.text_2);
		agreeCheckBox = (ImageView) findViewById(R.id.reg_agree);
		// Underlines the privacy text so it reads as a link; the flags replace any paint flags
		// already set.
		privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		privacyView.setOnClickListener(privacyClickListener);

		findViewById(R.id.login_reg_agree_layout).setOnClickListener(agreeLayoutClickListener);

	}

	@Override
	protected int getTransitionType() {
		return 1;
	}
}
