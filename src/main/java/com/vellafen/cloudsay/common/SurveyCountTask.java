package com.vellafen.cloudsay.common;

import android.graphics.drawable.Drawable;

import com.vellafen.cloudsay.R;

/**
 * 收藏：提交请求后将计数加一并显示 wz_wjx_red 图标（取消收藏见WjxCountTask）
 */
public class SurveyCountTask extends WjxCountTask
{
	@Override
	protected void onPostExecute(Object result)
	{
		WjxParams params = (WjxParams) result;
		int integer = Integer.parseInt(params.count);
		params.countView.setText("  " + (integer + 1));
		Drawable favorite = params.context.getResources().getDrawable(R.drawable.wz_wjx_red);
		// 设置图片宽高
		favorite.setBounds(0, 0, favorite.getMinimumWidth(), favorite.getMinimumHeight());
		params.countView.setCompoundDrawables(favorite, null, null, null);
	}
}
