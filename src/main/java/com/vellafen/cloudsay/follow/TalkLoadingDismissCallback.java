package com.vellafen.cloudsay.follow;

class TalkLoadingDismissCallback implements com.ab.e.d.a_2{

	final RefreshClickListener	owner;
	public TalkLoadingDismissCallback(RefreshClickListener refreshClickListener) {
		this.owner = refreshClickListener;
	}

	@Override
	public void a() {
		owner.owner.refreshGroups();
	}
}
