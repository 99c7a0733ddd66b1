/*
 * Records the chosen sex in the activity as "1" for the boy radio and "2" for the girl radio; any
 * other id keeps the previous value.
 */
package com.vellafen.cloudsay.activity;

import android.widget.RadioGroup;

import com.vellafen.cloudsay.R;

class PerfectDataSexListener implements RadioGroup.OnCheckedChangeListener {

	final PerfectDataActivity activity;

	PerfectDataSexListener(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_boy:
			activity.sex = "1";
			break;
		case R.id.radio_girl:
			activity.sex = "2";
			break;
		default:
			break;
		}
	}
}
