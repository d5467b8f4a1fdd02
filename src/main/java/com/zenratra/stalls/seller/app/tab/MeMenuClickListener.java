/*
 * Routes taps on the Me tab's menu rows to their screens and runs the logout flow. Logout takes
 * two steps: confirmLogout shows a dialog, and its OK button calls logout through
 * LogoutConfirmListener. logout then ends the session, opens the login screen and closes the tab.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.LoginActivity;
import com.zenratra.stalls.seller.app.me.LoginAccountSettingsActivity;
import com.zenratra.stalls.seller.app.me.MeProfileActivity;
import com.zenratra.stalls.seller.app.me.MyCustomersActivity;
import com.zenratra.stalls.seller.app.me.TradePasswordPhoneValidateActivity;
import com.zenratra.stalls.seller.app.me.TradePasswordSettingsActivity;
import com.zenratra.stalls.seller.util2.ActivityHelper;

class MeMenuClickListener implements View.OnClickListener {
    final TabViewMeActivity activity;

    MeMenuClickListener(TabViewMeActivity activity) {
        this.activity = activity;
    }

    void logout() {
        activity.getCurrentUser().logout();

        activity.getCurrentUser().clear();

        // The user is logged out and cleared before LoginActivity starts. The intent uses the host
        // activity as its context, which for this tab is its parent.
        Intent loginIntent = new Intent(activity.getHostActivity(), LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.getActivityHelper().showUiToastById(R.string.tips_logout_successful);
        activity.finish();
    }

    void confirmLogout() {
        // The dialog is built on the host (parent) activity rather than on this embedded tab
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getHostActivity());
        builder.setMessage(R.string.confirm_logout);
        builder.setNegativeButton(R.string.text_cancel, ActivityHelper.cancelListener);
        builder.setPositiveButton(R.string.text_ok, new LogoutConfirmListener(this));
        // Touches outside the dialog do not dismiss it.
        builder.show().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profile_head) {// 用户资料
            activity.startActivity(new Intent(activity, MeProfileActivity.class));
        } else if (id == R.id.my_customers) {// 我的客户
            activity.startActivity(new Intent(activity, MyCustomersActivity.class));
        } else if (id == R.id.login_account_settings) {// 登陆账号设置
            activity.startActivity(new Intent(activity, LoginAccountSettingsActivity.class));
        } else if (id == R.id.trade_password_settings) {// 交易密码设置
            // Users who already have a trade password go straight to its settings. Others first
            // validate by phone under request 218, and TabViewMeActivity opens the settings when
            // that returns RESULT_OK and the user then reports a password.
            if (activity.getCurrentUser().hasPaymentPWD) {
                Intent intent = new Intent(activity, TradePasswordSettingsActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, TradePasswordPhoneValidateActivity.class);
                activity.startActivityForResult(intent, 218);
            }
        } else if (id == R.id.about_us) {// 关于我们
            activity.getActivityHelper().checkUpdate(true);
        } else if (id == R.id.customer_tel) {
            // The dialled number comes from the same string resource that is shown in the customer
            // tel row.
            String tel = activity.getString(R.string.text_me_customer_tel_number);
            activity.getActivityHelper().dial(tel);
        } else if (id == R.id.logout) {// 退出
            confirmLogout();
        }
    }
}
