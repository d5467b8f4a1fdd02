/*
 * Lists bank cards through BankCardAdapter, with an add-card header above the list. Loading is
 * manual: loadData records the refresh flag, shows loading and requests bank info with
 * BankListLoadCallback. An OK result for request 213 schedules a new load.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.BankCardAdapter;

/**
 * Bank card list screen. It is also the base of GetCashNowActivity, which reuses bankCardAdapter, the
 * loading flow and the request handling.
 */
public class MyBankListActivity extends AbstractListActivity {

    protected BankCardAdapter bankCardAdapter;

    /**
     * Holds the flag from the latest loadData call and is overwritten before each request starts.
     */
    protected boolean refreshing;

    private final View.OnClickListener addClickListener = new MyBankListAddCardClickListener(this);

    private final AdapterView.OnItemLongClickListener longClickListener = new MyBankListLongClickListener(this);

    @Override
    protected void onFirstAdapterSet() {
        View view = getLayoutInflater().inflate(R.layout.item_stalls_head_add_bank_card, null);
        view.findViewById(R.id.button_add).setOnClickListener(addClickListener);

        ListView listView = getListView();
        listView.addHeaderView(view);
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public void loadData(boolean refreshing) {
        this.refreshing = refreshing;
        showLoading(this.refreshing);
        getAccountService().getBankInfo(new BankListLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 213 with RESULT_OK reloads; other codes or a cancelled result leave the
        // list as it is.
        if (requestCode == 213) {
            if (resultCode == Activity.RESULT_OK) {
                scheduleLoad();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.listview);
        super.onCreate(savedInstanceState);

        // bankCardAdapter exists only after this line, so subclasses must call super.onCreate
        // before touching it.
        bankCardAdapter = new BankCardAdapter(this, getListView());
        setListAdapter(bankCardAdapter);

        // 仅当子类为 MyBankListActivity 时绑定事件
        if (this.getClass().getName().equals(MyBankListActivity.class.getName())) {
            getListView().setOnItemLongClickListener(longClickListener);
        }

        getNavBar().titleLabel.setText(R.string.text_bank_my_bank_list);
        getNavBar().showBackButton();
    }
}
