/*
 * Loads the account's sub-accounts from LeaseImpl and rebuilds mList, which the adapter shares, as
 * up to three edit rows plus a final add row showing how many slots remain. The tip is shown only
 * when all three slots are used. Any adapter callback triggers a reload, so the rows always come
 * from the latest server reply rather than from local edits.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointAddAccountAdapter;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AppointAddAccount;
import com.tallavia.android.entity.AppointChild;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.ListViewForScrollView;
import com.widget.lib.adapter.AdapterCallback;
import com.widget.lib.listener.OnLoadDataListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 添加子账户
 */
public class AddAccountDelegate extends ViewDelegate implements AdapterCallback {

    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    private AppointAddAccountAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter, so loadData refills it in place and then
     * only needs to call notifyDataSetChanged.
     */
    private ArrayList<AppointChild> mList = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();

        // The adapter must exist before loadData runs, because the success callback clears and
        // notifies it.
        mAdapter = new AppointAddAccountAdapter(getActivity(), mList, this);
        mLvData.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {

        // Calls the "sel" operation with both further arguments null; the reply arrives in this
        // listener, and a failure leaves the screen unchanged.
        LeaseImpl.get().operChildAccnts("sel", null, null, new OnLoadDataListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {

                // A childOver key overrides the normal reply: its value is passed to
                // AppointOutTimeActivity, and the list is left untouched.
                if (data.containsKey("childOver")) {
                    String childOver = data.get("childOver").toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("childOver", childOver);
                    getActivity().startActivity(AppointOutTimeActivity.class, bundle);
                    return;
                }

                AppointAddAccount result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), AppointAddAccount.class);
                // Any operResult other than "1" leaves the current rows and the tip as they were.
                if ("1".equals(result.getOperResult())) {
                    mList.clear();
                    mAdapter.removeAll();
                    if (NullUtils.isEmpty(result.getChildList())) {
                        // With no children, the single add row offers all three slots ("还可以添加3个").
                        mList.add(new AppointChild(true, "",true, "还可以添加3个"));
                        mTvTip.setVisibility(View.GONE);
                    } else {
                        // The count left is 3 minus the children present. One child gives an edit
                        // row plus "add 2", two give two edit rows plus "add 1", and three give
                        // three edit rows, no add row and a visible tip. A size outside 1 to 3
                        // matches no case, so the list stays empty.
                        switch (result.getChildList().size()) {
                            case 1:
                                mList.add(new AppointChild(false, result.getChildList().get(0),false, "编辑"));
                                mList.add(new AppointChild(true,"",true, "还可以添加2个"));
                                mTvTip.setVisibility(View.GONE);
                                break;
                            case 2:
                                mList.add(new AppointChild(false, result.getChildList().get(0),false, "编辑"));
                                mList.add(new AppointChild(false ,result.getChildList().get(1), false,"编辑"));
                                mList.add(new AppointChild(true,"",true, "还可以添加1个"));
                                mTvTip.setVisibility(View.GONE);
                                break;
                            case 3:
                                mList.add(new AppointChild(false,result.getChildList().get(0),false, "编辑"));
                                mList.add(new AppointChild(false ,result.getChildList().get(1), false,"编辑"));
                                mList.add(new AppointChild(false,result.getChildList().get(2),false, "编辑"));
                                mTvTip.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_addaccount;
    }

    /**
     * Whatever info and position the adapter sends, the screen simply reloads from the server.
     */
    @Override

    public void adapterInfotoActiity(Object info, int position) {
        loadData();
    }
}
