package com.tallavia.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallavia.android.activity.newhost.fgt.BaseMapFgt;

import java.util.List;

/**
 * Feeds a ViewPager the map fragments from the given list by index, using
 * FragmentStatePagerAdapter so that off-screen pages can have their state saved and their views
 * released.
 */
public class HostNewDetailAdapter extends FragmentStatePagerAdapter {

	/**
	 * The list is shared with the caller. Because getItemPosition is not overridden, existing
	 * pages stay in place after notifyDataSetChanged.
	 */
	private List<BaseMapFgt> mFgts;

	public HostNewDetailAdapter(FragmentManager fm, List<BaseMapFgt> fgts) {
		super(fm);
		this.mFgts = fgts;
	}

	@Override
	public Fragment getItem(int position) {
		return mFgts.get(position);
	}

	@Override
	public int getCount() {
		return mFgts.size();
	}
}
