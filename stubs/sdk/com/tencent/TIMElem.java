// Stand-in for the IM SDK's message element.
package com.tencent;

public abstract class TIMElem {

	public abstract TIMElemType getType();
}
