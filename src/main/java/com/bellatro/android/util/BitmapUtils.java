package com.bellatro.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 图片工具：圆形裁剪、二维码生成、分享缩略图。
 */
public final class BitmapUtils {

	/** Longest side of a share thumbnail, in pixels. */
	private static final int THUMB_SIZE = 150;

	/** Share thumbnails must stay under 32 KB. */
	private static final int THUMB_MAX_BYTES = 32 * 1024;

	private BitmapUtils() {
	}

	/**
	 * The centred square of the bitmap cut to a circle, transparent outside it. Null gives null.
	 */
	public static Bitmap toRoundBitmap(final Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final int side = Math.min(width, height);
		final int left = (width - side) / 2;
		final int top = (height - side) / 2;

		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, side, side), paint);
		return output;
	}

	/**
	 * A size x size black-on-white QR code of content; null when content is empty or cannot be
	 * encoded.
	 */
	public static Bitmap createQRCode(final String content, final int size) {
		if (content == null || content.length() == 0 || size <= 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		} catch (WriterException e) {
			LogUtils.printStackTrace(e);
			return null;
		}
		final int width = matrix.getWidth();
		final int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * JPEG thumbnail bytes of the bitmap, at most 150 px on its longest side and under 32 KB.
	 * Null for a null or recycled bitmap.
	 */
	public static byte[] getWxThumbData(final Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		Bitmap thumb = bitmap;
		final int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longest > THUMB_SIZE) {
			float scale = (float) THUMB_SIZE / longest;
			thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		}
		int quality = 90;
		byte[] data;
		do {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
			data = out.toByteArray();
			quality -= 10;
		} while (data.length >= THUMB_MAX_BYTES && quality > 0);
		if (thumb != bitmap) {
			thumb.recycle();
		}
		return data;
	}
}
