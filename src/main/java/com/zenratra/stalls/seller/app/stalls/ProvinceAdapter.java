/*
 * Top level of the area dialog's cascade. A province choice records provinceArea, refills the city
 * list in place and rebuilds the second picker at index 0. It then selects that picker's first
 * city through cityAdapter, which in turn sets the district.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.view.ScrollerNumberPicker;

import java.util.ArrayList;

class ProvinceAdapter implements ScrollerNumberPicker.OnSelectListener {

    ProvinceAdapter(StallsEditAddressActivity activity, ArrayList provinceList, ArrayList cityList, ScrollerNumberPicker.OnSelectListener cityAdapter) {
        this.activity = activity;
        this.provinceList = provinceList;
        this.cityList = cityList;
        this.cityAdapter = cityAdapter;
    }

    @Override
    public void onSelecting(int selectedIndex, String content) {

    }

    @Override
    public void onSelected(int selectedIndex, String content) {
        activity.provinceArea = (AreaRepository.Area) provinceList.get(selectedIndex);
        // A null entry returns early and leaves the city list, the pickers, cityArea and
        // districtArea unchanged.
        if (activity.provinceArea == null)
            return;

        cityList.clear();
        cityList.addAll(AreaRepository.getAreasByParent(activity.provinceArea.id));
        activity.areaDialog.configureSecondPicker(
                AreaRepository.extractAreaNames(cityList), 0, cityAdapter);
        // With no cities, cityArea and districtArea are cleared, so none of another province is kept.
        if (!cityList.isEmpty()) {
            // Calling the city listener directly acts like a user pick of index 0. For a province
            // with cities [A, B], A is recorded and then A's first district.
            cityAdapter.onSelected(0, ((AreaRepository.Area) cityList.get(0)).name);
        } else {
            activity.cityArea = null;
            activity.districtArea = null;
        }
    }

    private final ArrayList provinceList;

    private final ArrayList cityList;

    private final ScrollerNumberPicker.OnSelectListener cityAdapter;

    final StallsEditAddressActivity activity;
};
