/*
 * Records the district chosen in the area dialog's third picker as the activity's districtArea; it
 * changes nothing else.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.view.ScrollerNumberPicker;

import java.util.ArrayList;

class DistrictAdapter implements ScrollerNumberPicker.OnSelectListener {

    DistrictAdapter(StallsEditAddressActivity activity, ArrayList districtList) {
        this.activity = activity;
        this.districtList = districtList;
    }

    @Override
    public void onSelecting(int selectedIndex, String content) {

    }

    @Override
    public void onSelected(int selectedIndex, String content) {
        // selectedIndex must be valid for districtList as it stands now, because ArrayList.get
        // throws on an index out of range.
        activity.districtArea = (AreaRepository.Area) districtList.get(selectedIndex);
    }

    private final ArrayList districtList;

    final StallsEditAddressActivity activity;
};
