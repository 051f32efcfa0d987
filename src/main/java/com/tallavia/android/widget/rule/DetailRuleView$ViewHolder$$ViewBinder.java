/*
 * Fills and clears the five view fields of DetailRuleView.ViewHolder. bind finds each view by id
 * in the source, casts it to the field's type and assigns it. unbind sets each field back to null,
 * so the holder no longer references the views.
 */
package com.tallavia.android.widget.rule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.MediumTextView;

public class DetailRuleView$ViewHolder$$ViewBinder<T extends DetailRuleView.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // Each required lookup throws when the id is missing from the source, and each cast throws
    // when the view's type differs; the quoted field name labels those errors.
    holder.textView = ((MediumTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_rule_title, "field 'textView'"), R.id.tv_rule_title, "field 'textView'"));
    holder.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'"));
    holder.mTvRules = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_rules, "field 'mTvRules'"), R.id.tv_rules, "field 'mTvRules'"));
    holder.layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rules_view, "field 'layout'"), R.id.rules_view, "field 'layout'"));
    holder.layoutOne = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rules_view_one, "field 'layoutOne'"), R.id.rules_view_one, "field 'layoutOne'"));
  }

  @Override
  public void unbind(T holder)
  {
    holder.textView = null;
    holder.recyclerView = null;
    holder.mTvRules = null;
    holder.layout = null;
    holder.layoutOne = null;
  }
}
