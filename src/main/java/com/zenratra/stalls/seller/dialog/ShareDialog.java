/*
 * Bottom share sheet with a fixed set of six targets; a subclass supplies the six actions, and
 * ShareActionListener calls the one matching the tapped grid position. The title, items and
 * listener are all set in the constructor, so a subclass only implements the abstract methods.
 */
package com.zenratra.stalls.seller.dialog;

import android.content.Context;

import com.zenratra.stalls.seller.R;

/**
 * 分享弹窗封装<br/>
 * <br/>
 */
public abstract class ShareDialog extends ShareGridDialog {

	public ShareDialog(Context context) {
		super(context);
		setTitle(R.string.text_share_to);
		// The order of these items fixes their positions 0 to 5, which ShareActionListener's
		// switch depends on.
		showItems(
					new ShareItem(R.drawable.icon_wechat_session, R.string.text_share_wechat_session),
					new ShareItem(R.drawable.icon_wechat_timeline, R.string.text_share_wechat_timeline),
					new ShareItem(R.drawable.icon_weibo, R.string.text_share_weibo),
					new ShareItem(R.drawable.icon_qqzone, R.string.text_share_qqzone),
					new ShareItem(R.drawable.icon_sms, R.string.text_share_sms),
					new ShareItem(R.drawable.icon_file, R.string.text_share_copy_link)
				);

		setItemClickListener(new ShareActionListener(this));
	}

	// shareWechatSession
	public abstract void shareWechatSession();

	// shareWechatTimeline
	public abstract void shareWechatTimeline();

	public abstract void shareWeibo();

	public abstract void shareQzone();

	public abstract void shareSms();

	public abstract void copyLink();

}
