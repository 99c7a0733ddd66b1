// Stand-in for the Umeng social SDK's service factory under its obfuscated name.
package com.umeng.socialize.controller;

public class a_2 {

	/** getUMSocialService */
	public static UMSocialService a(String descriptor) {
		return UMServiceFactory.getUMSocialService(descriptor);
	}
}
