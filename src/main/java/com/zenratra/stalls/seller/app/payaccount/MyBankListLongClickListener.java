/*
 * Asks for confirmation before deleting a long-pressed bank card. When the position yields a bean,
 * an alert offers cancel, using the shared ActivityHelper.cancelListener, and OK, which hands that
 * bean to DeleteBankCardDialogListener. A null item shows nothing.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.util2.ActivityHelper;

class MyBankListLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyBankListActivity activity;

    MyBankListLongClickListener(MyBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final BankCardAdapterBean adapterBean = (BankCardAdapterBean) adapterView.getItemAtPosition(position);
        if (adapterBean != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.getHostActivity());
            builder.setMessage(R.string.text_confirm_delete_bank_card);
            builder.setNegativeButton(R.string.text_cancel,
                    ActivityHelper.cancelListener);
            builder.setPositiveButton(R.string.text_ok, new DeleteBankCardDialogListener(this, adapterBean));
            builder.show();
        }
        // Returns false on every path, so the long click is reported as not consumed.
        return false;
    }
}
