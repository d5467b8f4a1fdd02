/*
 * Base screen for entering a phone number and a verification code; subclasses supply the title,
 * next-button text, code request and verification. onCreate sets this layout before calling the
 * parent onCreate and hides the agreement views. It routes both buttons to one click listener and
 * attaches a ButtonEnableWatcher to the next button and both inputs. setCodeSending blocks the
 * code button during a request, and phoneCodeCallback is exposed as a GetCodeCallback over this
 * activity.
 */
package com.zenratra.stalls.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.util2.ButtonEnableWatcher;

/**
 * 输入手机号和验证码进行校验的抽象Activity
 * 
 */
public abstract class AbstractCheckInputPhoneCodeValidateActivity extends
		AbstractBaseActivity {

	/**
	 * A single listener built on this activity serves both getCodeButton and nextButton.
	 */
	private final View.OnClickListener clickListener = new PhoneCodeClickListener(
			this);

	/** 输入手机号 */
	protected EditText phoneInput;

	/** 输入验证码 */
	protected EditText codeInput;

	/** 验证码按钮 */
	protected Button getCodeButton;

	/** 下一步按钮 */
	protected Button nextButton;

	public final String getPhone() {
		// Returns trimmed text; phoneInput is only assigned once onCreate has run.
		return phoneInput.getText().toString().trim();
	}

	public final String getCode() {
		return codeInput.getText().toString().trim();
	}

	/**
	 * 获取标题
	 * 
	 * @return 标题文字
	 */
	protected String getTitleText() {
		return getString(R.string.text_loading);
	}

	/**
	 * 获取下一步按钮名称
	 * 
	 * @return 按钮名称
	 */
	protected String getButtonText() {
		return getString(R.string.text_loading);
	}

	/**
	 * 子类覆盖返回true时，手机号输入框的上边距置为0
	 * 
	 * @return true/false
	 */
	protected boolean shouldAdjustTopMargin() {
		return false;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.setContentView(R.layout.stalls_check_input_phone_code_validate);
		super.onCreate(savedInstanceState);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		codeInput = (EditText) findViewById(R.id.input_code);
		getCodeButton = (Button) findViewById(R.id.button_getcode);
		nextButton = (Button) findViewById(R.id.button_next);

		// 隐藏底部的协议
		findViewById(R.id.login_label).setVisibility(View.GONE);
		findViewById(R.id.login_reg_agree_layout).setVisibility(View.GONE);

		// The first getNavBar() call builds the NavBar here, after the layout is in place.
		getNavBar().titleLabel.setText(getTitleText());
		getNavBar().showBackButton();
		getCodeButton.setOnClickListener(clickListener);
		nextButton.setText(getButtonText());
		nextButton.setOnClickListener(clickListener);

		ButtonEnableWatcher.attach(nextButton, phoneInput, codeInput);
		// Zeroes only the phone cell's top margin; the cast requires that cell to sit in a
		// LinearLayout.
		if (shouldAdjustTopMargin()) {
			final View cellPhone = findViewById(R.id.cell_input_phone);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cellPhone
					.getLayoutParams();
			layoutParams.topMargin = 0;
			cellPhone.setLayoutParams(layoutParams);
		}
		// 加载照片上下文
		getActivityHelper();
	}

	/**
	 * 获取验证码时，将按钮置为获取中并禁用
	 */
	public void setCodeSending() {
		getCodeButton.setText(R.string.text_geting);
		// Shows the sending label and blocks repeat taps until something re-enables the button.
		getCodeButton.setEnabled(false);
	}

	protected abstract void verifyPhoneCode(final String phone,
			final String code);

	protected abstract void requestCode(final String phone);

	/**
	 * 请求获取验证码的回调
	 */
	public DelegatingCallback<ApiResponse> phoneCodeCallback = new GetCodeCallback(
			this);
}
