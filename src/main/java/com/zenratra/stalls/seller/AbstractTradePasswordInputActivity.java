/*
 * Base screen for entering a trade password. It uses a fixed layout and titles the nav bar from
 * the intent extra or a default string. It hides the title and tips text and attaches a
 * PasswordTextWatcher to the input, and subclasses receive the result through onPasswordEntered.
 */
package com.zenratra.stalls.seller;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.widget.PasswordInputEditText;

public abstract class AbstractTradePasswordInputActivity extends AbstractBaseActivity {
	public PasswordInputEditText passwordInput;
	protected TextView titleView;
	protected TextView tipsView;
	protected String title;
	private final TextWatcher textWatcher = new PasswordTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the content view exists while the base class
		// initializes.
		super.setContentView(R.layout.stalls_trade_password_input);
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("extra_StringLableTitle");
		// A missing or empty extra falls back to the default title.
		if (StringUtils.isEmpty(title)) {
			title = getString(R.string.text_me_create_trade_password);
		}

		passwordInput = (PasswordInputEditText) findViewById(R.id.input_password);
		titleView = (TextView) findViewById(R.id.text_title);
		tipsView = (TextView) findViewById(R.id.text_tips);

		// 重设title
		getNavBar().titleLabel.setText(getTitleText());
		getNavBar().showBackButton();
		// 提示信息
		titleView.setVisibility(View.INVISIBLE);
		tipsView.setVisibility(View.INVISIBLE);

		passwordInput.addTextChangedListener(textWatcher);
	}

	public String getTitleText() {
		return title;
	}

	protected abstract void onPasswordEntered(final String password);

	// 获取输入的密码
	public final String getInputPassword() {
		// Leading and trailing whitespace is dropped.
		return passwordInput.getText().toString().trim();
	}
}
