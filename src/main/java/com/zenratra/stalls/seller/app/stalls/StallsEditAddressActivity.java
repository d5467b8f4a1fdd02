/*
 * Lets the seller edit the stall's street address and its province, city and district, then sends
 * the address and district id to the account service. onCreate seeds the three area fields from
 * the stall info, fills the address box and shows the joined area names. showAreaDialog builds a
 * three-column picker once: province, city and district adapters share the lower-level lists, so
 * each column can refill the one below it. saveAddress checks the area first, then the address,
 * and only then shows progress and starts the update with AddressSaveCallback.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.dialog.ThreePickerDialog;
import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.support.basedata.AreaRepository.Area;

import java.util.ArrayList;

public class StallsEditAddressActivity extends AbstractBaseActivity {

    private EditText addressInput;

    TextView areaText;

    private View areaCell;

    /**
     * Holds the chosen district. Its id is the only area value sent on save, so it must be
     * non-null before saveAddress will proceed.
     */
    Area districtArea;

    Area cityArea;

    Area provinceArea;

    ThreePickerDialog areaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_edit_address);
        super.onCreate(savedInstanceState);
        districtArea = getStallsInfo().getArea();
        cityArea = getStallsInfo().getParentArea();
        provinceArea = getStallsInfo().getGrandParentArea();
        areaCell = findViewById(R.id.cell_area);
        addressInput = (EditText)findViewById(R.id.stalls_address);
        areaText = (TextView)findViewById(R.id.stalls_area);

        // 设置标题
        getNavBar().titleLabel.setText(R.string.text_stalls_edit_address);
        getNavBar().showBackButton();

        // 添加标题栏保存按钮
        getNavBar().setRightButton(R.string.text_save, saveListener);
        areaCell.setOnClickListener(areaClickListener);

        // init value
        addressInput.setText(getStallsInfo().address);
        if (StringUtils.isNotEmpty(getStallsInfo().address)) {
            addressInput.setSelection(getStallsInfo().address.length());
        }
        // The label is filled only when all three levels are known. If any level is missing, the
        // label keeps its layout text and saveAddress will refuse to save.
        if (provinceArea != null && cityArea != null && districtArea != null) {
            areaText.setText(provinceArea + ", " + cityArea + ", " + districtArea);
        }
    }

    private final View.OnClickListener areaClickListener = new AddressAreaClickListener(this);

    private final View.OnClickListener saveListener = new AddressSaveListener(this);

    final void saveAddress() {
        final String addressText = addressInput.getText().toString().trim();
        // The area is checked before the address, so a screen missing both shows only the area
        // toast.
        if (provinceArea == null || cityArea == null || districtArea == null) {
            getActivityHelper().showUiToastById(R.string.text_stalls_update_plese_area);
            return;
        }
        if (StringUtils.isEmpty(addressText)) {
            getActivityHelper().showUiToastById(R.string.text_stalls_update_plese_address);
            return;
        }

        getActivityHelper().showProgressById(R.string.text_saveing);
        // Only the address and the district id are passed. The other arguments are null, as in the
        // sibling edit screens, which each fill in just their own field.
        getAccountService().updateStore(null, null, addressText, districtArea.id, null, null,
                new AddressSaveCallback(this));

    }

    public void showAreaDialog() {
        // The dialog is built on the first call only. Later calls reopen the same dialog with
        // whatever its pickers last held.
        if (areaDialog == null) {
            areaDialog = new ThreePickerDialog(this);
            final ArrayList<Area> allProvinceList = new ArrayList<Area>(AreaRepository.getAllAreas());
            final ArrayList<Area> defaultCityList = new ArrayList<Area>();
            final ArrayList<Area> defaultDistrictList = new ArrayList<Area>();
            // The three fields are reset to the first province, its first city and that city's
            // first district, matching picker index 0. If a level comes back empty, the levels
            // below it keep their old values.
            if (!allProvinceList.isEmpty()) {
                provinceArea = allProvinceList.get(0);
                defaultCityList.addAll(AreaRepository.getAreasByParent(allProvinceList.get(0).id));
            }
            if (!defaultCityList.isEmpty()) {
                cityArea = defaultCityList.get(0);
                defaultDistrictList.addAll(AreaRepository.getAreasByParent(defaultCityList.get(0).id));
            }
            if (!defaultDistrictList.isEmpty()) {
                districtArea = defaultDistrictList.get(0);
            }
            // Adapters are built bottom-up because each upper adapter takes the list and adapter
            // of the level below. defaultCityList is the same instance in both CityAdapter and
            // ProvinceAdapter, so a province choice can refill the city column.
            DistrictAdapter districtAdapter = new DistrictAdapter(this, defaultDistrictList);
            CityAdapter cityAdapter = new CityAdapter(this, defaultCityList, defaultDistrictList,
                    districtAdapter);
            ProvinceAdapter provinceAdapter = new ProvinceAdapter(this, allProvinceList, defaultCityList, cityAdapter);

            AreaPickerOkListener listener = new AreaPickerOkListener(this);

            // Index 0 in each column matches the first entries chosen above.
            areaDialog.configureFirstPicker(AreaRepository.extractAreaNames(allProvinceList), 0, provinceAdapter);

            areaDialog.configureSecondPicker(AreaRepository.extractAreaNames(defaultCityList), 0, cityAdapter);

            areaDialog.configureThirdPicker(AreaRepository.extractAreaNames(defaultDistrictList), 0, districtAdapter);
            areaDialog.setOkListener(listener);
        }
        areaDialog.show();
    }
}
