// Stand-in for the IM SDK's log levels.
package com.tencent;

public enum TIMLogLevel {
	OFF, ERROR, WARN, INFO, DEBUG
}
