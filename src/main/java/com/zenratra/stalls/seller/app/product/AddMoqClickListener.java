/*
 * Click handler for the editor's add-tier control. It appends another quantity-and-price row to
 * the editor's tier group and labels that row with the editor's shared tier count.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;

class AddMoqClickListener implements View.OnClickListener {

    
    final ProductEditActivity activity;

    
    AddMoqClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onClick(View view) {
        // moqCount must stay equal to the number of rows in moqGroup, because validateInput reads
        // exactly that many children. Incrementing before the label is set makes the new row show
        // its own position, e.g. 2 for the first added row.
        activity.moqCount++;
        View moqView = activity.getLayoutInflater().inflate(R.layout.item_product_edit_moq, null);
        TextView moqText = (TextView) moqView.findViewById(R.id.product_moq_text);
        ImageView delImage = (ImageView) moqView.findViewById(R.id.product_del_moq);
        EditText moqPriceEdit = (EditText) moqView.findViewById(R.id.product_moq_price);
        activity.getActivityHelper().watchTextChanges(moqPriceEdit);
        // The delete icon carries its whole row as a tag, so the one shared remove listener can
        // tell which row to drop.
        delImage.setTag(R.id.product_moq_viewGroup, moqView);
        delImage.setOnClickListener(activity.delMoqListener);
        moqText.setText(activity.getString(R.string.text_product_moq, activity.moqCount));
        activity.moqGroup.addView(moqView);
    }

}
