/*
 * Screen for trade-password settings, with a change-password row and a gesture-password switch,
 * both handled by TradePasswordSettingsClickListener. Results come back through onActivityResult:
 * 216 confirms removing the gesture password, 212 confirms setting one, and 219 delivers the
 * verified old password, which opens the new-password input with request code 218. gestureEnabled
 * holds the switch state; it is read from the stored gesture password in onCreate and drawn by
 * updateGestureViews.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

/**
 * 交易密码设置
 */
public class TradePasswordSettingsActivity extends AbstractBaseActivity {

	// View
	private View changePasswordCell;// 修改交易密码
	private View gesturePasswordCell;// 手势密码
	private ImageView gestureSwitchIcon;
	private TextView gesturePasswordText;

	// 操作响应
	private final View.OnClickListener clickListener = new TradePasswordSettingsClickListener(this);

	/**
	 * Package-visible so the click listener can choose between checking an existing gesture
	 * password and creating one.
	 */
	boolean gestureEnabled = false;

	/**
	 * 刷新界面
	 */
	private final void updateGestureViews() {
		// Black text with the open icon means on; light gray with the closed icon means off.
		if (gestureEnabled) {
			gesturePasswordText.setTextColor(getResources().getColor(R.color.black));
			gestureSwitchIcon.setImageResource(R.drawable.icon_switch_open);
		} else {
			gesturePasswordText.setTextColor(getResources().getColor(R.color.lightGray));
			gestureSwitchIcon.setImageResource(R.drawable.icon_switch_close);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 216) {
			// The gestureEnabled check makes a confirmation arriving while the switch is already
			// off do nothing.
			if (resultCode == RESULT_OK && gestureEnabled) {
				// 删除密码确认成功
				getGesturePassword().clearPassword();
				gestureEnabled = false;
				updateGestureViews();
			}
		} else if (requestCode == 212) {
			// Likewise, a setup result arriving while the switch is already on is ignored.
			if (resultCode == RESULT_OK && gestureEnabled == false) {
				// 手势密码设置成功！
				gestureEnabled = true;
				updateGestureViews();
			}
		} else if (requestCode == 219) {
			if (resultCode == RESULT_OK) {
				String oldPassword = data.getStringExtra("result_Password");// 获取旧密码
				// 跳转至新交易密码输入界面
				if (StringUtils.isNotEmpty(oldPassword)) {
					Intent intent = new Intent(getHostActivity(), TradePasswordInputActivity.class);
					intent.putExtra("extra_StringLableTitle", getString(R.string.text_me_modify_trade_password));// 修改交易密码
					intent.putExtra("extra_StringOldPassword", oldPassword);
					// This activity has no branch for 218, so that screen's result is not acted on
					// here.
					startActivityForResult(intent, 218);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.stalls_trade_password_settings);
		super.onCreate(savedInstanceState);

		// View
		changePasswordCell = findViewById(R.id.cell_change_password);
		gesturePasswordCell = findViewById(R.id.cell_gesture_password);
		gesturePasswordText = (TextView) findViewById(R.id.text_gesture_password);
		gestureSwitchIcon = (ImageView) findViewById(R.id.image_gesture_switch);

		// 初始化导航栏
		getNavBar().titleLabel.setText(R.string.text_me_trade_password_settings);// 交易密码设置
		getNavBar().showBackButton();

		// 事件处理
		changePasswordCell.setOnClickListener(clickListener);
		gesturePasswordCell.setOnClickListener(clickListener);

		// 初始化界面
		gestureEnabled = getGesturePassword().hasPassword();
		updateGestureViews();

		// 隐藏手势密码入口
		gesturePasswordCell.setVisibility(View.GONE);
	}

}
