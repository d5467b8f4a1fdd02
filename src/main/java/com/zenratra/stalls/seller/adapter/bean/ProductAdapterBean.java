/*
 * Holds one product for the seller's list adapters, built either from values entered locally or
 * from a server JSON object. The JSON constructor copies scalar fields with 0 or "" defaults, then
 * turns nested arrays into lists of tags, pictures, colour pictures, quantity prices, attributes
 * and category IDs. Colour pictures let getSkuByPictureId map a picture to its SKU.
 * parseProductList turns a JSON array into a list of these beans.
 */
package com.zenratra.stalls.seller.adapter.bean;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -3378983979963579497L;

	public long mProductId; // 产品ID
	public long mStoreId; // 店铺id
	public long mCatalogId; // 所属类目id
	public double mUnitprice; // 单价
	public int mStock; // 库存
	public int mSupplyType; // 供货类型
	public int mViewCount; // 浏览量
	public int mIsArchived; // 是否下架
	public int mFavoriteCount; // 收藏量
	public String mCreateDt; // 创建时间
	public String mLastUpdateDt; // 最后修改时间
	public String mUnit; // 计量单位
	public String mProductTitle; // 产品标题
	public String mProductDesc; // 产品详细描述
	/**
	 * Filled by getString from the key "productQuoteds", the same key that the constructor also
	 * parses as an array into mQuantityPrices.
	 */
	public String mProductQuoteds;
	public String mSKU; // sku
	public int mIsCash;
	public ArrayList<String> mTags; // 产品标签集
	public ArrayList<PictureAdapterBean> mPictures; // 图片集
	public ArrayList<String> mImageUrls; // 图片集
	public ArrayList<QuantityPriceBean> mQuantityPrices; // 批发价格集
	public ArrayList<AttributeBean> mAttributes; // 产品属性集
	public ArrayList<Integer> mCategorys; // 产品分类
	public ArrayList<PictureAdapterBean> mPictureColors;

	public int mPage;
	public int mPageSize;

	public int mBeginRow;
	public int mEndRow;

	/**
	 * Builds a product from locally entered data; only title, SKU, image URLs, quantity prices and
	 * attributes are set, so IDs, price and stock stay 0 and the other lists stay null.
	 */
	public ProductAdapterBean(String title, String sku, ArrayList<PictureAdapterBean> images, ArrayList<QuantityPriceBean> quantityPrices, ArrayList<AttributeBean> attributes) {
		super();
		mProductTitle = title;
		mSKU = sku;
		// Stores the full URL strings from PictureAdapterBean.getFullUrls rather than the picture
		// beans, so mPictures stays null for beans built this way.
		mImageUrls = PictureAdapterBean.getFullUrls(images);
		mQuantityPrices = quantityPrices;
		mAttributes = attributes;
	}

	/**
	 * Each field falls back to the given default when its key is missing, so a sparse object still
	 * yields a usable bean with 0 and "" values.
	 */
	public ProductAdapterBean(JSONObject jo) {
		super();
		mProductId = JSONUtils.getLong(jo, "productID", 0);
		mStoreId = JSONUtils.getLong(jo, "storeID", 0);
		mCatalogId = JSONUtils.getLong(jo, "catalogID", 0);
		mUnitprice = JSONUtils.getDouble(jo, "unitPrice", 0);
		mStock = JSONUtils.getInt(jo, "stock", 0);
		mSupplyType = JSONUtils.getInt(jo, "supplyType", 0);
		mViewCount = JSONUtils.getInt(jo, "viewCount", 0);
		mIsArchived = JSONUtils.getInt(jo, "isArchived", 0);
		mFavoriteCount = JSONUtils.getInt(jo, "favoriteCount", 0);
		mCreateDt = JSONUtils.getString(jo, "createDT", "");
		mLastUpdateDt = JSONUtils.getString(jo, "lastUpdateDT", "");
		mUnit = JSONUtils.getString(jo, "unit", "");
		mProductTitle = JSONUtils.getString(jo, "productTitle", "");
		mProductDesc = JSONUtils.getString(jo, "productDesc", "");
		mProductQuoteds = JSONUtils.getString(jo, "productQuoteds", "");
		mSKU = JSONUtils.getString(jo, "sku", "");
		mIsCash = JSONUtils.getInt(jo, "isCash", 0);
		{
			// Every list in this constructor is created only when its array is non-empty, so it
			// stays null rather than empty when the key is absent, and callers must check for
			// null. Tag entries that are not objects are skipped; an object without "tag" adds "".
			final JSONArray ja = JSONUtils.getJSONArray(jo, "productTags", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(ja)) {
				mTags = new ArrayList<String>();
				for (int i = 0; i < ja.length(); i++) {
					final JSONObject tagObj = ja.optJSONObject(i);
					if (JSONUtils.isNotEmpty(tagObj)) {
						mTags.add(JSONUtils.getString(tagObj, "tag", ""));
					}
				}
			}
		}
		{
			final JSONArray pictureArr = JSONUtils.getJSONArray(jo, "pictures", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(pictureArr)) {
				mPictures = new ArrayList<PictureAdapterBean>();
				for (int i = 0; i < pictureArr.length(); i++) {
					final JSONObject pictureObj = pictureArr.optJSONObject(i);
					if (JSONUtils.isNotEmpty(pictureObj)) {
						mPictures.add(new PictureAdapterBean(pictureObj));
					}
				}
			}
		}
		{
			// The "colors" pictures carry both a picture ID and a SKU, which getSkuByPictureId
			// searches.
			final JSONArray pictureArr = JSONUtils.getJSONArray(jo, "colors", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(pictureArr)) {
				mPictureColors = new ArrayList<PictureAdapterBean>();
				for (int i = 0; i < pictureArr.length(); i++) {
					final JSONObject pictureObj = pictureArr.optJSONObject(i);
					if (JSONUtils.isNotEmpty(pictureObj)) {
						mPictureColors.add(new PictureAdapterBean(pictureObj));
					}
				}
			}
		}
		{
			// Each entry becomes one QuantityPriceBean tier; non-object entries are skipped.
			final JSONArray quantityArr = JSONUtils.getJSONArray(jo, "productQuoteds", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(quantityArr)) {
				mQuantityPrices = new ArrayList<QuantityPriceBean>();
				for (int i = 0; i < quantityArr.length(); i++) {
					final JSONObject quantityObj = quantityArr.optJSONObject(i);
					if (JSONUtils.isNotEmpty(quantityObj)) {
						mQuantityPrices.add(new QuantityPriceBean(quantityObj));
					}
				}
			}
		}
		{
			final JSONArray attributeArr = JSONUtils.getJSONArray(jo, "productAttributes", JSONUtils.EMPTY_JSONARRAY);
			if (JSONUtils.isNotEmpty(attributeArr)) {
				mAttributes = new ArrayList<AttributeBean>();
				for (int i = 0; i < attributeArr.length(); i++) {
					final JSONObject AttributeObj = attributeArr.optJSONObject(i);
					if (JSONUtils.isNotEmpty(AttributeObj)) {
						mAttributes.add(new AttributeBean(AttributeObj));
					}
				}
			}
		}
		{
			// Unlike the other blocks, this uses getJSONObject, which throws on a non-object
			// entry; the exception is printed and the loop stops, so mCategorys keeps only the IDs
			// read before the bad index. For example, entries [object, 5, object] leave one
			// category. An object without "categoryID" adds 0.
			try {
				final JSONArray categorysArr = JSONUtils.getJSONArray(jo, "productCategorys", JSONUtils.EMPTY_JSONARRAY);
				if (JSONUtils.isNotEmpty(categorysArr)) {
					mCategorys = new ArrayList<Integer>();
					for (int i = 0; i < categorysArr.length(); i++) {
						final JSONObject categoryObj = categorysArr.getJSONObject(i);
						mCategorys.add(JSONUtils.getInt(categoryObj, "categoryID", 0));
					}
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Linear search of the colour pictures; the first picture whose ID matches wins. Returns ""
	 * when there are no colour pictures or none matches, so callers cannot tell these cases apart
	 * from a stored empty SKU. For example, with colours (7,"A") and (9,"B"), ID 9 gives "B" and
	 * ID 8 gives "".
	 */
	public String getSkuByPictureId(long picId) {
		if (mPictureColors == null || mPictureColors.isEmpty()) {
			return "";
		} else {
			for (int i = 0; i < mPictureColors.size(); i++) {
				PictureAdapterBean bean = mPictureColors.get(i);
				if (bean.pictureId == picId) {
					return bean.sku;
				}
			}
		}
		return "";
	}

	/**
	 * Always returns a list, empty for a null or empty array; entries that are not non-empty
	 * objects are skipped, so the result can be shorter than the array.
	 */
	public static final ArrayList<ProductAdapterBean> parseProductList(JSONArray ja) {
		final ArrayList<ProductAdapterBean> result = new ArrayList<ProductAdapterBean>();
		if (JSONUtils.isNotEmpty(ja)) {
			final int size = ja.length();
			for (int i = 0; i < size; i++) {
				final JSONObject jo = ja.optJSONObject(i);
				if (JSONUtils.isNotEmpty(jo)) {
					result.add(new ProductAdapterBean(jo));
				}
			}
		}
		return result;
	}
}
