// Stand-in for the IM SDK's group tip element (the IM protocol carries none, so none is built).
package com.tencent;

public class TIMGroupTipsElem extends TIMElem {

	private final TIMGroupTipsType tipsType;

	TIMGroupTipsElem(TIMGroupTipsType tipsType) {
		this.tipsType = tipsType;
	}

	public TIMGroupTipsType getTipsType() {
		return tipsType;
	}

	@Override
	public TIMElemType getType() {
		return TIMElemType.GroupTips;
	}
}
