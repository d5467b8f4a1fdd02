/*
 * Implements the Tencent callback interface b for an activity and passes each of its a calls to
 * delegate when delegate is set. a(d) first shows a non-empty e.b as an alert. a(Object) shows the
 * share-successful toast only when there is no delegate. Messages go through the activity's
 * ActivityHelper.
 */
package com.zenratra.stalls.seller.support.share;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.ActivityHelper;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

/**
 * QQ分享回调
 */
public class QqShareListener implements b {

    public AbstractBaseActivity activity;
    private b delegate;

    public QqShareListener(AbstractBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (delegate != null) {
            delegate.a();
        }
    }

    @Override
    public void a(d e) {
        // A null e or an empty e.b shows nothing, but the call is still forwarded.
        if (e != null && StringUtils.isNotEmpty(e.b)) {
            getMessageHelper().showAlert(e.b);
        }

        if (delegate != null) {
            delegate.a(e);
        }
    }

    @Override
    public void a(Object response) {
        if (delegate != null) {
            delegate.a(response);
        } else {
            getMessageHelper().showUiToastById(R.string.text_share_successful);
        }
    }

    public ActivityHelper getMessageHelper(){
        return activity.getActivityHelper();
    }
}
