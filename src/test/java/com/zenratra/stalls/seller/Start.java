/*
 * Runs the app from its launcher screen and prints what it reaches instead of checking anything.
 * The launcher is built, five one-second steps of its timed work are run, any screen it started is
 * named, and the visible texts are printed by walking its view tree.
 */
package com.zenratra.stalls.seller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.stalls.seller.app.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The start (README): brings the stand-in server up, launches the launcher activity in
 * Robolectric, lets its timed steps run and prints the screen it reaches. Not a test; run it with
 * -Dtest=Start.
 */
public class Start extends AppTestBase {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		for (int i = 0; i < 5; i++) {
			// Each second of Robolectric time runs the launcher's timed steps that fall due within
			// it; await(() -> true) returns at once because its condition already holds.
			elapse(1000);
			await(() -> true);
		}
		android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		// Only the first pending start is printed; the screen printed below is still the launcher,
		// since nothing here builds the one it started.
		if (next != null) {
			System.out.println("Started: " + next.getComponent().getClassName());
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Returning here skips a hidden view's whole subtree; only views whose text isn't empty
		// are printed, each marked with its class name.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
