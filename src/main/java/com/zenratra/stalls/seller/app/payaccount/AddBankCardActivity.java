/*
 * Screen for adding a bank card, with a holder-name field, two card-number fields, a bank-type row
 * and a confirm button on the nav bar. Its listeners read the package-visible fields directly, and
 * AddBankCardClickListener validates and saves from them. bankType starts at 0, which the confirm
 * listener rejects until something sets it.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.GroupingTextWatcher;

public class AddBankCardActivity extends AbstractBaseActivity {

    EditText inputName;
    EditText inputNo, inputNo2;

    TextView bankNameView;
    private View cellTypeView;

    /**
     * A value of 0 means no bank type chosen; AddBankCardClickListener refuses to save while it is
     * 0.
     */
    int bankType;

    /////////////////////////////////////////////
    // 事件处理
    /////////////////////////////////////////////

    private final View.OnClickListener confirmClickListener = new AddBankCardClickListener(this);

    private final View.OnClickListener cellTypeClickListener = new AddBankCardBankTypeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.stalls_add_bank_card);
        super.onCreate(savedInstanceState);

        cellTypeView = findViewById(R.id.cell_type);
        bankNameView = (TextView) findViewById(R.id.text_bank_name);

        inputName = (EditText) findViewById(R.id.input_name);
        inputNo = (EditText) findViewById(R.id.input_no);
        inputNo2 = (EditText) findViewById(R.id.input_no2);

        // 银行卡自动分组功能
        GroupingTextWatcher.attach(inputNo);
        // Both number fields get the grouping watcher, and the confirm listener reads them back
        // through GroupingTextWatcher.getTrimmedText instead of plain getText.
        GroupingTextWatcher.attach(inputNo2);

        getNavBar().titleLabel.setText(R.string.text_bank_add_back_card);
        getNavBar().showBackButton();
        getNavBar().setRightButton(R.string.text_confirm_add, confirmClickListener);
        cellTypeView.setOnClickListener(cellTypeClickListener);
    }
}
