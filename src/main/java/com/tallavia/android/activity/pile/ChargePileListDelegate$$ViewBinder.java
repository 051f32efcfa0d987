/*
 * Connects a ChargePileListDelegate to its inflated views. bind looks up each required view by id
 * in the given source, casts it into the matching field on the target, and routes clicks on the
 * two filter headers and the three tabs to the target's single onClick. unbind clears the same
 * eight fields so the target stops referencing the views. bind has to run before the target
 * touches any of these fields.
 */
package com.tallavia.android.activity.pile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;

public class ChargePileListDelegate$$ViewBinder<T extends ChargePileListDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent, so
    // every bound id must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType' and method 'onClick'");
    target.mTvChargeType = (TextView) finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores further clicks until it re-enables itself, and the
      // target's own fast double-click check in onClick adds a second guard.
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_charge_state, "field 'mTvChargeState' and method 'onClick'");
    target.mTvChargeState = (TextView) finder.castView(view, R.id.tv_charge_state, "field 'mTvChargeState'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The two indicator views and the header are only stored in fields; they get no click
    // listener.
    target.mVLeft = (View) finder.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    target.mVRight = (View) finder.findRequiredView(source, R.id.v_right, "field 'mVRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_tab01, "field 'mTvTab01' and method 'onClick'");
    target.mTvTab01 = (TextView) finder.castView(view, R.id.tv_tab01, "field 'mTvTab01'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tab02, "field 'mTvTab02' and method 'onClick'");
    target.mTvTab02 = (TextView) finder.castView(view, R.id.tv_tab02, "field 'mTvTab02'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tab03, "field 'mTvTab03' and method 'onClick'");
    target.mTvTab03 = (TextView) finder.castView(view, R.id.tv_tab03, "field 'mTvTab03'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The header is cast to HeadTitleView in one step, so a view of another type under that id
    // makes castView fail.
    target.mHeadView = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'"), R.id.head_view, "field 'mHeadView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvChargeType = null;
    target.mTvChargeState = null;
    target.mVLeft = null;
    target.mVRight = null;
    target.mTvTab01 = null;
    target.mTvTab02 = null;
    target.mTvTab03 = null;
    target.mHeadView = null;
  }
}
