// Stand-in for the andbase task item.
package com.ab.l;

import java.util.List;

public class b_2 {

	c listener;
	List<?> result;

	public void a(c listener) {
		this.listener = listener;
	}
}
