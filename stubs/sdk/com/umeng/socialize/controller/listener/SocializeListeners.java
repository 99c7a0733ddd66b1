// Stand-in for the Umeng social SDK's listener interfaces.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.az;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SocializeListeners {

	public interface UMAuthListener {
		/** onStart */
		void a(SHARE_MEDIA platform);

		/** onCancel */
		void b(SHARE_MEDIA platform);

		/** onComplete */
		void a(Bundle value, SHARE_MEDIA platform);

		/** onError */
		void a(com.umeng.socialize.a.a_2 e, SHARE_MEDIA platform);
	}

	public interface UMDataListener {
		/** onStart */
		void b();

		/** onComplete */
		void a(int status, Map<String, Object> info);
	}

	public interface SocializeClientListener {
		/** onStart */
		void a();

		/** onComplete */
		void a(int status, az entity);
	}
}
