/*
 * Pairs a fragment pager with a RadioLayout tab bar for the main screen's bottom menu. The
 * constructor only inflates the layout and finds both views. init() must run before anything else,
 * because the adapter and the tab listener are set up only there. Tapping a tab moves the pager to
 * that position. setCurrentItem and getCurrentItem work on the tab bar alone.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.fragment.BaseFragment;
import com.widget.lib.widget.RadioLayout;

import java.util.List;

/**
 * 主页底部菜单控件
 */
public class BottomMenuView extends LinearLayout {

	private RadioLayout       mRadioLayout;
	/**
	 * Read live by the adapter's getItem and getCount, so it must not change size while the pager
	 * is showing it.
	 */
	private List<BaseFragment> mFgts;
	private CustomViewPager           mViewPager;

	public BottomMenuView(Context context) {
		this(context, null);
	}

	public BottomMenuView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomMenuView(Context context, @Nullable AttributeSet attrs, int
			defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View mView = LayoutInflater.from(context).inflate(R.layout.view_bottom_menu,this,
				true);
		mViewPager = (CustomViewPager) mView.findViewById(R.id.view_pager);
		mRadioLayout = (RadioLayout) mView.findViewById(R.id.layout_tab);
	}

	public void init(List<BaseFragment> fgts, FragmentManager fm) {
		mFgts = fgts;
		MainFragmentAdapter mFragmentAdapter = new MainFragmentAdapter(fm);

		mViewPager.setAdapter(mFragmentAdapter);
		// A limit equal to the page count keeps every page's fragment alive once it has been
		// created; with 4 fragments the limit is 4.
		mViewPager.setOffscreenPageLimit(mFgts.size());
		mRadioLayout.setCurrentItem(0);
		// Pager follows tab taps here; nothing in this class mirrors swipes back to the tab bar.
		mRadioLayout.setOnItemClickListener((position, fromUser) -> {
			mViewPager.setCurrentItem(position);
			return false;
		});
	}

	class MainFragmentAdapter extends FragmentPagerAdapter {

		public MainFragmentAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int i) {
			return mFgts.get(i);
		}

		@Override
		public int getCount() {
			return mFgts.size();
		}
	}

	/**
	 * 设置当前选择项
	 *
	 * @param index 选中项索引
	 */
	public void setCurrentItem(int index) {
		// Changes only the tab selection; the pager is not called directly.
		mRadioLayout.setCurrentItem(index);
	}

	/**
	 * 获取当前选中项的索引
	 *
	 * @return 当前选中项索引
	 */
	public int getCurrentItem() {
		return mRadioLayout.getCurrent();
	}

}
