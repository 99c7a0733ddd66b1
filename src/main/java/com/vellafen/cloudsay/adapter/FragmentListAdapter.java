/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager, one page per list entry.
 */
package com.vellafen.cloudsay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter
{

	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls this only when it has no fragment yet for the position.
		return fragments.get(position);
	}

	ArrayList<Fragment> fragments;
}
