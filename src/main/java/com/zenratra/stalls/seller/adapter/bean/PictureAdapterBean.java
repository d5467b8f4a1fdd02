/*
 * Describes one picture: server id, URL, type code, optional in-memory bitmap, selection flag,
 * sequence, resource id, and a title kept in sku. It is built from JSON, from explicit values, or
 * from a type code alone as a placeholder. getFullUrls turns stored URLs into absolute ones, and
 * toJson writes back only the id and URL.
 */
package com.zenratra.stalls.seller.adapter.bean;

import android.graphics.Bitmap;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片对象
 */
public class PictureAdapterBean extends AbstractBaseAdapter.AdapterBean {

	private static final long serialVersionUID = -1410956478654196120L;

	/** 增加图片对象 */
	public final static PictureAdapterBean EMPTY_ADD_PIC_BEAN = new PictureAdapterBean(
			PictureAdapterBean.ADD_PICTURE_ICON);

	/**
	 * 档口图片
	 */
	public static final int PICTURE_STALLS = 1;

	/**
	 * 产品图片
	 */
	public static final int PICTURE_PRODUCT = 2;

	/**
	 * 颜色图片
	 */
	public static final int PICTURE_COLOR = 3;

	/**
	 * 点单时颜色图片
	 */
	public static final int PICTURE_ORDER_COLOR = 4;
	/**
	 * 仲裁图片
	 */
	public static final int PICTURE_ARBITRATION = 7;

	/**
	 * 退款说明
	 */
	public static final int PICTURE_REFUND = 8;

	/**
	 * 0 when built without an id, including the JSON case where "pictureID" is missing.
	 */
	public long pictureId;

	/** 图片地址 */
	public String url;

	/**
	 * 图片类型
	 * 
	 * @see #PICTURE_STALLS
	 * @see #PICTURE_PRODUCT
	 * @see #PICTURE_COLOR
	 */
	public int type;

	/** 位图对象 */
	public Bitmap bitmap;

	/** 选择模式 */
	public boolean isSelected;

	/** 图片序号 */
	public int sequence;

	/** 资源ID */
	public long resourceId;

	/** 一个self define图片名称 */
	public String sku;

	/** 增加图片ICON */
	public static final int ADD_PICTURE_ICON = 1000;

	/**
	 * 构造方法
	 * 
	 * @param type
	 */
	public PictureAdapterBean(int type) {
		this.type = type;
	}

	/**
	 * 构造方法
	 * 
	 * @param pictureId
	 * @param url
	 * @param type
	 * @param bitmap
	 */
	public PictureAdapterBean(long pictureId, String url, int type,
			Bitmap bitmap) {
		this.pictureId = pictureId;
		this.url = url;
		this.type = type;
		this.bitmap = bitmap;
	}

	/**
	 * 构造方法
	 * 
	 * @param url
	 * @param bitmap
	 */
	public PictureAdapterBean(String url, Bitmap bitmap) {
		this.url = url;
		this.bitmap = bitmap;
	}

	/**
	 * 构造方法
	 * 
	 * @param url
	 * @param bitmap
	 * @param sku
	 */
	public PictureAdapterBean(String url, Bitmap bitmap, String sku) {
		this.url = url;
		this.bitmap = bitmap;
		this.sku = sku;
	}

	/**
	 * 构造方法
	 * 
	 * @param jsonObject
	 */
	public PictureAdapterBean(JSONObject jsonObject) {
		this.pictureId = JSONUtils.getLong(jsonObject, "pictureID", 0);
		// Surrounding whitespace is trimmed so the prefix check in getFullUrls and later use see
		// the bare path.
		this.url = JSONUtils.getString(jsonObject, "url", "").trim();

		this.type = JSONUtils.getInt(jsonObject, "type", 0);
		this.sequence = JSONUtils.getInt(jsonObject, "sequence", 0);
		this.resourceId = JSONUtils.getLong(jsonObject, "resourceID", 0);
		// The JSON "title" is stored in sku, trimmed the same way.
		this.sku = JSONUtils.getString(jsonObject, "title", "").trim();
	}

	public static ArrayList<String> getFullUrls(ArrayList<PictureAdapterBean> mList){

		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < mList.size(); i++) {
			String url = mList.get(i).url;
			if (url.contains("http://") || url.contains("https://")) {
				urls.add(url);
			} else {

				urls.add("http://cdn.example/" + url);
			}
		}
		return urls;
	}
	
	/**
	 * 转为JSON
	 * 
	 * @return
	 * @throws JSONException
	 */
	public JSONObject toJson() throws JSONException {
		// Only pictureID and url are written; type, sequence, resourceId and sku are left out.
		return new JSONObject().put("pictureID", this.pictureId).put("url",
				this.url);
	}
}
