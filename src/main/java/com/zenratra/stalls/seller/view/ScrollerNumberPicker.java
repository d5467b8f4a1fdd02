/*
 * Custom View that draws a list of strings as a scrolling wheel and turns vertical drags into a
 * selection. A single offset drives both drawing and selection: onTouchEvent moves and clamps it,
 * rounds it to an index for the listener, and onDraw places every item relative to it. setData and
 * setDefault set the offset directly and never call the listener.
 */
package com.zenratra.stalls.seller.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenratra.stalls.seller.R;

import java.util.ArrayList;

/**
 * Vertical wheel of texts. The item in the middle band is the selected one; dragging moves the
 * wheel, and letting go settles it on the nearest item and reports that item to the
 * OnSelectListener.
 */
public class ScrollerNumberPicker extends View {

	public interface OnSelectListener {
		/** The item in the middle band while the wheel is being dragged */
		void onSelecting(int selectedIndex, String content);

		/** The item the wheel settled on */
		void onSelected(int selectedIndex, String content);
	}

	private final ArrayList<String> data = new ArrayList<String>();
	private OnSelectListener onSelectListener;

	private int normalTextColor;
	private float normalTextSize;
	private int selectedTextColor;
	private float selectedTextSize;
	/** 每一项的高度 */
	private float unitHeight;
	/** 显示的项数 */
	private int itemNumber;
	/** 上下遮罩的高度 */
	private float maskHeight;
	/** 不允许停在空项上 */
	private boolean noEmpty;
	/** 是否可以滑动 */
	private boolean isEnable;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Paint maskPaint = new Paint();

	/**
	 * Index of the item in the middle band; every method that changes offset also sets this to
	 * offset / unitHeight rounded.
	 */
	private int selected;
	/** How far the wheel is scrolled, in pixels; the selected item sits at selected * unitHeight */
	private float offset;
	private float lastY;

	public ScrollerNumberPicker(Context context) {
		this(context, null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		final float density = getResources().getDisplayMetrics().density;
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		normalTextColor = a.getColor(R.styleable.NumberPicker_normalTextColor, 0xff999999);
		normalTextSize = a.getDimension(R.styleable.NumberPicker_normalTextSize, 14 * density);
		selectedTextColor = a.getColor(R.styleable.NumberPicker_selecredTextColor, 0xff000000);
		selectedTextSize = a.getDimension(R.styleable.NumberPicker_selecredTextSize, 18 * density);
		// Each dimension default is in dp scaled by density; with density 2 an item is 80 px tall
		// and the default five items make a 400 px wheel.
		unitHeight = a.getDimension(R.styleable.NumberPicker_unitHight, 40 * density);
		itemNumber = a.getInt(R.styleable.NumberPicker_itemNumber, 5);
		final int lineColor = a.getColor(R.styleable.NumberPicker_lineColor, 0xffcccccc);
		maskHeight = a.getDimension(R.styleable.NumberPicker_maskHight, 40 * density);
		noEmpty = a.getBoolean(R.styleable.NumberPicker_noEmpty, false);
		isEnable = a.getBoolean(R.styleable.NumberPicker_isEnable, true);
		a.recycle();

		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(density);
		maskPaint.setColor(0xb0ffffff);
	}

	public void setData(ArrayList<String> data) {
		this.data.clear();
		if (data != null) {
			this.data.addAll(data);
		}
		// The selection goes back to the first item without telling the listener.
		selected = 0;
		offset = 0;
		invalidate();
	}

	/**
	 * Puts the wheel on the given item without telling the listener.
	 */
	public void setDefault(int index) {
		// Out-of-range indexes, including any index on empty data, leave the wheel where it is.
		if (index < 0 || index >= data.size()) {
			return;
		}
		selected = index;
		offset = index * unitHeight;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public int getSelected() {
		return selected;
	}

	public String getSelectedText() {
		if (selected < 0 || selected >= data.size()) {
			return "";
		}
		return data.get(selected);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is asked for as itemNumber rows; resolveSize lets an exact or smaller at-most
		// spec win, while width takes whatever the parent offers.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemNumber * unitHeight), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Ignoring every event while disabled or empty also keeps the data.get calls below from
		// running on an empty list.
		if (!isEnable || data.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Returning true on down is what makes the view receive the move and up events that
			// follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging down brings earlier items into the middle.
			offset -= event.getY() - lastY;
			lastY = event.getY();
			// Clamped to the first and last item: with five items of 40 px the offset stays within
			// 0 to 160, and an offset of 70 rounds to index 2.
			offset = Math.max(0, Math.min(offset, (data.size() - 1) * unitHeight));
			final int index = Math.round(offset / unitHeight);
			if (index != selected) {
				selected = index;
				if (onSelectListener != null) {
					onSelectListener.onSelecting(selected, data.get(selected));
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The nearest item wins; the offset is then snapped to it so the chosen item sits
			// exactly in the middle.
			selected = Math.round(offset / unitHeight);
			if (noEmpty) {
				selected = nearestNotEmpty(selected);
			}
			offset = selected * unitHeight;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.onSelected(selected, data.get(selected));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The item closest to index whose text is not empty, or index itself when all are empty.
	 */
	private int nearestNotEmpty(int index) {
		// Checks the lower index first at each distance, so between two equally near items the
		// earlier one wins; with items "", "a", "", "b" and index 2 the result is 1.
		for (int d = 0; d < data.size(); d++) {
			if (index - d >= 0 && data.get(index - d).length() > 0) {
				return index - d;
			}
			if (index + d < data.size() && data.get(index + d).length() > 0) {
				return index + d;
			}
		}
		return index;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float width = getWidth();
		final float height = getHeight();
		final float centerY = height / 2;

		for (int i = 0; i < data.size(); i++) {
			// Item i sits i units below the centre line, shifted up by the offset, so the selected
			// item lands on centerY.
			final float itemY = centerY + i * unitHeight - offset;
			if (itemY < -unitHeight || itemY > height + unitHeight) {
				continue;
			}
			if (i == selected) {
				textPaint.setColor(selectedTextColor);
				textPaint.setTextSize(selectedTextSize);
			} else {
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(normalTextSize);
			}
			final Paint.FontMetrics metrics = textPaint.getFontMetrics();
			// Subtracting half of ascent plus descent moves the baseline so the text is centred
			// vertically on itemY.
			canvas.drawText(data.get(i), width / 2, itemY - (metrics.ascent + metrics.descent) / 2, textPaint);
		}

		// Lines around the middle band, and the masks fading the items above and below it.
		canvas.drawLine(0, centerY - unitHeight / 2, width, centerY - unitHeight / 2, linePaint);
		canvas.drawLine(0, centerY + unitHeight / 2, width, centerY + unitHeight / 2, linePaint);
		canvas.drawRect(0, 0, width, maskHeight, maskPaint);
		canvas.drawRect(0, height - maskHeight, width, height, maskPaint);
	}
}
