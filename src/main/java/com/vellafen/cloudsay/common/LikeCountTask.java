package com.vellafen.cloudsay.common;

import android.graphics.drawable.Drawable;

import com.vellafen.cloudsay.R;

/**
 * 点赞：提交请求后将计数加一并显示 wz_zan_red 图标（取消点赞见ZanCountTask）
 */
public class LikeCountTask extends ZanCountTask
{
	@Override
	protected void onPostExecute(Object result)
	{
		ZanParams params = (ZanParams) result;
		int integer = Integer.parseInt(params.count);
		params.countView.setText("  " + (integer + 1));
		Drawable zanYes = params.context.getResources().getDrawable(R.drawable.wz_zan_red);
		// 设置图片宽高
		zanYes.setBounds(0, 0, zanYes.getMinimumWidth(), zanYes.getMinimumHeight());
		params.countView.setCompoundDrawables(zanYes, null, null, null);
	}
}
