/*
 * Binds the eleven view fields of OrderFeedbackDelegate2 to views looked up by id in the source
 * and resets them to null in unbind. Unlike the binder for OrderFeedbackDelegate, it attaches no
 * click listeners.
 */
package com.tallavia.android.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.widget.JustifyTextView;

public class OrderFeedbackDelegate2$$ViewBinder<T extends com.tallavia.android.activity.pay.OrderFeedbackDelegate2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error that names the field in quotes.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // tv_tagname is bound as a CSSTextView, so the layout must declare that type for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.tv_tagname, "field 'cssTextView'");
    target.cssTextView = finder.castView(view, R.id.tv_tagname, "field 'cssTextView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // The id recyclerview is also used by OrderFeedbackDelegate's binder; each binder looks it up
    // only in the source it is given.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'mTvReplyTime'");
    target.mTvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'mTvReplyTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'mTvReplyContent'");
    target.mTvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'mTvReplyContent'");
    view = finder.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply'");
    target.mLayoutReply = finder.castView(view, R.id.layout_reply, "field 'mLayoutReply'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear the same set of fields that bind assigns; a field added to bind but not
    // here would keep its view referenced after unbinding.
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.cssTextView = null;
    target.mTvContent = null;
    target.mRecyclerview = null;
    target.mTvReplyTime = null;
    target.mTvReplyContent = null;
    target.mLayoutReply = null;
  }
}
