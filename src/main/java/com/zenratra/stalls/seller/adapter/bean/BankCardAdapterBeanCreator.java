/*
 * Parcelable creator for BankCardAdapterBean: createFromParcel passes the Parcel to the bean's
 * Parcel constructor, and newArray allocates an empty typed array of the requested size for
 * Android's array unmarshalling.
 */
package com.zenratra.stalls.seller.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

class BankCardAdapterBeanCreator implements Parcelable.Creator<BankCardAdapterBean> {

	public BankCardAdapterBean readBankCard(Parcel in) {
		return new BankCardAdapterBean(in);
	}

	public BankCardAdapterBean[] newBankCardArray(int size) {
		return new BankCardAdapterBean[size];
	}

	@Override
	public BankCardAdapterBean createFromParcel(Parcel in) {
		return readBankCard(in);
	}

	@Override
	public BankCardAdapterBean[] newArray(int size) {
		return newBankCardArray(size);
	}
}
