/*
 * Chooses the cash-out screen once the card list is loaded: with at least one card it opens the
 * direct cash-out screen and hands it the cards, otherwise it opens the screen that adds a card
 * first. Both starts use request code 222, so the activity receives either result under one code.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;

import com.zenratra.stalls.seller.app.payaccount.GetCashNowActivity;
import com.zenratra.stalls.seller.app.payaccount.GetCashNowWithAddBankCardActivity;

/**
 * 发起提现流程(延时调用）
 * 
 */
class CashOutLauncher implements Runnable{
    final BankCardLoadCallback owner;

    CashOutLauncher(BankCardLoadCallback owner){
        this.owner = owner;
    }

    /// 1、已经有银行卡了，直接提现
    /// 2、没有银行卡的，就添加银行卡之后再提现
    @Override
    public void run() {
        if(! owner.bankCards.isEmpty()){
            Intent intent = new Intent(owner.activity.getHostActivity(), GetCashNowActivity.class);
            intent.putParcelableArrayListExtra("extra_bankCards", owner.bankCards);
            owner.activity.startActivityForResult(intent, 222);
        } else {
            Intent intent = new Intent(owner.activity.getHostActivity(), GetCashNowWithAddBankCardActivity.class);
            owner.activity.startActivityForResult(intent, 222);
        }
    }
}
