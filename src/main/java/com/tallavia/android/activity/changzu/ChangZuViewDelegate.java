/*
 * Shows the user's long-rent packages in a paged loading list, and switches to an empty-state
 * flipper page when there are none. initWidget builds an adapter, a model and a presenter around
 * one shared list and hands them to LoadingListLayout. It then hooks the model's load callback,
 * which refreshes the adapter and toggles the header's record button. A pay-success event from
 * EventBus reloads the list, and when the event's balance flag is set it also refreshes the cached
 * user info from the server. The EventBus registration made in initWidget is undone in destroy.
 */
package com.tallavia.android.activity.changzu;

import android.content.Intent;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChangZuListAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.ChangzuPaySuccessEvent;
import com.tallavia.android.model.ChangZuListModel;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *  长租活动
 */
public class ChangZuViewDelegate extends ViewDelegate {

    @Bind(R.id.root_viewflipper)
    ViewFlipper mRootViewFlipper;
    @Bind(R.id.layout_headview)
    HeadTitleView mHeadTitleView;

    private LoadingListLayout<LongRentEntity> mLayout;
    private BaseListPresent mListPresent;
    /**
     * The same instance is passed to both the adapter and the layout, and the load listener checks
     * it for emptiness.
     */
    private ArrayList<LongRentEntity> mList = new ArrayList<>();
    private ChangZuListAdapter mAdapter;
    private ChangZuListModel mListModel;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_activity_changzu;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Paired with unregister in destroy. Without that, the bus keeps a reference to this
        // delegate and would deliver events to views that are gone.
        EventBus.getDefault().register(this);
        mAdapter = new ChangZuListAdapter(getActivity(), mList);
        mLayout = new LoadingListLayout<>(rootView);
        // The list request is scoped to the phone number read from CacheManager when the screen
        // opens.
        mListModel = new ChangZuListModel(CacheManager.getInstance().getPhone());
        mListPresent = new BaseListPresent<>(mListModel);
        mLayout.setData(mList);
        mLayout.setAdapter(mAdapter);
        mLayout.setIsItemDecoration(false);
        mLayout.setOnlyOnePage(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("未开通长租业务");
        // Called after every setter, so the layout starts with its data, adapter, presenter and
        // empty text in place.
        mLayout.init();
        // The 20dp value is converted to pixels by Res.dp2px before it is given to the divider on
        // the inner RecyclerView.
        mLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(),
                Res.dp2px(20),R.color.app_new_default_bg, true));
        // The model reports the count it loaded. Zero with nothing listed (not an empty next page)
        // shows flipper child 1 and hides "续租记录". Any other count shows the button.
        mListModel.setChangZuListModelLoadListener(count -> {
                mAdapter.notifyDataSetChanged();
                if(count == 0 && mList.isEmpty()){
                    mRootViewFlipper.setDisplayedChild(1);
                    mHeadTitleView.setRightBtnVisibility(false);
                }
                else{
                    mHeadTitleView.setRightBtnVisibility(true);
                }
        });

        mHeadTitleView.setRightText(Res.getColor(R.color.color_919397),0.6f);
        // The header button opens ChangeZuRecordActivity to list renewal records.
        mHeadTitleView.setRightBtn("续租记录", v -> {
            getActivity().startActivity(new Intent(getActivity(),ChangeZuRecordActivity.class));

        });
        // Starts hidden, and the load callback above shows it only once a load returns rows or the
        // list already holds some.
        mHeadTitleView.setRightBtnVisibility(false);

    }

    /**
     * MAIN mode delivers the event on the UI thread, which is where the list reload and adapter
     * refresh run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Events(ChangzuPaySuccessEvent event) {
        // The reload happens on every pay-success event, so a new purchase shows up whatever the
        // balance flag says.
        mLayout.loadData();
        // Only when the flag is set is the user record fetched again. A failure is ignored, and
        // the cached user stays as it was.
        if(event.getBalance()){
        APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {
               // Replaces the cached user so that later reads of CacheManager see the post-payment
               // state.
               CacheManager.getInstance().setUserInfo(userInfo);
            }


        });}
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

}
