/*
 * mList is shared by the adapter and the loading layout, which gets its data through
 * BaseListPresent and MessageConvModel. A tap writes the read flag to the database, updates the
 * adapter, posts MessageReadEvent for other screens and then opens that type's messages. A
 * MessageReceEvent makes the layout load again. The delegate registers on EventBus at the end of
 * initWidget and unregisters in destroy.
 */
package com.tallavia.android.activity.message;

import com.tallavia.android.R;
import com.tallavia.android.adapter.MessageConvAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.Conversation;
import com.tallavia.android.event.MessageReadEvent;
import com.tallavia.android.event.MessageReceEvent;
import com.tallavia.android.model.MessageConvModel;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The stored push messages of the logged-in phone, one row per message type (newest first). A tap
 * marks that type read and opens its messages; a new or deleted message reloads the list.
 */
public class MessageListDelegate extends ViewDelegate {

    private LoadingListLayout<Conversation> mLayout;
    private ArrayList<Conversation> mList = new ArrayList<>();
    private MessageConvAdapter mAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new MessageConvAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(position -> {
            // A second tap inside the double-click window is ignored, so the detail screen does
            // not open twice.
            if (Utils.isFastDoubleClick()) return;
            Conversation conversation = mList.get(position);
            // The database is marked first, so a later reload already sees the type as read.
            // hasRead then updates the adapter for the row on screen without a reload.
            DBManager.get().setMessageRead(conversation.getType());
            mAdapter.hasRead(conversation.getType());
            EventBus.getDefault().post(new MessageReadEvent());
            OpenUtils.openMessageDetailActivity(getActivity(), conversation.getType(), conversation.getTypeTitle());
        });
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mList);
        // The model gives every conversation at once.
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(new BaseListPresent<Conversation>(new MessageConvModel()));
        mLayout.setEmptyText("暂无消息");
        mLayout.init();
        // Registration comes only after mLayout exists, because onMessageReceEvent calls
        // mLayout.loadData.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceEvent(MessageReceEvent event) {
        // This runs on the main thread, as the subscription asks, so loadData can touch views.
        mLayout.loadData();
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_message_list;
    }
}
