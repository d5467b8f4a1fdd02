/*
 * Confirmation screen for a withdrawal that reads the card, amount and time from the intent. It
 * closes at once when the card is missing or the amount is not positive; otherwise it shows a
 * one-line summary and a reformatted time. finish sets RESULT_OK first, so every close through
 * finish reports OK, including that early exit.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.os.Bundle;
import android.widget.TextView;

import com.bellatro.android.util.LogUtils;
import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetCashNowCompleteActivity extends AbstractBaseActivity {

    private BankCardAdapterBean bankCard;
    private double amount;
    private String lastTradeTime;

    private TextView tipsView1, tipsView2;

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.stalls_cash_now_complete);
        super.onCreate(savedInstanceState);

        // 取得提现流程的必要参数
        bankCard = getIntent().getParcelableExtra("extra_beanBankCard");
        amount = getIntent().getDoubleExtra("extra_doubleAmount", 0);
        lastTradeTime = getIntent().getStringExtra("extra_stringLastIonAccountTime");

        tipsView1 = (TextView) findViewById(R.id.text_tips_1);
        tipsView2 = (TextView) findViewById(R.id.text_tips_2);

        getNavBar().titleLabel.setText(R.string.text_bank_cash);
        getNavBar().setRightButton(R.string.text_done, getNavBar().backListener);

        // !(amount > 0) also rejects NaN, which a plain amount <= 0 test would let through.
        if (bankCard == null || !(amount > 0)) {
            finish();
            return;
        }

        String summaryText = bankCard.bankTitle + "(" + bankCard.mBankCardShowInfo + ")" + bankCard.name + " "
                + NumberUtils.toThousandString(amount) + "元";

        String timeText = lastTradeTime;
        try {
            // The time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as month, day,
            // hours and minutes. If parsing throws, timeText keeps the raw string, so a value that
            // does not match the pattern appears unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(lastTradeTime);
            timeText = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        tipsView1.setText(summaryText);
        tipsView2.setText(timeText);
    }
}
