/*
 * Custom View that records which of nine circles the finger touches and, on lift, either reports
 * the pattern or checks it. Touch events build an ordered path of node indexes, onDraw paints that
 * path and the circles from the same geometry helpers, and the wrong flag set by a failed check
 * colours the path until the next touch or clearPath.
 */
package com.zenratra.stalls.seller.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bellatro.android.util.MD5;

import java.util.ArrayList;

/**
 * 3x3 pattern lock drawn by touch. The nodes are numbered 1 to 9 row by row, and a drawn pattern is
 * the string of the nodes it passed, in order, e.g. "1235". When setting, the pattern goes to
 * onGestureComplete; when verifying, its MD5 is compared with the given password and a match calls
 * onGestureMatched, a mismatch onGestureError.
 */
public class GestureDrawView extends View {

	public interface GestureCallback {
		/** A pattern was drawn while setting one */
		void onGestureComplete(String psw);

		/** The pattern drawn matched the password */
		void onGestureMatched();

		/** The pattern drawn did not match the password */
		void onGestureError();
	}

	private static final int COLOR_NORMAL = 0xffbbbbbb;
	private static final int COLOR_SELECTED = 0xff2d9cdb;
	private static final int COLOR_WRONG = 0xffeb5757;

	private final boolean isVerify;
	private final String password;
	private final GestureCallback callback;

	/** Nodes passed so far, 0 to 8 */
	private final ArrayList<Integer> path = new ArrayList<Integer>();
	private boolean wrong;
	private float touchX;
	private float touchY;
	private boolean touching;

	private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GestureDrawView(Context context, boolean isVerify, String password, GestureCallback callback) {
		super(context);
		this.isVerify = isVerify;
		this.password = password;
		this.callback = callback;

		final float density = getResources().getDisplayMetrics().density;
		nodePaint.setStrokeWidth(2 * density);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	private float cellSize() {
		// The grid is square, so the shorter side decides each cell's size.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float nodeX(int node) {
		// The first term centres the grid in the longer direction. For a 300 by 400 view the cell
		// is 100, so node 5 sits at x 250 and y 200.
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (node % 3 + 0.5f);
	}

	private float nodeY(int node) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (node / 3 + 0.5f);
	}

	/**
	 * Clears the drawn pattern.
	 */
	void clearPath() {
		path.clear();
		wrong = false;
		touching = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch always starts a fresh pattern and clears the wrong state of the last
			// one.
			path.clear();
			wrong = false;
			touching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// Lifting without touching any node reports nothing.
			if (!path.isEmpty()) {
				final StringBuilder code = new StringBuilder();
				for (Integer node : path) {
					// Indexes are 0-based, so 1 is added; nodes 0, 1, 4 give "125".
					code.append(node + 1);
				}
				if (!isVerify) {
					callback.onGestureComplete(code.toString());
				} else if (MD5.getMD5(code.toString()).equals(password)) {
					callback.onGestureMatched();
				} else {
					wrong = true;
					callback.onGestureError();
				}
			}
			invalidate();
			return true;
		default:
			// Any other action, such as cancel, throws the pattern away.
			clearPath();
			return true;
		}
		// The node under the finger joins the pattern the first time it is touched.
		final float radius = cellSize() * 0.3f;
		for (int node = 0; node < 9; node++) {
			if (!path.contains(node) && Math.hypot(touchX - nodeX(node), touchY - nodeY(node)) <= radius) {
				path.add(node);
			}
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float radius = cellSize() * 0.3f;
		// Path lines and touched circles share one colour, the wrong colour after a failed check.
		final int pathColor = wrong ? COLOR_WRONG : COLOR_SELECTED;

		linePaint.setColor(pathColor);
		for (int i = 1; i < path.size(); i++) {
			canvas.drawLine(nodeX(path.get(i - 1)), nodeY(path.get(i - 1)), nodeX(path.get(i)), nodeY(path.get(i)),
					linePaint);
		}
		// The line to the finger is drawn only during a touch that has already reached a node.
		if (touching && !path.isEmpty()) {
			final int last = path.get(path.size() - 1);
			canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
		}

		for (int node = 0; node < 9; node++) {
			if (path.contains(node)) {
				nodePaint.setColor(pathColor);
				nodePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(nodeX(node), nodeY(node), radius, nodePaint);
				nodePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(nodeX(node), nodeY(node), radius / 3, nodePaint);
			} else {
				nodePaint.setColor(COLOR_NORMAL);
				nodePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(nodeX(node), nodeY(node), radius, nodePaint);
			}
		}
	}
}
