/*
 * Supplies a ViewPager with fragments from a fixed list, by index, through
 * FragmentStatePagerAdapter. Pages are rebuilt whenever the data set is reported as changed.
 */
package com.tallavia.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tallavia.android.fragment.BaseFragment;

import java.util.List;

public class HostHomeDetailAdapter extends FragmentStatePagerAdapter {

	/**
	 * Held by reference, so edits to the caller's list change the pages after
	 * notifyDataSetChanged.
	 */
	private List<BaseFragment> mFgts;

	public HostHomeDetailAdapter(FragmentManager fm, List<BaseFragment> fgts) {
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

	/**
	 * POSITION_NONE tells ViewPager that every existing page is gone. Each notifyDataSetChanged
	 * therefore destroys and recreates all fragments from the current list.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
