/*
 * Withdrawal screen built on the bank card list. The inherited adapter is made selectable and
 * filled with cards from the launching intent, with the first preselected. submitCash validates
 * balance, amount and the selected card, then asks for the trade password through one of two
 * activities. The password that comes back in onActivityResult drives doWithdraw. The amount and
 * selectedCard fields carry state from submitCash to doWithdraw across that round trip.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatro.android.util.NumberUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.app.me.TradePasswordInputCheckActivity;
import com.zenratra.stalls.seller.app.me.TradePasswordPhoneValidateActivity;

import java.util.ArrayList;

public class GetCashNowActivity extends MyBankListActivity {

    private TextView rollOutTitleView;
    private EditText moneyInput;
    /**
     * 提交提现
     */
    private final View.OnClickListener confirmClickListener = new GetCashNowClickListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new GetCashNowBankCardItemClickListener(this);

    /**
     * Amount parsed by the latest submitCash; doWithdraw sends this value, not the field's current
     * text.
     */
    double amount = 0;
    /**
     * Card found by the latest submitCash, reset to null at each attempt and read by doWithdraw
     * after the password screen returns.
     */
    BankCardAdapterBean selectedCard = null;

    /**
     * 提交提现
     */
    final void submitCash() {
        if (getBankAccount().balance <= 0) {
            getActivityHelper().showUiToastById(R.string.text_bank_tips_zero_money_can_not_cash);
            return;
        }

        // Input read as 0, including the default 0 given here, clears the field and repeats the
        // hint, which names the balance, as the toast.
        amount = NumberUtils.getDouble(moneyInput.getText().toString().trim(), 0);
        if (amount == 0) {
            moneyInput.setText("");
            getActivityHelper().showUiToast(moneyInput.getHint().toString());
            return;
        }

        // Example: with a balance of 500 and an input of 600, the toast quotes the formatted
        // balance and nothing is sent.
        if (amount > getBankAccount().balance) {
            getActivityHelper().showUiToast("可转出余额不能超过 ￥" + NumberUtils.toThousandString(getBankAccount().balance) + "元");
            return;
        }

        // 获取用户选中的银行卡
        selectedCard = null;
        // The first item with mIsSelected set wins; since onCreate preselects the first card, this
        // stays null only when no item is flagged.
        for (BankCardAdapterBean item : bankCardAdapter.getItems()) {
            if (item.mIsSelected) {
                selectedCard = item;
                break;
            }
        }
        if (selectedCard == null) {
            getActivityHelper().showUiToast("请选择要提现到的银行卡");
            return;
        }

        // 交易密码校验
        if (getCurrentUser().hasPaymentPWD) {
            // Users with a payment password confirm it under request 219, others go through phone
            // validation under 218; onActivityResult handles both results the same way.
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
        // selectedCard is expected to be non-null here, because both password requests are started
        // only by submitCash after it found a card.
        final long cardId = selectedCard.id;
        final double cashMoney = amount;
        final int cardType = selectedCard.bankType;
        final String cardName = selectedCard.name;
        final String cardNo = selectedCard.cardNo;

        getActivityHelper().showProgressById(R.string.text_cashing_please_wait);
        getAccountService().withdraw(cardId, cashMoney, cardType, cardName, cardNo, tradePassword, new GetCashNowCallback(this));
    }

    @Override
    protected void onFirstAdapterSet() {
        // This override replaces the base add-card header: it does not call super and instead adds
        // a footer holding the balance title and amount field below the card list.
        View view = getLayoutInflater().inflate(R.layout.item_stalls_bottom_get_cash_now, null);
        rollOutTitleView = (TextView) view.findViewById(R.id.text_roll_out_title);
        moneyInput = (EditText) view.findViewById(R.id.input_money);

        ListView listView = getListView();
        listView.addFooterView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super still handles request 213, which reloads the list; this class adds 219, 218 and
        // 200.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 219) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty password ends the flow without sending anything.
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
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rollOutTitleView = (TextView) findViewById(R.id.text_roll_out_title);
        moneyInput = (EditText) findViewById(R.id.input_money);

        getNavBar().titleLabel.setText(R.string.text_bank_cash);
        getNavBar().showBackButton();
        getNavBar().setRightButton(R.string.text_bank_into_account, confirmClickListener);
        // 启用单选
        bankCardAdapter.selectable = true;
        getListView().setOnItemClickListener(itemClickListener);

        // 填充adapter
        ArrayList<BankCardAdapterBean> items = getIntent().getParcelableArrayListExtra("extra_bankCards");
        if (items != null) {
            // 默认不选中任何项
            for (BankCardAdapterBean item : items) {
                // Any selection the cards arrived with is cleared, so only the first card starts
                // selected.
                item.mIsSelected = false;
            }
            // 默认选中第一项
            if (!items.isEmpty()) {
                items.get(0).mIsSelected = true;
            }
            bankCardAdapter.addItems(items);
        }

        final String thousandStringMoney = NumberUtils.toThousandString(getBankAccount().balance);
        final String tipsText = getString(R.string.text_bank_can_get_n_cash_pay_money_now, thousandStringMoney);
        SpannableString spanString = new SpannableString(tipsText);

        // indexOf finds the first occurrence. Example: a formatted balance of length 8 found at
        // index 5 colors characters 5 through 12, with the end at 13 exclusive.
        int indexBegin = tipsText.indexOf(thousandStringMoney);
        int indexEnd = indexBegin + thousandStringMoney.length();

        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), indexBegin,
                indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rollOutTitleView.setText(spanString);

        moneyInput.setHint(this.getString(R.string.text_bank_hint_input_cash_money, thousandStringMoney));
        getActivityHelper().watchTextChanges(moneyInput);
    }

    @Override
    protected boolean isFooterVisible() {
        return false;
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }
}
