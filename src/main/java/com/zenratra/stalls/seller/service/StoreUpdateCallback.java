/*
 * Response handler for a stall update that remembers the values sent and, on a success code,
 * copies them into the service's stall info and saves it. Nothing is read from the reply itself;
 * the base handling always runs last.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.android.util.StringUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class StoreUpdateCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;
	private final String storeTitle;
	private final String storeDesc;
	private final String address;
	private final String categoryCodes;
	private final String logo;

	/**
	 * The area is not kept here: the caller writes it with setAreaFromParts once the save
	 * succeeds.
	 */
	StoreUpdateCallback(StallsServiceImpl service, String title, String desc, String address, String categoryCode,
			int areaId, String logo) {
		this.service = service;
		this.storeTitle = title;
		this.storeDesc = desc;
		this.address = address;
		this.categoryCodes = categoryCode;
		this.logo = logo;
	}

	/**
	 * 成功时更新本地摊铺信息并保存，只改提交了的字段
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			StallsInfo stallsInfo = service.getStallsInfo();
			// Null or empty values count as not submitted and leave the stored field as it was;
			// for example a title "Fresh" with an empty description changes only storeTitle.
			if (StringUtils.isNotEmpty(storeTitle)) {
				stallsInfo.storeTitle = storeTitle;
			}
			if (StringUtils.isNotEmpty(storeDesc)) {
				stallsInfo.storeDesc = storeDesc;
			}
			if (StringUtils.isNotEmpty(address)) {
				stallsInfo.address = address;
			}
			if (StringUtils.isNotEmpty(categoryCodes)) {
				stallsInfo.storeCategoryCodes = categoryCodes;
			}
			if (StringUtils.isNotEmpty(logo)) {
				// kept as the URL that readers load, made from the uploaded key
				stallsInfo.logo = "http://cdn.example/" + logo;
			}
			// Saved even when no field was submitted.
			stallsInfo.save();
		}
		super.onSuccess(response, state);
	}
}
