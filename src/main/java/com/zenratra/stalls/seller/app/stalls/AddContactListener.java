/*
 * Adds one numbered contact row to the edit-contact screen per click. It raises the activity's
 * shared contactCount first, so the new row's title and its delete button carry the same number.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;

class AddContactListener implements View.OnClickListener {
    AddContactListener(StallsEditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is raised before it is used, so from a count of 2 a click builds row 3 with
        // the title formatted from 3.
        activity.contactCount += 1;
        // The row is inflated with no parent, so attributes of the item layout's root that depend
        // on a parent are not applied until addView.
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_stalls_edit_contact,
                null);

        TextView title = (TextView) itemView.findViewById(R.id.stalls_contact_text);
        final ImageView delete = (ImageView) itemView.findViewById(R.id.stalls_del_contact);
        // DeleteContactListener reads both tags back: the number decides whether contactCount
        // drops, and the view is the row it removes.
        delete.setTag(R.id.tag_num, activity.contactCount);
        delete.setTag(R.id.tag_view, itemView);
        delete.setOnClickListener(activity.deleteContactListener);

        CharSequence text = activity.getString(R.string.text_stalls_contacts, activity.contactCount);
        title.setText(text);

        activity.contactContainer.addView(itemView);
    }

    final StallsEditContactActivity activity;
}
