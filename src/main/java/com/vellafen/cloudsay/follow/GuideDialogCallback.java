package com.vellafen.cloudsay.follow;

class GuideDialogCallback implements com.ab.e.d.a_2 {
	final GuideClickListener clickListener;

	GuideDialogCallback(final GuideClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void a() {
	    clickListener.fragment.loadFirstPage();
	}
}
