/*
 * A minimal profile view with a display name and an optional remark that callers must check for
 * null.
 */
package com.vellafen.cloudsay.util;

/** IM 资料：名字与备注（备注可为 null） */
public interface UserInfo {

	String getName();

	String getRemark();
}
