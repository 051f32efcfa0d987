/*
 * Loads the messages of the requested type once from DBManager into a list shared with
 * MessageDetailAdapter, and keeps an empty label in step with that list.
 */
package com.tallavia.android.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.adapter.MessageDetailAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.widget.HeadTitleView;

import java.util.ArrayList;

/**
 * The stored messages of one type (extra "type"), newest first, under the type's title (extra
 * "title"). MessageDetailAdapter opens a message's page and deletes one on a long press.
 */
public class MessageDetailDelegate extends ViewDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        String type = getActivity().getIntent().getStringExtra("type");
        ((HeadTitleView) bindView(R.id.layout_head)).setHeadTitle(getActivity().getIntent().getStringExtra("title"));
        // The loaded records are copied into a new ArrayList. The adapter receives it and the
        // observer below reads its size, so the label follows changes the adapter makes to this
        // list.
        ArrayList<MessageBean> list = new ArrayList<>(DBManager.get().loadMessageRecordByPage(type));
        MessageDetailAdapter adapter = new MessageDetailAdapter(getActivity(), list);
        RecyclerView recyclerView = bindView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        View emptyView = bindView(R.id.tv_empty);
        // This sets only the first state. The observer overrides only onChanged, so the label
        // follows notifyDataSetChanged calls, while the item-range callbacks leave it unchanged.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_message_detail;
    }
}
