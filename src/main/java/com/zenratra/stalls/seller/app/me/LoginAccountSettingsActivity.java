/*
 * Lists the sub-accounts bound to the signed-in user and lets the user add or remove one. onCreate
 * hides the list, shows the main account and requests the sub-account list with a
 * LoginAccountListCallback. accountList holds the AccountItem rows, and refreshAccountViews
 * rebuilds the layout from it and fades the list in the first time. A bind screen returning on
 * request code 210 with a nonzero user ID and a phone number appends a row. Each AccountItem
 * inflates its own row once and asks for confirmation in a dialog before deleteSubAccount.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.ActivityHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 账号设置界面
 *
 */
public class LoginAccountSettingsActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_login_attach_account_settings);
        super.onCreate(savedInstanceState);

        // Set to true so that fetchAccounts takes its dismissLoading branch once on the first
        // load.
        loadingPending = true;
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        mainAccountText = (TextView) findViewById(R.id.text_main_account);
        addButton = findViewById(R.id.button_add);

        getNavBar().titleLabel.setText(R.string.text_me_login_account_settings);
        getNavBar().showBackButton();

        scrollView.setVisibility(View.GONE);
        // Clearing both the views and accountList keeps them in step before any rows arrive.
        contentLayout.removeAllViews();
        accountList.clear();
        mainAccountText.setText(getCurrentUser().userAccount);

        addButton.setOnClickListener(addClickListener);

        fetchAccounts();
    }

    private final void fetchAccounts() {
        // Only the first call after onCreate takes this branch, because the flag is cleared here.
        if (loadingPending) {
            getActivityHelper().dismissLoading();
            loadingPending = false;
        }

        getAccountService().getSubAccountList(new LoginAccountListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 210) {
            if (resultCode == Activity.RESULT_OK) {
                String phoneNumber = data.getStringExtra("result_StringPhoneNumber");
                long userId = data.getLongExtra("result_longUserId", 0L);
                String userName = data.getStringExtra("result_stringUserName");
                // A result without a user ID (default 0) or with an empty phone number is ignored.
                if (userId != 0 && StringUtils.isNotEmpty(phoneNumber)) {
                    accountList.add(new AccountItem(userId, phoneNumber, userName));
                    refreshAccountViews();
                }
            }
        }
    }

    public final void refreshAccountViews() {
        // Removes every row and adds one back per item, so the layout matches accountList. Each
        // item reuses its cached row view.
        contentLayout.removeAllViews();
        if (this.accountList != null) {
            for (AccountItem item : accountList) {
                contentLayout.addView(item.getItemView());
            }
        }

        // Only the first refresh animates; later calls find the list already visible.
        if (scrollView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        }
    }

    private TextView mainAccountText;
    private ScrollView scrollView;
    private ViewGroup contentLayout;
    final ArrayList<AccountItem> accountList = new ArrayList<AccountItem>();
    private View addButton;
    private final android.view.View.OnClickListener addClickListener = new LoginAccountBindClickListener(this);
    private boolean loadingPending = false;


    /**
     * One row in the list: it holds a sub-account's user ID and account text, inflates its row
     * view lazily and handles the log-off button.
     */
    class AccountItem implements View.OnClickListener {

        public AccountItem(long userId, String account, String userName) {
            this.userId = userId;
            this.account = account;
        }

        /**
         * Built from one JSON entry; an empty object leaves userId at 0 and account null.
         */
        public AccountItem(JSONObject object) {
            if (JSONUtils.isNotEmpty(object)) {
                userId = object.optLong("userID");
                account = object.optString("userAccount");
            }
        }

        final void deleteAccount() {
            getActivityHelper().showProgressById(R.string.text_deleting);
            getAccountService().deleteSubAccount(userId, new LogoffCallback(this));
        }

        public final View getItemView() {
            // Inflated once and cached; later calls only set the text and listener again.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_stalls_other_account, null);
                accountText = (TextView) itemView.findViewById(R.id.text_other_account);
                logoffButton = (Button) itemView.findViewById(R.id.button_logoff);
            }

            accountText.setText(account);
            logoffButton.setOnClickListener(this);

            return itemView;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_logoff) {
                // Confirmation comes before any request; the positive button hands this item to
                // LogoutDialogClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                builder.setMessage("确定注销此账号吗？");
                builder.setNegativeButton(R.string.text_cancel, ActivityHelper.cancelListener);
                builder.setPositiveButton(R.string.text_ok, new LogoutDialogClickListener(this));
                AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
            }
        }

        View itemView;
        TextView accountText;
        Button logoffButton;
        String account;
        long userId;
        final LoginAccountSettingsActivity activity = LoginAccountSettingsActivity.this;
    }
}
