/*
 * Orders group members by the pinyin of their shown name, which is the remark when one is set and
 * the account name otherwise. compare casts both arguments to UserInfo, so this comparator suits
 * only lists of UserInfo.
 */
package com.vellafen.cloudsay.activity;

import android.annotation.SuppressLint;

import com.vellafen.cloudsay.util.PinyinUtil;
import com.vellafen.cloudsay.util.UserInfo;

import java.util.Comparator;

class GroupChatMemberComparator implements Comparator {

	final GroupChatActivity activity;

	GroupChatMemberComparator(GroupChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * 排序
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		UserInfo lUser = (UserInfo) lhs;
		UserInfo rUser = (UserInfo) rhs;
		return compareByPinyin(lUser, rUser);// 按拼音排序
	}

	/**
	 * 按拼音排序
	 * 
	 * @param lUser
	 * @param rUser
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public int compareByPinyin(UserInfo lUser, UserInfo rUser) {
		String lUserName, rUserName;
		if (lUser.getRemark() == null) {
			lUserName = lUser.getName();
		} else {
			lUserName = lUser.getRemark();
		}
		if (rUser.getRemark() == null) {
			rUserName = rUser.getName();
		} else {
			rUserName = rUser.getRemark();
		}
		// Lowercasing both sides makes the order ignore letter case.
		return PinyinUtil.toPinyin(lUserName, 2)
				.toLowerCase()
				.compareTo(
						PinyinUtil.toPinyin(rUserName, 2)
								.toLowerCase());
	}
}
