package com.vellafen.cloudsay.adapter;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of Fragments. A position indexes the list directly, so it must
 * be below fragments.size().
 */
public class FragmentListAdapter extends android.support.v4.b.ae
{

	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> ne)
	{
		super(fm);
		fragments = ne;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	// Ignore null observers instead of passing them on
	@Override
	public void b(DataSetObserver observer)
	{
		if (observer != null)
		{
			super.b(observer);
		}
	}

	ArrayList<Fragment> fragments;
}
