// Stand-in for the Umeng social SDK's SocializeException.
package com.umeng.socialize.a;

public class a_2 extends Exception {

	private static final long serialVersionUID = 1L;

	public a_2(String message) {
		super(message);
	}
}
