/*
 * Static user-agreement page. It shows one layout, closes through userAgreementBack, and reports
 * its visits to Umeng analytics.
 */
package com.vellafen.cloudsay.activity;

import android.os.Bundle;
import android.view.View;

import com.vellafen.cloudsay.R;

/**
 * 用户协议
 *
 */
public class UserAgreementActivity extends com.ab.activity.AbActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_user_agreement);
	}

	/**
	 * A public method taking a View is the form a layout's android:onClick attribute needs;
	 * nothing in this class calls it.
	 */
	public void userAgreementBack(View v)
	{
		finish();
	}

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
