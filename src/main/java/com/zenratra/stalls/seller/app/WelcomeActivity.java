/*
 * Splash screen that hides its login button and, 800 ms after creation, runs WelcomeInitRunnable
 * on the inherited mainHandler. The login button, the listener and the two runnables each receive
 * this activity. initRunnable and enterRunnable are package-visible so other code can post them.
 */
package com.zenratra.stalls.seller.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

public class WelcomeActivity extends AbstractBaseActivity {

	@Override
	protected int getTransitionType() {
		return 1;
	}

	Button	                     loginButton;

	private final View.OnClickListener  loginClickListener = new WelcomeLoginClickListener(this);

	final Runnable initRunnable                   = new WelcomeInitRunnable(this);

	final Runnable enterRunnable                  = new WelcomeCheckRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.welcome);
		super.onCreate(savedInstanceState);

		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(loginClickListener);
		// The button starts hidden. Nothing in this class makes it visible again.
		loginButton.setVisibility(View.GONE);

		// Delays the first step by 800 ms after layout setup.
		mainHandler.postDelayed(initRunnable, 800);
	}

}
