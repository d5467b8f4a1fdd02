/*
 * EditText that limits input to six numeric password characters and paints its own boxes and dots
 * instead of the text.
 */
package com.zenratra.stalls.seller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password field drawn as a row of six boxes, with a dot in each box that holds a digit.
 * The digits themselves are never drawn.
 */
public class PasswordInputEditText extends EditText {
	private static final int LENGTH = 6;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputEditText(Context context) {
		this(context, null);
	}

	public PasswordInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The length filter is what keeps the count in onDraw at six or less, so no dot is drawn
		// past the last box.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setCursorVisible(false);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.LTGRAY);
		borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the typed characters themselves are never painted.
		final float width = getWidth();
		final float height = getHeight();
		final float boxWidth = width / LENGTH;
		final float half = borderPaint.getStrokeWidth() / 2;

		// Inset by half the stroke so the whole border line falls inside the view.
		canvas.drawRect(half, half, width - half, height - half, borderPaint);
		for (int i = 1; i < LENGTH; i++) {
			canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
		}

		// With a 360 by 60 px view each box is 60 wide and each dot has radius 10.
		final float radius = Math.min(boxWidth, height) / 6;
		final int count = getText().length();
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2, radius, dotPaint);
		}
	}
}
