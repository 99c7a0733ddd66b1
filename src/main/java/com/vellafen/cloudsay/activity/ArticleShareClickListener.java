/*
 * Shares the article in ArticleDetailsActivity. It sets up the share service with a page link
 * built from the article id, plus the summary and the title. It then picks the share targets from
 * which apps CommonUtil finds installed and opens the share panel.
 */
package com.vellafen.cloudsay.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vellafen.cloudsay.common.CommonUtil;

class ArticleShareClickListener implements android.view.View.OnClickListener {
     final ArticleDetailsActivity activity;
	ArticleShareClickListener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.initShareSdk(activity.shareService, activity);
		CommonUtil.shareToAll(activity.shareService, activity,
				"http://app-server.example/h5/ac/"
						+ activity.articleInfo.getArticleId(),
				activity.articleInfo.getSummary(), activity.articleInfo.getTitle());
		// There are four cases. Both apps give WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA; QQ alone
		// drops the two WEIXIN targets; Weixin alone drops QQ and QZONE; with neither, SINA is
		// left alone.
		if (CommonUtil.isQqInstalled(activity)) {
			if (CommonUtil.isWeixinInstalled(activity)) {
				activity.shareService
						.getConfig()
						.setPlatforms(SHARE_MEDIA.WEIXIN,
								SHARE_MEDIA.WEIXIN_CIRCLE,
								SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
								SHARE_MEDIA.SINA);
			} else {
				activity.shareService.getConfig().setPlatforms(SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
			}
		} else {
			if (CommonUtil.isWeixinInstalled(activity)) {
				activity.shareService
						.getConfig()
						.setPlatforms(SHARE_MEDIA.WEIXIN,
								SHARE_MEDIA.WEIXIN_CIRCLE,
								SHARE_MEDIA.SINA);
			} else {
				activity.shareService.getConfig().setPlatforms(SHARE_MEDIA.SINA);
			}

		}
		// This runs after setPlatforms, so the panel offers only the targets chosen above.
		activity.shareService.openShare(activity, false);
	}

}
