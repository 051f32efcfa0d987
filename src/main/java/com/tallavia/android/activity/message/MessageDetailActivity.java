/*
 * Hosts MessageDetailDelegate with no presenters; the delegate reads the type and title extras and
 * builds the list.
 */
package com.tallavia.android.activity.message;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 描述：某一类型的消息列表（extra "type" 消息类型，"title" 标题）
 */
public class MessageDetailActivity extends PresenterActivity<MessageDetailDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<MessageDetailDelegate> getDelegateClass() {
        return MessageDetailDelegate.class;
    }
}
