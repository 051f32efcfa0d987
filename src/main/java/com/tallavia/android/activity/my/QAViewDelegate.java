/*
 * Builds the help center: a title bar whose right button places a phone call, a list of help
 * topics fetched from the server, and a button that opens feedback or asks for login. The fetched
 * topics are rearranged into three nested levels before the adapter is created. Until a non-empty
 * response arrives, the list has no adapter.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.HelpAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.HelpInfo;
import com.tallavia.android.entity.HelpLevelOne;
import com.tallavia.android.entity.HelpLevelThree;
import com.tallavia.android.entity.HelpLevelTwo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 帮助中心
 */
public class QAViewDelegate extends ViewDelegate {
    @Bind(R.id.title)
    HeadTitleView title;
    @Bind(R.id.rv_data)
    RecyclerView mRvData;

    private HelpAdapter mAdapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_qa;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the right button does anything; the other header callbacks are left empty.
        title.setOnHeadClickListener(new HeadTitleView.OnHeadClickListener() {
            @Override
            public void onHeadBtnLeftClick(View btn) {

            }

            @Override
            public void onHeadBtnRightClick(View btn) {
                OpenUtils.callPhone(getActivity());
            }

            @Override
            public void onHeadTitleClick(View btn) {

            }

            @Override
            public void onHeadBtnSearchClick(View btn) {

            }
        });

        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize tells the RecyclerView that changes to its content will not change its
        // own size, so it can skip relayout.
        mRvData.setHasFixedSize(true);

        UserImpl.get().getHelpInfo(new OnLoadDataListener<HelpInfo>() {
            @Override
            public void onSuccess(HelpInfo bean) {
                // When isNotEmpty rejects the topic list, no adapter is set and the list stays
                // blank, just as it does when the request fails.
                if (NullUtils.isNotEmpty(bean.getHelpInfo())) {
                    ArrayList<MultiItemEntity> res = new ArrayList<>();
                    for (HelpLevelOne levelOne : bean.getHelpInfo()) {
                        if (NullUtils.isNotEmpty(levelOne.getContents())) {

                            // Each second-level item gets exactly one third-level child, which
                            // carries a copy of its content and image URLs.
                            for (int i = 0; i < levelOne.getContents().size(); i++) {
                                HelpLevelTwo levelTwo = levelOne.getContents().get(i);
                                HelpLevelThree levelThree = new HelpLevelThree();
                                levelThree.setContent(levelTwo.getContent());
                                levelThree.setImageUrls(levelTwo.getImageUrls());
                                // The last item of each group, and its child, are flagged as last;
                                // with three items, index 2 is flagged.
                                if (i == (levelOne.getContents().size() -1)) {
                                    levelTwo.setLast(true);
                                    levelThree.setLast(true);
                                }
                                levelTwo.addSubItem(levelThree);
                                levelOne.addSubItem(levelTwo);
                            }
                        }
                        // Every first-level topic is added, including ones whose contents were
                        // empty and so received no children.
                        res.add(levelOne);
                    }
                    mAdapter = new HelpAdapter(res);
                    mRvData.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    @OnClick(R.id.btn_liuyan)
    public void onViewClicked() {

        // A click too soon after the previous one is ignored.
        if(Utils.isFastDoubleClick()){
            return ;
        }else{
            // Logged-in users go straight to FeedbackActivity with index 0; for everyone else, a
            // LoginCheckEvent with code 14 is posted on the default bus instead.
            if(CacheManager.getInstance().isLogin()){
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                intent.putExtra("index", 0);
                getActivity().startActivity(intent);
            }else{
                EventBus.getDefault().post(new LoginCheckEvent(14));
            }

        }

    }
}
