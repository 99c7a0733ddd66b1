// Stand-in for the IM SDK's base application class.
package com.tencent;

import android.app.Application;

public class TIMBaseApplication extends Application {
}
