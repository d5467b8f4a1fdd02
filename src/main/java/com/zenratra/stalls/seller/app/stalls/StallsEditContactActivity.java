/*
 * Edits the stall's list of contacts as a column of text rows and saves the non-empty ones.
 * onCreate hides the single delete button found in the screen layout and builds one inflated row
 * per saved contact. Each row's delete button carries its number and its row view as tags.
 * saveContacts reads every row back through collectContacts and sends the list with
 * ContactSaveCallback only if at least one entry is non-blank.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.ArrayList;

public class StallsEditContactActivity extends AbstractBaseActivity {

    private EditText contactInput;

    private TextView contactSampleText;

    private ViewGroup addContactView;

    ViewGroup contactContainer;

    /**
     * Running row counter used to number the rows and to tag delete buttons. It is a field and is
     * never reset here, so numbering continues from its current value.
     */
    int contactCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_edit_contact);
        super.onCreate(savedInstanceState);
        contactInput = (EditText)findViewById(R.id.stalls_contact_edit);
        contactSampleText = (TextView)findViewById(R.id.stalls_contact_text);
        addContactView = (ViewGroup)findViewById(R.id.stalls_add_contact);
        contactContainer = (ViewGroup)findViewById(R.id.stalls_contact_viewGroup);
        View delView = findViewById(R.id.stalls_del_contact);
        delView.setVisibility(View.GONE);
        // 设置标题
        getNavBar().titleLabel.setText(R.string.text_stalls_edit_contact);
        getNavBar().showBackButton();

        // 添加标题栏保存按钮
        getNavBar().setRightButton(R.string.text_save, saveContactListener);

        addContactView.setOnClickListener(addContactListener);

        // init value
        addContactRows();

    }

    private final View.OnClickListener addContactListener = new AddContactListener(this);

    final View.OnClickListener deleteContactListener = new DeleteContactListener(this);

    private final void addContactRows() {
        ArrayList<String> contacts = getStallsInfo().getContactStrings();
        if(contacts.isEmpty()){
            contacts.add("");
        }
        contactContainer.removeAllViews();
        // With no saved contacts, one row is shown prefilled with the current user's account.
        final ArrayList<String> contactTexts = getStallsInfo().getContactStrings();
        if (contactTexts.isEmpty()) {
            contactTexts.add(getCurrentUser().userAccount);
        }
        for(String contact : contactTexts){
            ++contactCount;
            View itemView = getLayoutInflater().inflate(R.layout.item_stalls_edit_contact, null);
            TextView titleText = (TextView)itemView.findViewById(R.id.stalls_contact_text);
            EditText contactEdit = (EditText)itemView.findViewById(R.id.stalls_contact_edit);
            ImageView deleteButton = (ImageView)itemView.findViewById(R.id.stalls_del_contact);
            // The row number and row view are stored on the delete button, which is the view
            // deleteContactListener receives when it is clicked.
            deleteButton.setTag(R.id.tag_num, contactCount);
            deleteButton.setTag(R.id.tag_view, itemView);
            deleteButton.setOnClickListener(deleteContactListener);
            titleText.setText(getString(R.string.text_stalls_contacts, contactCount));
            contactEdit.setText(contact);
            contactContainer.addView(itemView);
            // The row numbered 1 gets no delete button, so that first row cannot be removed
            // through its own button.
            if(contactCount == 1){
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    private final ArrayList<String> collectContacts(){
        ArrayList<String> list = new ArrayList<String>();
        // Rows are read in container order and blanks are dropped after trimming. For example,
        // rows "a", "  " and " b " give ["a", "b"].
        for(int i =0; i < contactContainer.getChildCount(); i++){
            View childView = contactContainer.getChildAt(i);
            EditText contactEdit = (EditText)childView.findViewById(R.id.stalls_contact_edit);
            final String str = contactEdit.getText().toString().trim();
            if(StringUtils.isNotEmpty(str)){
                list.add(str);
            }
        }
        return list;
    }

    private final View.OnClickListener saveContactListener = new SaveContactListener(this);

    final void saveContacts() {
        final ArrayList<String> contactTexts = collectContacts();
        // When every row is blank, a toast is shown and no request is made.
        if (contactTexts.isEmpty()) {
            getActivityHelper().showUiToastById(R.string.text_stalls_plese_input_a_contact);
            return;
        }
        getActivityHelper().showProgressById(R.string.text_saveing);
        getAccountService().modifyStoreContact(contactTexts, new ContactSaveCallback(this));
    }
}
