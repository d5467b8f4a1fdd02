/*
 * Confirmation screen shown after a product is published. It holds the published product from the
 * intent and offers share, publish-another and done actions. Done and an OK return from the editor
 * opened by the release button both finish this screen with OK, so its caller sees the same result
 * either way.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;

public class ProductReleaseSuccessActivity extends AbstractBaseActivity {

    private Button shareButton;
    private Button releaseButton;
    ProductAdapterBean product;
    private final View.OnClickListener shareClickListener = new ShareClickListener(this);
    View.OnClickListener releaseClickListener = new EditProductClickListener(this);
    View.OnClickListener doneListener = new DoneClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 217: {
                if (resultCode == RESULT_OK) {
                    getActivityHelper().finishWithResultOk();
                }
            } break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.product_release_success);
        super.onCreate(savedInstanceState);
        // The product arrives as a serialized ProductAdapterBean extra and is null if the caller
        // left it out.
        product = (ProductAdapterBean) getIntent().getSerializableExtra("extra_product_bean");
        
        getNavBar().titleLabel.setText(R.string.text_stalls_publish_product);
        getNavBar().setRightButton(R.string.text_done, doneListener);
        
        shareButton = (Button) findViewById(R.id.button_share);
        releaseButton = (Button) findViewById(R.id.button_release);
        releaseButton.setOnClickListener(releaseClickListener);
        shareButton.setOnClickListener(shareClickListener);
        // The share guide appears only on the first visit, because the flag is stored right after
        // it shows.
        if (!getUserGuidePrefs().getFlag("mProductShareGudieIsShowned", false)) {
            showGuideDialog(R.layout.product_share_guide);
            getUserGuidePrefs().setFlag("mProductShareGudieIsShowned", true);
        }
    }

}
