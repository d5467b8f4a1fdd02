/*
 * Screen for creating or editing a product, which gathers name, unit, stock, supply type,
 * categories, attribute values, quantity price tiers and two picture sets, then publishes them
 * through the account service. onCreate reads the product id and sku from the intent: a positive
 * id loads the existing product, otherwise both picture grids start with only an add placeholder.
 * Child screens return pictures and category choices through onActivityResult, which updates the
 * shared lists and resizes the grids. Publishing relies on validateInput to copy the views into
 * fields and lists before submitProduct sends them.
 */
package com.zenratra.stalls.seller.app.product;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.PictureAdapter;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductEditActivity extends AbstractBaseActivity {

    long productId;//商品ID
    String sku;//商品

    String name;//商品名
    String description;//描述
    int stock;//库存
    /**
     * Defaults to 1, matching the first radio option; RadioClickListener switches it between 1 and
     * 0.
     */
    int supplyType = 1;
    /**
     * Passed as-is to publishProduct; the imageType local in onActivityResult is a separate
     * variable that picks which grid a returned picture joins.
     */
    int imageType = 0;
    String unit;//单位名称
    /**
     * Choices offered by showUnitDialog, in display order.
     */
    String[] units = { "\u7801", "\u7c73", "\u516c\u65a4" };
    private String tagsText;
    String[] tags;

    PictureAdapter pictureAdapter;
    PictureAdapter colorAdapter;
    EditText nameEdit;
    TextView unitText;
    EditText stockEdit;
    TextView categoryText;
    EditText labelEdit;
    private View radio1Layout;
    private View radio2Layout;
    ImageView radio1Image;
    ImageView radio2Image;
    private ViewGroup previewGroup;
    ArrayList<Integer> categoryIds = new ArrayList<Integer>();//分类ID
    ViewGroup attributeGroup;//属性组
    private ViewGroup addMoqGroup;
    ViewGroup moqGroup;
    /**
     * Number of tier rows in moqGroup, starting at 1 for the row already in the layout.
     * validateInput reads exactly this many children, so it must match the row count whenever rows
     * are added or removed.
     */
    int moqCount = 1;
    private GridView pictureGrid;
    private GridView colorGridView;

    /**
     * Cleared and refilled by validateInput from the tier rows.
     */
    ArrayList<QuantityPriceBean> quantityPrices = new ArrayList<QuantityPriceBean>();//商品批量价格
    /**
     * Cleared and refilled by validateInput, one entry per attribute row.
     */
    ArrayList<AttributeBean> attributes = new ArrayList<AttributeBean>();//商品属性
    /**
     * Pictures held for publishing; pictureAdapter shows the same beans followed by the add
     * placeholder.
     */
    ArrayList<PictureAdapterBean> pictures = new ArrayList<PictureAdapterBean>();//商品图片
    ArrayList<PictureAdapterBean> colorPictures = new ArrayList<PictureAdapterBean>();//商品色值图片

    /**
     * Queues an AttributeViewsRunnable on mainHandler so the attribute rows are built there from
     * the response.
     */
    public void postAttributes(ApiResponse response) {
        mainHandler.post(new AttributeViewsRunnable(this, response));
    }

    /**
     * Queues a ProductDataBinder on mainHandler so the loaded product is bound to the form there.
     */
    public void postProductData(JSONObject json) {
        mainHandler.post(new ProductDataBinder(this, json));
    }

    public View.OnClickListener addMoqListener = new AddMoqClickListener(this);
    public View.OnClickListener delMoqListener = new MoqRemoveClickListener(this);
    public View.OnClickListener publishListener = new SaveClickListener(this);
    public View.OnClickListener previewListener = new PreviewClickListener(this);
    public View.OnClickListener categoryListener = new IndustryCategoryClickListener(this);
    public View.OnClickListener unitListener = new UnitClickListener(this);
    public View.OnClickListener pictureRemoveListener = new PictureRemoveClickListener(this);
    public View.OnClickListener colorRemoveListener = new ColorPictureRemoveClickListener(this);
    public AdapterView.OnItemClickListener gridItemClickListener = new PictureItemClickListener(this);

    private final View.OnClickListener radioListener = new RadioClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A returned picture with a missing or empty byte array is ignored.
            case 215: {
                if (resultCode == RESULT_OK) {
                    byte[] imageBytes = data.getByteArrayExtra("extra_product_image_bitmap");
                    if (imageBytes != null && imageBytes.length > 0) {
                        String sku = data.getStringExtra("extra_product_image_sku");
                        String url = data.getStringExtra("extra_product_image_url");
                        int imageType = data.getIntExtra("extra_product_image_type", 0);
                        // Type 0 joins the main picture grid and type 1 the color grid; any other
                        // type is dropped.
                        if (imageType == 0) {
                            Bitmap bitmap = IOUtils.decodeBitmap(imageBytes);
                            PictureAdapterBean bean = new PictureAdapterBean(url, bitmap, sku);
                            pictures.add(bean);
                            // The add placeholder is kept as the last cell: it is removed, the new
                            // picture appended, then the placeholder appended again, so [A, +]
                            // becomes [A, B, +]. This relies on the placeholder already being
                            // last.
                            pictureAdapter.removeAt(pictureAdapter.getCount() - 1);
                            pictureAdapter.addItem(bean);
                            pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
                            pictureAdapter.notifyDataSetChanged();
                            // The grids have scrolling blocked, so their height is recomputed to
                            // show every row after each change.
                            adjustPictureGridHeight();
                        } else if (imageType == 1) {
                            Bitmap bitmap = IOUtils.decodeBitmap(imageBytes);
                            PictureAdapterBean bean = new PictureAdapterBean(url, bitmap, sku);
                            colorPictures.add(bean);
                            colorAdapter.removeAt(colorAdapter.getCount() - 1);
                            colorAdapter.addItem(bean);
                            colorAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
                            colorAdapter.notifyDataSetChanged();
                            adjustColorGridHeight();
                        }
                    }
                }
            } break;
            // A screen started with 217 returned OK, so this screen also finishes with OK for its
            // own caller.
            case 217: {
                if (resultCode == RESULT_OK) {
                    getActivityHelper().finishWithResultOk();
                }
            } break;
            case 225: {
                if (resultCode == RESULT_OK) {
                    // The chooser result replaces categoryIds entirely. A null or empty result
                    // leaves it empty, which validateInput later rejects, and loads no attributes.
                    ArrayList<Integer> categories = data.getIntegerArrayListExtra("result_stringChoosedIndustry");
                    categoryIds.clear();
                    if (categories != null && !categories.isEmpty()) {
                        categoryIds.addAll(categories);
                        loadCategoryAttributes();
                    }
                    categoryText.setText(CategoryRepository.joinCategoryNames(categoryIds));
                }
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists while the
        // base class does its own setup.
        setContentView(R.layout.product_edit);
        super.onCreate(savedInstanceState);
        getNavBar().titleLabel.setText(R.string.text_stalls_publish_product);
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_product_publish);
        getNavBar().navRightText.setOnClickListener(publishListener);//发布商品
        getNavBar().showBackButton();
        initViews();
        // A missing id defaults to 0, which selects new-product mode below; the sku is what
        // loadProduct queries by.
        productId = getIntent().getLongExtra("extra_product_id", 0L);
        sku = getIntent().getStringExtra("extra_product_sku");
        if (productId > 0) {
            getNavBar().titleLabel.setText(R.string.text_product_edit);//修改商品
            getNavBar().navRightText.setText(R.string.text_save);//保存
            loadProduct();//获取商品详情
        } else {
            // The guide shows only once, because the flag is stored right after the first display.
            if (!getUserGuidePrefs().getFlag("mProductReleaseSaveGudieIsShowned", false)) {
                showGuideDialog(R.layout.product_edit_guide);
                getUserGuidePrefs().setFlag("mProductReleaseSaveGudieIsShowned", true);
            }
            // A new product starts with only the add placeholder in each grid; picture results
            // then keep it at the end.
            pictureAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            pictureAdapter.notifyDataSetChanged();
            adjustPictureGridHeight();
            colorAdapter.addItem(PictureAdapterBean.EMPTY_ADD_PIC_BEAN);
            colorAdapter.notifyDataSetChanged();
            adjustColorGridHeight();
        }
    }

    /**
     * Looks up the form views and wires the shared listeners; both grids use the same
     * gridItemClickListener.
     */
    public void initViews() {
        nameEdit = (EditText) findViewById(R.id.product_name);
        unitText = (TextView) findViewById(R.id.product_unit);
        stockEdit = (EditText) findViewById(R.id.product_stock);
        categoryText = (TextView) findViewById(R.id.product_class);
        labelEdit = (EditText) findViewById(R.id.product_label);
        attributeGroup = (ViewGroup) findViewById(R.id.product_attribute_view_group);//属性嵌套布局
        moqGroup = (ViewGroup) findViewById(R.id.product_moq_viewGroup);//批量与价格嵌套布局
        addMoqGroup = (ViewGroup) findViewById(R.id.product_add_moq);//添加批量、价格
        radio1Layout = findViewById(R.id.radio_1_layout);
        radio2Layout = findViewById(R.id.radio_2_layout);
        radio1Image = (ImageView) findViewById(R.id.radio_1_image);
        radio2Image = (ImageView) findViewById(R.id.radio_2_image);
        pictureGrid = (GridView) findViewById(R.id.gridview);
        colorGridView = (GridView) findViewById(R.id.gridview_color);
        previewGroup = (ViewGroup) findViewById(R.id.product_preview);//预览
        pictureAdapter = new PictureAdapter(this, pictureGrid);
        pictureAdapter.setDeleteClickListener(pictureRemoveListener);
        colorAdapter = new PictureAdapter(this, colorGridView);
        colorAdapter.setDeleteClickListener(colorRemoveListener);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(gridItemClickListener);
        colorGridView.setAdapter(colorAdapter);
        colorGridView.setOnItemClickListener(gridItemClickListener);
        addMoqGroup.setOnClickListener(addMoqListener);
        findViewById(R.id.product_class_view_group).setOnClickListener(categoryListener);
        findViewById(R.id.product_unit_view_group).setOnClickListener(unitListener);
        radio1Layout.setOnClickListener(radioListener);
        radio2Layout.setOnClickListener(radioListener);
        previewGroup.setOnClickListener(previewListener);

        // The first tier row is part of the layout itself, so it is labelled and watched here
        // rather than by AddMoqClickListener.
        TextView moqText = (TextView) findViewById(R.id.product_moq_text);
        moqText.setText(getString(R.string.text_product_moq, moqCount));//起批数量
        EditText moqPrice = (EditText) findViewById(R.id.product_moq_price);
        getActivityHelper().watchTextChanges(moqPrice);
        // 阻止GridView滚动
        pictureGrid.setOnTouchListener(new GridTouchListener(this));
        colorGridView.setOnTouchListener(new ColorGridTouchListener(this));
    }
    // 重置高度
    public void adjustPictureGridHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) pictureGrid.getLayoutParams();
        int horizontalSpace = DisplayUtil.dip2px(90f, getResources().getDisplayMetrics().density);
        // Each cell is square, a quarter of the screen width minus 90dp. For example, a 1080px
        // screen at density 3 gives (1080 - 270) / 4 = 202px if dip2px multiplies dp by density.
        int width = (getResources().getDisplayMetrics().widthPixels - horizontalSpace) / 4;
        // With a non-positive width the existing params are set back unchanged.
        if (width > 0) {
            int itemHeigth = width;

            int count = pictureAdapter.getCount();
            // More than 4 items, placeholder included, means a second row with a larger fixed
            // allowance; up to 4 items fit one row.
            if (count > 4) {
                linearParams.height = itemHeigth * 2 + pictureGrid.getPaddingTop() + pictureGrid.getPaddingBottom()
                        + DisplayUtil.dip2px(110f, getResources().getDisplayMetrics().density);
            } else {
                linearParams.height = itemHeigth * 1 + pictureGrid.getPaddingTop() + pictureGrid.getPaddingBottom()
                        + DisplayUtil.dip2px(51f, getResources().getDisplayMetrics().density);
            }
        }
        pictureGrid.setLayoutParams(linearParams);
    }

    public void adjustColorGridHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) colorGridView.getLayoutParams();
        int horizontalSpace = DisplayUtil.dip2px(10f, getResources().getDisplayMetrics().density);
        // Color cells are one seventh of the screen width minus 10dp, seven to a row.
        int width = (getResources().getDisplayMetrics().widthPixels - horizontalSpace) / 7;
        if (width > 0) {
            int itemHeigth = width;
            int count = colorAdapter.getCount();
            // Rows are rounded up: 8 items give 8 / 7 = 1, plus 1 for the remainder, so 2 rows.
            int rows = count / 7;
            if (count % 7 != 0) {
                rows++;
            }
            // Each row adds 20dp and each gap between rows adds 15dp, so 2 rows give 15 + 40 =
            // 55dp before conversion to pixels.
            int extraSpace = (rows - 1) * 15 + rows * 20;
            extraSpace = DisplayUtil.dip2px(extraSpace, getResources().getDisplayMetrics().density);
            linearParams.height = itemHeigth * rows + colorGridView.getPaddingTop() + colorGridView.getPaddingBottom() + extraSpace;
        }
        colorGridView.setLayoutParams(linearParams);
    }

    /**
     * Shows the loading indicator, then fetches the product by sku; ProductLoadCallback handles
     * the reply.
     */
    public void loadProduct() {
        getActivityHelper().showLoading();
        getAccountService().getProductBySku(sku, new ProductLoadCallback(this));
    }

    /**
     * Copies the form into fields and checks it, toasting only the first problem and returning
     * false. It returns true only after the tier and attribute lists have been rebuilt.
     */
    public boolean validateInput() {
        // 检查输入
        name = nameEdit.getText().toString();//商品名字

        String stockStr = stockEdit.getText().toString();
        // stock changes only when the box has text; an empty box keeps the old value but is then
        // rejected by the stockStr check.
        if (StringUtils.isNotEmpty(stockStr)) {
            stock = Integer.parseInt(stockStr);
        }
        unit = unitText.getText().toString();

        tagsText = labelEdit.getText().toString();
        // Tags split on ASCII spaces first. If that yields a single piece, the text is split again
        // on the full-width space, so "a b" gives two tags from the first split.
        tags = tagsText.split(" ");
        if (tags.length == 1) {
            tags = tagsText.split("\u3000");
        }
        // Checks run in this order, and only the first failure is reported.
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_name, Toast.LENGTH_SHORT).show();
        } else if (pictures.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_select_image, Toast.LENGTH_SHORT).show();
        } else if (colorPictures.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_select_image_color, Toast.LENGTH_SHORT).show();
        }  else if (StringUtils.isEmpty(unit)) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_unit, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(stockStr)) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_stock, Toast.LENGTH_SHORT).show();
        } else if (supplyType == -1) {
            getActivityHelper().showUiToastById(R.string.text_tips_select_supply_type);
        } else if (categoryIds.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.text_product_plese_select_category, Toast.LENGTH_SHORT).show();
        } else {
            if (tags != null) {
                for (int i = 0; i < tags.length; i++) {
                    // Any tag longer than 10 characters fails the whole form; empty pieces from
                    // repeated separators are skipped.
                    if (StringUtils.isNotEmpty(tags[i]) && tags[i].length() > 10) {
                        Toast.makeText(getApplicationContext(), R.string.text_product_tag_tips, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
            quantityPrices.clear();
            int max = 0;
            // Reads the first moqCount rows of moqGroup in order; each needs a minimum quantity
            // above 0 and a price above 0.
            for (int i = 0; i < moqCount; i++) {
                View view = moqGroup.getChildAt(i);
                EditText moqEdit = (EditText) view.findViewById(R.id.product_moq);
                EditText moqPriceEdit = (EditText) view.findViewById(R.id.product_moq_price);
                String moqStr = moqEdit.getText().toString();
                String moqPriceStr = moqPriceEdit.getText().toString();
                if (!StringUtils.isNotEmpty(moqStr)) {
                    Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_moq, Toast.LENGTH_SHORT).show();
                    return false;
                }
                int moq = Integer.parseInt(moqStr);
                if (moq <= 0) {
                    Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_moq1, Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!StringUtils.isNotEmpty(moqPriceStr)) {
                    Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_price, Toast.LENGTH_SHORT).show();
                    return false;
                }
                double price = Double.parseDouble(moqPriceStr);
                if (price <= 0) {
                    Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_price1, Toast.LENGTH_SHORT).show();
                    return false;
                }
                // max tracks the largest minimum quantity so stock can be checked against it:
                // tiers of 10 and 50 with stock 30 are rejected.
                max = moq > max ? moq : max;
                quantityPrices.add(new QuantityPriceBean(moq, price));
            }
            if (stock < max) {
                Toast.makeText(getApplicationContext(), R.string.text_product_plese_input_stock1, Toast.LENGTH_SHORT).show();
                return false;
            }
            // Every attribute row yields one entry; a blank value sends its id with an empty key
            // and value instead of being skipped.
            attributes.clear();
            for (int i = 0; i < attributeGroup.getChildCount(); i++) {
                View view = attributeGroup.getChildAt(i);
                TextView textView = (TextView) view.findViewById(R.id.product_attribute_label);
                EditText editText = (EditText) view.findViewById(R.id.product_attribute_value);
                // The value box's tag must hold the attribute id as an Integer, or this cast
                // fails.
                int itemID = (Integer) editText.getTag();
                String key = textView.getText().toString().trim();
                String value = editText.getText().toString().trim();
                if (StringUtils.isNotEmpty(value)) {
                    attributes.add(new AttributeBean(itemID, value, key));
                } else {
                    attributes.add(new AttributeBean(itemID, "", ""));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the fields and lists stored by validateInput; ProductSaveCallback handles the reply.
     */
    public void submitProduct() {
        getActivityHelper().showProgressById(R.string.text_saveing);
        getAccountService().publishProduct(sku, productId, categoryIds, stock, supplyType, unit, name, description, tags, quantityPrices, attributes, pictures, colorPictures, imageType, new ProductSaveCallback(this));
    }

    /**
     * Only the first chosen category is used to fetch attributes, so categoryIds must not be empty
     * here; CategoryAttributesCallback receives the result.
     */
    public void loadCategoryAttributes() {
        getActivityHelper().showLoading();
        getAccountService().getProductAttributes(categoryIds.get(0), new CategoryAttributesCallback(this));
    }

    /**
     * The first unit is preselected; UnitChoiceListener receives the pick.
     */
    public void showUnitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(null);
        builder.setSingleChoiceItems(units, 0, new UnitChoiceListener(this));
        builder.create().show();
    }
}
