/*
 * Parcelable creator for MyCustomerAdapterBean: createFromParcel hands the Parcel to the bean's
 * Parcel constructor to rebuild one object, and newArray returns an empty typed array of the
 * requested size for Android to fill.
 */
package com.zenratra.stalls.seller.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

class MyCustomerAdapterBeanCreator implements Parcelable.Creator<MyCustomerAdapterBean> {

	public MyCustomerAdapterBean readMyCustomer(Parcel in) {
		return new MyCustomerAdapterBean(in);
	}

	public MyCustomerAdapterBean[] newMyCustomerArray(int size) {
		return new MyCustomerAdapterBean[size];
	}

	@Override
	public MyCustomerAdapterBean createFromParcel(Parcel in) {
		return readMyCustomer(in);
	}

	@Override
	public MyCustomerAdapterBean[] newArray(int size) {
		return newMyCustomerArray(size);
	}
}
