/*
 * Fills the stalls tab header from the activity's store info: it starts an asynchronous logo load
 * sized to 50 dp square, then sets name, description and address text, putting a hint string in
 * place of each empty field. The logo result arrives later through StoreLogoLoadListener.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.android.util.DisplayUtil;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;

/**
 * 更新店信
 *
 */
class StoreInfoUpdater implements Runnable{

    final TabViewStallsActivity activity;

    StoreInfoUpdater(TabViewStallsActivity activity){
        this.activity = activity;
    }

    public void run(){

        // 加载商店Logo图片
        if(StringUtils.isNotEmpty(activity.getStallsInfo().logo)){

            // 计算目标大小
            int dimens = DisplayUtil.dip2px(50.0F, activity.getResources().getDisplayMetrics().density);

            activity.imageLoader.get(activity.getStallsInfo().logo, new StoreLogoLoadListener(this), dimens, dimens);
        }

        if(StringUtils.isNotEmpty(activity.getStallsInfo().storeTitle)){
            activity.stallsNameText.setText(activity.getStallsInfo().storeTitle);
        } else {
            activity.stallsNameText.setText(activity.getString(R.string.text_stalls_tips_no_store_name));
        }

        if(StringUtils.isNotEmpty(activity.getStallsInfo().storeDesc)){
            activity.stallsDescText.setText(activity.getStallsInfo().storeDesc);
        } else {
            activity.stallsDescText.setText(activity.getString(R.string.text_stalls_tips_no_store_description));
        }

        if(StringUtils.isNotEmpty(activity.getStallsInfo().address)){
            // Shows the full area name, a space, then the street address; a null area name would
            // appear as the text null through String.valueOf.
            activity.stallsAddressText.setText(new StringBuilder(String.valueOf(activity.getStallsInfo().getFullAreaName())).append(" ").append(activity.getStallsInfo().address).toString());
        } else {
            activity.stallsAddressText.setText(activity.getString(R.string.text_stalls_tips_no_store_address));
        }
    }
}
