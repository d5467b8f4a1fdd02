/*
 * Withdrawal screen where the card is entered on the spot instead of picked from a list, combining
 * the add-card fields with the amount field and balance title. submitCash checks balance, amount
 * and the card data in selectedCard, then asks for the trade password under request 219 or 218.
 * The password that comes back to onActivityResult drives doWithdraw, which sends the amount and
 * card fields to withdraw. submitCash reads the card only from selectedCard, never from the input
 * fields.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.app.me.TradePasswordInputCheckActivity;
import com.zenratra.stalls.seller.app.me.TradePasswordPhoneValidateActivity;
import com.zenratra.stalls.seller.util2.GroupingTextWatcher;

public class GetCashNowWithAddBankCardActivity extends AbstractBaseActivity {
    EditText inputName;
    EditText inputNo, inputNo2;

    TextView bankNameView;
    private View cellTypeView;

    private TextView rollOutTitleView;
    private EditText moneyInput;

    private final View.OnClickListener confirmClickListener = new GetCashNowWithAddBankCardSubmitListener(this);

    private final View.OnClickListener cellTypeClickListener = new GetCashNowWithAddBankCardBankTypeClickListener(this);

    /**
     * Amount parsed by the latest submitCash; doWithdraw sends this value, not the field's current
     * text.
     */
    double amount = 0;
    /**
     * Created empty instead of null, so submitCash reads its fields without a null test.
     */
    BankCardAdapterBean selectedCard = new BankCardAdapterBean();

    /**
     * 提交提现
     */
    final void submitCash() {
        // Same balance and amount checks, in the same order, as the list-based withdrawal screen.
        if (getBankAccount().balance <= 0) {
            getActivityHelper().showUiToastById(R.string.text_bank_tips_zero_money_can_not_cash);
            return;
        }

        amount = NumberUtils.getDouble(moneyInput.getText().toString().trim(), 0);
        if (amount == 0) {
            moneyInput.setText("");
            getActivityHelper().showUiToast(moneyInput.getHint().toString());
            return;
        }

        if (amount > getBankAccount().balance) {
            getActivityHelper().showUiToast("可转出余额不能超过 ￥" + NumberUtils.toThousandString(getBankAccount().balance) + "元");
            return;
        }

        // Example: bankType 0 fails here whatever text is present; the card also fails when
        // StringUtils.isEmpty reports the name and number pair as empty.
        if (StringUtils.isEmpty(selectedCard.name, selectedCard.cardNo) || selectedCard.bankType <= 0) {
            getActivityHelper().showUiToast("请填写要提现到的银行卡信息");
            return;
        }

        // 交易密码校验
        if (getCurrentUser().hasPaymentPWD) {
            // Users with a payment password confirm it under request 219, others go through phone
            // validation under 218; both results lead to doWithdraw.
            startActivityForResult(new Intent(this, TradePasswordInputCheckActivity.class), 219);
        } else {
            startActivityForResult(new Intent(this, TradePasswordPhoneValidateActivity.class),
                    218);
        }
    }

    /**
     * 发起提现
     */
    private final void doWithdraw(final String tradePassword) {
        // cardId is read from selectedCard like the other fields, even though this card was typed
        // in rather than chosen from a saved list.
        final long cardId = selectedCard.id;
        final double cashMoney = amount;
        final int cardType = selectedCard.bankType;
        final String cardName = selectedCard.name;
        final String cardNo = selectedCard.cardNo;

        getActivityHelper().showProgressById(R.string.text_cashing_please_wait);
        getAccountService().withdraw(cardId, cashMoney, cardType, cardName, cardNo, tradePassword,
                new GetCashNowWithAddBankCardCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing or empty password under 219 or 218 ends the flow without sending anything.
        if (requestCode == 219) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra("result_Password");
                if (StringUtils.isNotEmpty(password)) {
                    doWithdraw(password);
                }
            }
        } else if (requestCode == 218) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra("result_Password");
                if (StringUtils.isNotEmpty(password)) {
                    doWithdraw(password);
                }
            }
        } else if (requestCode == 200) {
            // Whatever resultCode comes back for request 200, this screen closes with RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.stalls_get_cash_with_add_bank_card);
        super.onCreate(savedInstanceState);

        rollOutTitleView = (TextView) findViewById(R.id.text_roll_out_title);
        moneyInput = (EditText) findViewById(R.id.input_money);

        cellTypeView = findViewById(R.id.cell_type);
        bankNameView = (TextView) findViewById(R.id.text_bank_name);

        inputName = (EditText) findViewById(R.id.input_name);
        inputNo = (EditText) findViewById(R.id.input_no);
        inputNo2 = (EditText) findViewById(R.id.input_no2);

        // 银行卡自动分组功能
        GroupingTextWatcher.attach(inputNo);
        // Both number fields get the grouping watcher, which also governs how their text is read
        // back.
        GroupingTextWatcher.attach(inputNo2);

        getNavBar().titleLabel.setText(R.string.text_bank_cash);
        getNavBar().showBackButton();
        getNavBar().setRightButton(R.string.text_bank_into_account, confirmClickListener);
        cellTypeView.setOnClickListener(cellTypeClickListener);

        // 初始化

        final String thousandStringMoney = NumberUtils.toThousandString(getBankAccount().balance);
        final String tipsText = getString(R.string.text_bank_can_get_n_cash_pay_money_now, thousandStringMoney);
        SpannableString spanString = new SpannableString(tipsText);

        // indexOf finds the first occurrence of the formatted balance. Example: a string of length
        // 8 found at index 5 colors characters 5 through 12.
        int indexBegin = tipsText.indexOf(thousandStringMoney);
        int indexEnd = indexBegin + thousandStringMoney.length();

        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), indexBegin,
                indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rollOutTitleView.setText(spanString);

        // The hint carries the formatted balance and is reused as the toast text when the amount
        // reads as 0.
        moneyInput.setHint(this.getString(R.string.text_bank_hint_input_cash_money, thousandStringMoney));
        getActivityHelper().watchTextChanges(moneyInput);
    }
}
