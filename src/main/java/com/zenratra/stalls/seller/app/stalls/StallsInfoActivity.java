/*
 * Main stall profile screen showing the name, description, address, first contact, logo, category
 * names and a picture grid. Each profile row opens an editor for a result: name 206, description
 * 207, address 208, contacts 209 and categories 225. onActivityResult then refreshes only that
 * row's text from getStallsInfo. Tapping the image row opens a gallery or camera chooser with
 * request code 101. onPhotoReady uploads the bitmap through getQiniuTokenStore with a photo type,
 * and PhotoUploadCallback carries the request code and bitmap on. Pictures are mirrored in a list
 * and in the grid adapter, which also ends with an add-picture placeholder, and the grid height is
 * recomputed after filling.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellatro.android.util.BitmapUtils;
import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.PictureAdapter;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.dialog.SimpleItemsDialog;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;

import java.util.ArrayList;

public class StallsInfoActivity extends AbstractBaseActivity implements View.OnClickListener {

    private ViewGroup nameGroup;

    private ViewGroup descGroup;

    private ViewGroup addressGroup;

    private ViewGroup contactGroup;

    private ViewGroup imageGroup;

    private ViewGroup categoryGroup;

    private TextView nameText;

    private TextView descText;

    private TextView addressText;

    private TextView contactText;

    private TextView categoryText;

    ImageView logoView;

    /**
     * Stall pictures without the add placeholder. The adapter receives these first, so grid
     * positions below the list size index this list directly, as deletePicture expects.
     */
    final ArrayList<PictureAdapterBean> pictures = new ArrayList<PictureAdapterBean>();

    private GridView pictureGrid;

    PictureAdapter pictureAdapter;

    private Button previewButton;

    PictureAdapterBean pendingPicture;
    
    /**
     * Category ids shown in categoryText. fillViews replaces this list with the one from
     * getCategoryIds, the category result updates it in place, and it is handed to the category
     * editor as its preselection.
     */
    private ArrayList<Integer> industryIds = new ArrayList<Integer>();

    private View.OnClickListener deletePictureListener = new PictureDeleteClickListener(this);

    private AdapterView.OnItemClickListener pictureClickListener = new PictureItemClickListener(this);

    private final View.OnClickListener previewListener = new StallsPreviewClickListener(this);

    /**
     * Sends the uploaded logo path to updateStore with every other field unset. The local bitmap
     * is passed to LogoUploadCallback.
     */
    final void uploadLogo(final String logoPath, final Bitmap logoBitmap) {
        getAccountService().updateStore(null, null, null, -1, logoPath, null,
                new LogoUploadCallback(this, logoBitmap));
    }

    /**
     * Looks up the picture id by grid position and passes the same position to the callback.
     */
    final void deletePicture(int position) {
        final PictureAdapterBean picture = pictures.get(position);
        getAccountService().deletePicture(picture.pictureId,
                new PictureDeleteCallback(this, position));
    }

    /**
     * Shows a round default logo first. When the stall has a logo URL, imageLoader then loads it
     * at 50 dp square into the same view, with the default as fallback.
     */
    private final void fillViews() {
        Bitmap logoDefaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_store_default_logo);
		Bitmap logoBitmap = BitmapUtils.toRoundBitmap(logoDefaultBitmap);
		logoView.setImageBitmap(logoBitmap);
		if (StringUtils.isNotEmpty(getStallsInfo().logo)) {
			final int width = DisplayUtil.dip2px(50,
					getResources().getDisplayMetrics().density);
			final int height = DisplayUtil.dip2px(50,
					getResources().getDisplayMetrics().density);
			imageLoader.get(getStallsInfo().logo, createImageListener(logoView,
					R.drawable.icon_store_default_logo), width, height);
		}
		nameText.setText(getStallsInfo().storeTitle);
		descText.setText(getStallsInfo().storeDesc);
		// The raw address set here is always replaced below: by the full area name plus the
		// address when an address exists, or by the no-address tip otherwise.
		addressText.setText(getStallsInfo().address);
		if (StringUtils.isNotEmpty(getStallsInfo().address)) {
			addressText.setText(getStallsInfo().getFullAreaName() + " "
					+ getStallsInfo().address);
		}else {
			addressText.setText(getString(R.string.text_stalls_tips_no_store_address));
		}
		// Falls back to the current user's account when the stall has no first contact.
		String contactTextStr = StringUtils.isEmpty(getStallsInfo().getFirstContact()) ? getCurrentUser().userAccount
				: getStallsInfo().getFirstContact();
		contactText.setText(contactTextStr);

		pictures.clear();
		final ArrayList<PictureAdapterBean> beans = getStallsInfo().getPictures();
		pictures.addAll(beans);

		// 显示经营类目
		industryIds = getStallsInfo().getCategoryIds();
		if(industryIds != null && !industryIds.isEmpty()) {
			categoryText.setText(CategoryRepository.joinCategoryNames(industryIds));
		}

		// The placeholder is added after the pictures, so the add-picture cell is always the last
		// grid item.
		this.pictureAdapter.clear();
		this.pictureAdapter.addItems(pictures);
		this.pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
		this.pictureAdapter.notifyDataSetChanged();
		adjustPictureGridHeight();
	}

    @Override
    public void onPhotoReady(int requestCode, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        getActivityHelper().showProgressById(R.string.text_saveing);
        // 上传头像,档口LOGO
        int photoType = 6;
        // Request code 101 maps to photo type 6 and 102 to type 7. Any other code keeps the
        // default 6.
        if (requestCode == 101) {
            photoType = 6;
        } else if (requestCode == 102) {
            photoType = 7;
        }

        getQiniuTokenStore().uploadBitmap(bitmap, photoType,
                new PhotoUploadCallback(this, requestCode, bitmap));
    }

    /**
     * Registers an uploaded picture path with the store and hands both the path and the bitmap to
     * PictureUploadCallback.
     */
    public void uploadPicture(final String picturePath, final Bitmap pictureBitmap) {
        getAccountService().uploadStoreImage(picturePath,
                new PictureUploadCallback(this, picturePath, pictureBitmap));
    }

    /**
     * Offers two choices, gallery and capture, and passes requestCode on to the choice listener.
     */
    void showPhotoChooser(int requestCode) {
        // 选择编辑个人头像
        new SimpleItemsDialog(getHostActivity())
                .setItems(new String[] { getString(R.string.text_take_photo_from_gallery),
                        getString(R.string.text_capture_photo) },
                        new PhotoSourceChoiceListener(this, requestCode))
                .show();
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, whatever was or was not edited.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the ones used in onClick. Each branch acts only on RESULT_OK
        // and rereads the value from getStallsInfo.
        if (requestCode == 206) {
            // name
            if (resultCode == RESULT_OK) {
                nameText.setText(getStallsInfo().storeTitle);
            }
        } else if (requestCode == 207) {
            if (resultCode == RESULT_OK) {
                descText.setText(getStallsInfo().storeDesc);
            }
        } else if (requestCode == 208) {
            if (resultCode == RESULT_OK) {
                // The address is shown alone first, then prefixed with the province, city and
                // district names separated by spaces when all three names are non-empty. With no
                // address, the tip text is shown.
                if (StringUtils.isNotEmpty(getStallsInfo().address)) {
                    addressText.setText(getStallsInfo().address);
    				if (StringUtils.isNotEmpty(getStallsInfo().getGrandParentArea().name,
    						getStallsInfo().getParentArea().name, getStallsInfo().getArea().name)) {
    					addressText.setText(getStallsInfo().getGrandParentArea().name + " "
    							+ getStallsInfo().getParentArea().name + " "
    							+ getStallsInfo().getArea().name + " "
    							+ getStallsInfo().address);
    				}
                }else {
    				addressText.setText(getString(R.string.text_stalls_tips_no_store_address));
    			}
            }
        } else if (requestCode == 209) {
            if (resultCode == RESULT_OK) {
                // add contacts
                String textStr = StringUtils.isEmpty(getStallsInfo().getFirstContact()) ? getCurrentUser().userAccount
                        : getStallsInfo().getFirstContact();
                contactText.setText(textStr);
            }
        } else if (requestCode == 225) {
            if (resultCode == RESULT_OK) {
            	// The new ids replace industryIds in place. The label is reset even when the
            	// returned list is null or empty.
            	final ArrayList<Integer> categoryIds = data.getIntegerArrayListExtra("result_stringChoosedIndustry");
            	industryIds.clear();
                if (categoryIds != null && !categoryIds.isEmpty()) {
                	industryIds.addAll(categoryIds);
                }
                categoryText.setText(CategoryRepository.joinCategoryNames(industryIds));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each row id maps to one editor and one request code, and onActivityResult switches on
        // those codes.
        if (viewId == R.id.stalls_viewGroup_name) {
            // 编辑档口名称
            startActivityForResult(new Intent(this, StallsEditNameActivity.class), 206);

        } else if (viewId == R.id.stalls_viewGroup_desc) {
            // 编辑档口简介
            startActivityForResult(new Intent(this, StallsEditDescActivity.class), 207);

        } else if (viewId == R.id.stalls_viewGroup_address) {
            // 编辑档口地址
            startActivityForResult(new Intent(this, StallsEditAddressActivity.class), 208);

        } else if (viewId == R.id.stalls_viewGroup_contact) {
            // 编辑联系人
            startActivityForResult(new Intent(this, StallsEditContactActivity.class), 209);

        } else if (viewId == R.id.stalls_viewGroup_image) {
            // 设置头像
            showPhotoChooser(101);
        } else if (viewId == R.id.stalls_viewGroup_category) {
            // 主营类目 category
            final Intent categoryIntent = new Intent(getHostActivity(), StallsIndustryCategoryActivity.class);
            // The current ids go out under "extra_stringChoosedIndustry", and the editor's result
            // is read back under "result_stringChoosedIndustry".
            categoryIntent.putIntegerArrayListExtra("extra_stringChoosedIndustry", industryIds);
            startActivityForResult(categoryIntent, 225);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_info);
        super.onCreate(savedInstanceState);

        nameGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_name);
        descGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_desc);
        addressGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_address);
        contactGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_contact);
        imageGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_image);
        categoryGroup = (ViewGroup)findViewById(R.id.stalls_viewGroup_category);
        nameText = (TextView)findViewById(R.id.stalls_name);
        descText = (TextView)findViewById(R.id.stalls_desc);
        addressText = (TextView)findViewById(R.id.stalls_address);
        contactText = (TextView)findViewById(R.id.stalls_contact);
        logoView = (ImageView)findViewById(R.id.stalls_image);
        pictureGrid = (GridView)findViewById(R.id.gridview);
        previewButton = (Button)findViewById(R.id.button_preview);
        categoryText = (TextView)findViewById(R.id.stalls_category);
        imageGroup.setOnClickListener(this);
        nameGroup.setOnClickListener(this);
        descGroup.setOnClickListener(this);
        addressGroup.setOnClickListener(this);
        contactGroup.setOnClickListener(this);
        categoryGroup.setOnClickListener(this);

        previewButton.setOnClickListener(previewListener);
        // The adapter must exist before fillViews, which clears and fills it.
        pictureAdapter = new PictureAdapter(this, pictureGrid);
        pictureAdapter.setDeleteClickListener(deletePictureListener);
        pictureGrid.setOnItemClickListener(pictureClickListener);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnTouchListener(new MoveTouchListener(this));
        // 设置标题
        getNavBar().titleLabel.setText(R.string.text_stalls_edit_info);
        getNavBar().showBackButton();

        fillViews();
    }

    /**
     * Derives a square cell size as (screen width minus 30 dp) / 4. For example, if the screen is
     * 1080 px wide and 30 dp converts to 90 px, the cell is 990 / 4 = 247 px. More than four
     * adapter items, placeholder included, give two rows minus 10 dp; otherwise the grid is one
     * row tall. With zero padding and 10 dp at 30 px, two rows are 494 - 30 = 464 px. Counts above
     * eight still get the two-row height. When the cell width is not positive, the params are set
     * back unchanged.
     */
    public void adjustPictureGridHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pictureGrid.getLayoutParams();
        int gridItemWidth = DisplayUtil.dip2px(15 * 2, getResources().getDisplayMetrics().density);
        gridItemWidth = (getResources().getDisplayMetrics().widthPixels - gridItemWidth) / 4;
        if (gridItemWidth > 0) {
            // adjust height
            if (pictureAdapter.getCount() > 4) {
                params.height = gridItemWidth * 2 + pictureGrid.getPaddingTop()
                        + pictureGrid.getPaddingBottom()
                        - DisplayUtil.dip2px(10, getResources().getDisplayMetrics().density);
            } else {
                params.height = gridItemWidth + pictureGrid.getPaddingTop()
                        + pictureGrid.getPaddingBottom();
            }
        }
        pictureGrid.setLayoutParams(params);
    }
}
