/*
 * Reacts to a city choice in the three-level area dialog. It records the chosen city on the
 * activity, refills the district list for that city and rebuilds the third picker at index 0. It
 * then records that picker's first district, so the stored district follows the new city.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.view.ScrollerNumberPicker;

import java.util.ArrayList;

class CityAdapter implements ScrollerNumberPicker.OnSelectListener {

    CityAdapter(StallsEditAddressActivity activity, ArrayList cityList, ArrayList districtList, ScrollerNumberPicker.OnSelectListener districtAdapter) {
        this.activity = activity;
        this.cityList = cityList;
        this.districtList = districtList;
        this.districtAdapter = districtAdapter;
    }

    /**
     * Positions passed while scrolling are ignored; only a settled onSelected changes state.
     */
    @Override
    public void onSelecting(int selectedIndex, String content) {

    }

    @Override
    public void onSelected(int selectedIndex, String content) {
        // A null entry returns early and leaves the district list, the third picker and
        // districtArea as they were.
        activity.cityArea = (AreaRepository.Area) cityList.get(selectedIndex);
        if (activity.cityArea == null)
            return;

        // The list is cleared and refilled in place rather than replaced, so anything holding this
        // same list object then reads the new districts by index.
        districtList.clear();
        districtList.addAll(AreaRepository
                .getAreasByParent(activity.cityArea.id));
        activity.areaDialog.configureThirdPicker(
                AreaRepository.extractAreaNames(districtList), 0, districtAdapter);
        // The first district is recorded directly. With no districts, districtArea is cleared, so
        // no district of another city is kept.
        if (!districtList.isEmpty()) {
            districtAdapter.onSelected(0,
                    ((AreaRepository.Area) districtList.get(0)).name);
        } else {
            activity.districtArea = null;
        }
    }

    private final ArrayList cityList;

    private final ArrayList districtList;

    private final ScrollerNumberPicker.OnSelectListener districtAdapter;

    final StallsEditAddressActivity activity;
};
