/*
 * Collects a name for an account being bound as a sub-account of the signed-in user. The user ID
 * comes from the launch intent, and a missing extra reads as 0 and ends the screen.
 * ButtonEnableWatcher ties the Next button's enabled state to the name field. Clicks go to a
 * BindAccountNameClickListener built with this activity, which can read inputName and userId.
 */
package com.zenratra.stalls.seller.app.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.ButtonEnableWatcher;

public class BindOtherAccountInputNameActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_bind_other_account_input_name);
        super.onCreate(savedInstanceState);

        userId = getIntent().getLongExtra("extra_longUserId", 0L);
        if (userId == 0) {
            finish();
        }

        inputName = (EditText) findViewById(R.id.input_name);
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(nextClickListener);

        ButtonEnableWatcher.attach(nextButton, inputName);

        // 设置 Title
        getNavBar().titleLabel.setText(R.string.text_me_bind_new_account);
        getNavBar().showBackButton();
    }

    EditText inputName;
    private Button nextButton;
    private final View.OnClickListener nextClickListener = new BindAccountNameClickListener(this);
    long userId;
}
