/*
 * Models a bank card for list display and implements Parcelable so it can be passed between
 * Android components. The JSON constructor reads fields with optXxx, giving 0 or "" when a key is
 * missing. It then derives a grouped display string from the card number and resolves a logo
 * drawable through BankRepository. parseList applies this constructor to each usable array
 * element. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.zenratra.stalls.seller.adapter.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;
import com.zenratra.stalls.seller.support.basedata.BankRepository;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行卡适配器数据Bean
 */
public class BankCardAdapterBean extends AbstractBaseAdapter.AdapterBean implements Parcelable {

	private static final long serialVersionUID = -4661381851973537403L;

	/**
	 * Parcelable.Creator
	 */
	public static final Parcelable.Creator<BankCardAdapterBean> CREATOR = new BankCardAdapterBeanCreator();

	public long id;

	public long userID;

	public int bankType;
	public String bankTitle;
	public String bankLogo;
	public String name;
	public String cardNo;
	public String createDT;

	/**
	 * Not parcelled, so a copy restored from a Parcel always starts unselected.
	 */
	public boolean mIsSelected = false;
	public String mBankCardShowInfo;
	/**
	 * Fallback drawable, kept by the no-argument constructor and replaced by the JSON
	 * constructor's lookup or by the parcelled value.
	 */
	public int bankLogoResouceId = R.drawable.icon_bank_defaulticon;

	/**
	 * 构造函数
	 */
	public BankCardAdapterBean(Parcel parcel) {
		// Reads mirror writeToParcel field for field; a new field must be added at the same
		// position in both methods or every later field is read wrongly.
		id = parcel.readLong();
		userID = parcel.readLong();
		bankType = parcel.readInt();
		bankTitle = parcel.readString();
		bankLogo = parcel.readString();
		name = parcel.readString();
		cardNo = parcel.readString();
		createDT = parcel.readString();
		mBankCardShowInfo = parcel.readString();
		bankLogoResouceId = parcel.readInt();
	}

	/**
	 * 构造函数
	 */
	public BankCardAdapterBean() {
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param jsonObject
	 */
	public BankCardAdapterBean(Context context, JSONObject jsonObject) {
		id = jsonObject.optLong("id");
		userID = jsonObject.optLong("userID");
		bankType = jsonObject.optInt("bankType");
		bankTitle = jsonObject.optString("bankTitle");
		bankLogo = jsonObject.optString("bankLogo");
		name = jsonObject.optString("name");
		cardNo = jsonObject.optString("cardNo");
		createDT = jsonObject.optString("createDT");

		// Called for its side effect: it stores cardNo again and fills mBankCardShowInfo.
		formatCardNo(this.cardNo);

		bankLogoResouceId = BankRepository.getBankIconResId(context, bankLogo);
	}

	/**
	 * 解析银行卡列表
	 * 
	 * @param context
	 * @param jsonArray
	 * @return
	 */
	public static final ArrayList<BankCardAdapterBean> parseList(
			Context context, JSONArray jsonArray) {

		// Always returns a list, never null. It is empty when the array is empty, and elements
		// failing isNotEmpty are skipped.
		ArrayList<BankCardAdapterBean> bankCardList = new ArrayList<BankCardAdapterBean>();
		if (JSONUtils.isNotEmpty(jsonArray)) {
			BankCardAdapterBean bankCardAdapterBean = null;
			for (int i = 0, length = jsonArray.length(); i < length; i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (!JSONUtils.isNotEmpty(jsonObject)) {
					continue;
				}

				bankCardAdapterBean = new BankCardAdapterBean(context,
						jsonObject);
				bankCardList.add(bankCardAdapterBean);
			}
		}

		return bankCardList;
	}

	/**
	 * 格式化银行卡显示
	 */
	public String formatCardNo(String cardNo) {
		// Splits the number into groups of four joined by spaces. For example, the 13-character
		// "6222020212345" is cut at i = 0, 4, 8 and 12, giving "6222 0202 1234 5". A number that
		// fails isNotEmpty leaves the display text "".
		this.cardNo = cardNo;
		mBankCardShowInfo = "";
		if (StringUtils.isNotEmpty(cardNo)) {
			int groupSize = 4;
			int length = cardNo.length();
			for (int i = 0; i < length; i += groupSize) {
				// Math.min keeps the last substring inside the string when the length is not a
				// multiple of four.
				mBankCardShowInfo += cardNo.substring(i, Math.min((i + groupSize),
						length))
						+ " ";
			}
		}

		// Removes the space appended after the final group.
		mBankCardShowInfo = mBankCardShowInfo.trim();
		return mBankCardShowInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(id);
		parcel.writeLong(userID);
		parcel.writeInt(bankType);
		parcel.writeString(bankTitle);
		parcel.writeString(bankLogo);
		parcel.writeString(name);
		parcel.writeString(cardNo);
		parcel.writeString(createDT);
		parcel.writeString(mBankCardShowInfo);
		parcel.writeInt(bankLogoResouceId);
	}

}
