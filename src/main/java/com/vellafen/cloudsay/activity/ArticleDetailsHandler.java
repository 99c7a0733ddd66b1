/*
 * Applies the article details screen's background results to its views on the UI thread, choosing
 * the action by message code. Code 0 shows message.obj as a short toast. Code 1 closes the loading
 * dialog, fills the author header, the counts and the like, favorite and follow states from
 * activity.articleInfo, and then starts loading the hot comments. Codes 2 and 3 switch the follow
 * button and the stored follow flag. It reads and writes the activity's fields directly, so
 * articleInfo and authorSex must be set before code 1 is sent.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;

class ArticleDetailsHandler extends Handler {
	final ArticleDetailsActivity activity;

	ArticleDetailsHandler(ArticleDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressLint({ "ShowToast", "NewApi" })
	public void handleMessage(Message message) {
		// Codes other than 0 to 3 match no case and are ignored.
		switch (message.what) {
		case 0:
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// The flag is set just before it is tested, so the inner check always passes and any
			// existing loading dialog is closed.
			activity.loaded = true;
			if (activity.loaded) {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.loadFinish();
				}
			}
			Log.d("jgz", "reArticles.getNickname()-----" + activity.articleInfo.getNickname());
			activity.nicknameText.setText(activity.articleInfo.getNickname());
			activity.fansText.setText("粉丝 " + activity.articleInfo.getFansCount());
			activity.typeText.setText(activity.articleInfo.getTypeName());
			// 设置性别
			if (activity.authorSex.equals("1")) {
				// authorSex "1" picks the boy icon, "2" the girl icon, and any other value the
				// fallback icon.
				activity.sexImage.setImageResource(R.drawable.one_boy);
			} else if (activity.authorSex.equals("2")) {
				activity.sexImage.setImageResource(R.drawable.one_girl);
			} else {
				activity.sexImage.setImageResource(R.drawable.kb_yy);
			}
			// isFollow, isLike and isCollect are compared with the string "true", so any other
			// value shows the not-followed, not-liked or not-collected state.
			if (activity.articleInfo.getIsFollow().equals("true")) { // 是否关注
				activity.followButton.setBackgroundResource(R.drawable.msg_ygz);
			} else {
				activity.followButton.setBackgroundResource(R.drawable.msg_jgz);
			}
			activity.likeText.setText(activity.articleInfo.getLikeCount());
			activity.commentCountText.setText(activity.articleInfo.getCommentCount());
			activity.favoriteText.setText(activity.articleInfo.getCollectCount());
			if (activity.articleInfo.getIsLike().equals("true")) { // 是否点赞
				// setBounds is required because setCompoundDrawables, unlike the
				// WithIntrinsicBounds variant, draws nothing for a drawable without bounds. When
				// the flag is not "true", the layout's default icon stays in place.
				Drawable drawable = activity.getResources().getDrawable(R.drawable.wz_zan_red);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片大小
				activity.likeText.setCompoundDrawables(drawable, null, null, null);
			}
			// 判断是否收藏
			if (activity.articleInfo.getIsCollect().equals("true")) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.wz_wjx_red);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片大小
				activity.favoriteText.setCompoundDrawables(drawable, null, null, null);
			}
			CommonUtil.loadImage(activity.articleInfo.getAvatar(), activity.avatarImage, activity);
			// The avatar listener gets this handler, and through it the activity.
			activity.avatarImage.setOnClickListener(new RedsCentreClickListener(this));
			// 如果没有拿到uid，就不用传uid进去
			if (activity.currentUser == null) {
				// Both branches ask for hot comments page "1" with type "A". A guest sends an
				// empty memberId in place of the user's id.
				activity.new CommentListTask().execute(activity.hotCommentListView, activity.comments,
						"http://api.appserver.example/app/getHotCommentAndSubByArticleId", "", "1",
						activity.articleInfo.getArticleId(), "A");
			} else {
				activity.new CommentListTask().execute(activity.hotCommentListView, activity.comments,
						"http://api.appserver.example/app/getHotCommentAndSubByArticleId",
						activity.currentUser.getMemberId(), "1", activity.articleInfo.getArticleId(), "A");
			}
			break;
		case 2:
			// Codes 2 and 3 keep articleInfo's follow flag in step with the button, so a later
			// code 1 repaint shows the same state.
			activity.followButton.setBackgroundResource(R.drawable.msg_ygz);
			activity.articleInfo.setIsFollow("true");
			break;
		case 3:
			activity.followButton.setBackgroundResource(R.drawable.msg_jgz);
			activity.articleInfo.setIsFollow("false");
			break;
		}
	}
}
