/*
 * Asks a newly logged-in user for a name and saves it. The next button is wired to
 * NameSubmitClickListener, which receives this activity and can read nameInput.
 * ButtonEnableWatcher is attached to the button and the input. submitName shows progress and hands
 * the save result to SaveInfoCallback.
 */
package com.zenratra.stalls.seller.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.ButtonEnableWatcher;

public class PerfectInformationActivity extends AbstractBaseActivity {

    EditText                    nameInput;
    private Button              nextButton;

    private final View.OnClickListener  nextClickListener  = new NameSubmitClickListener(this);

    /**
     * Only the name comes from this screen. The other two arguments to saveUserProfile are always
     * an empty string and -1.
     */
    final void submitName(String name) {
        getActivityHelper().showProgressById(R.string.text_saveing);

        getAccountService().saveUserProfile("" ,name, -1 ,new SaveInfoCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.reg_perfect_information);
        super.onCreate(savedInstanceState);

        nameInput     = (EditText) findViewById(R.id.input_name);
        nextButton    = (Button) findViewById(R.id.button_next);

        nextButton.setOnClickListener(nextClickListener);

        ButtonEnableWatcher.attach(nextButton, nameInput);
        getNavBar().titleLabel.setText(R.string.text_login_perfect_information);
    }

    @Override
    protected int getTransitionType() {
        return 1;
    }
}
