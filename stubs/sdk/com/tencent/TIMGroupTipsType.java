// Stand-in for the IM SDK's group tip types.
package com.tencent;

public enum TIMGroupTipsType {
	/**
	 * The SDK also has Join, Quit, Kick and other tip types.
	 */
	ModifyGroupInfo
}
