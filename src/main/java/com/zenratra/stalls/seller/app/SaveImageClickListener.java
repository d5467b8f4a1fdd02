/*
 * Saves the bitmap of the photo page in view, first into the system media store. If that gives no
 * URI, it saves it as a JPEG file under external storage, and it shows a toast with the result.
 */
package com.zenratra.stalls.seller.app;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import uk.co.senab.photoview.PhotoView;

class SaveImageClickListener  implements OnClickListener{
	final LookImageActivity activity;
	
	SaveImageClickListener(LookImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		final int currentItem = activity.viewPager.getCurrentItem();
		final PhotoView imageView = activity.photoViews
				.get(currentItem);
		final String imageUrl = activity.imageUrls.get(currentItem);

		// The bitmap tag is set only once ImageLoadListener has loaded the image, so a tap before
		// that does nothing.
		if (imageView != null && imageView.getTag(R.id.tag_bitmap) != null) {
			Bitmap bitmap = (Bitmap) imageView
					.getTag(R.id.tag_bitmap);

			if (bitmap != null && !bitmap.isRecycled()) {
				// The name is the URL's last path part: a URL ending in /photos/cat.png gives
				// cat.png, and a URL with no slash is used whole because lastIndexOf gives -1.
				String bitmapName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
				String url = MediaStore.Images.Media.insertImage(
						activity.getContentResolver(), bitmap, bitmapName, "");

				if (StringUtils.isNotEmpty(url)) {
					Toast.makeText(activity, R.string.text_save_successful,
							Toast.LENGTH_SHORT).show();
				} else {
					// 如果 保存失败，则通过应用程序级别的方式进行保存
					bitmapName = "/exampleco/images/"
							+ (bitmapName.lastIndexOf(".") == -1 ? bitmapName
									+ ".jpg" : bitmapName);
					// A name without a dot was given .jpg, so cat became cat.jpg while cat.png
					// stayed as it was; the file goes in a fixed folder under external storage.
					String path = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + bitmapName;
					File imageFile = new File(path);
					imageFile.getParentFile().mkdirs();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// The bytes are always JPEG at quality 90, whatever extension the name
					// carries.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
					if (IOUtils.writeFile(imageFile, bos.toByteArray())) {
						Toast.makeText(activity,
								"已保存至手机sd卡 " + bitmapName,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity,
								R.string.text_save_failure,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
