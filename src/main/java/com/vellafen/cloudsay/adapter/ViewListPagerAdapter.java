/*
 * Pages a ViewPager through a list of ready-made Views. instantiateItem adds the view for a
 * position and returns that same view as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again.
 */
package com.vellafen.cloudsay.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter
{
	private List<View> views;

	public ViewListPagerAdapter(List<View> views)
	{
		this.views = views;
	}

	/**
	 * Removes the view by its list position, so the list must not change order while pages are
	 * shown.
	 */
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View view)
	{
	}

	@Override
	public int getCount()
	{
		// A null list means zero pages.
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View view, int position)
	{
		((ViewPager) view).addView(views.get(position), 0);
		// The page key is the view itself, which is why isViewFromObject compares references.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{ 
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{ 
	}

	@Override
	public Parcelable saveState()
	{ 
		// No state is saved, and restoreState does nothing with what it is given.
		return null;
	}

	@Override
	public void startUpdate(View view)
	{ 
	}
}
