/*
 * Shows a parking lot's time-share lease slots in a single-page list, with a header holding
 * earnings and a status line and a footer that opens the slot editor. onActivityCreated wires the
 * list, header, footer and click handling, and onResume and onNotNetRefresh trigger loading
 * through the layout and its presenter. Two EventBus subscribers then fill the screen: one takes
 * the summary (park id, earnings, redirect flag), the other the slot rows. Toggle and delete
 * actions call LeaseImpl.setLeaseTime and patch the local list from the returned operation code,
 * and the footer is hidden once three slots exist.
 */
package com.tallavia.android.activity.appoint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.AddLeseTimeActivity;
import com.tallavia.android.activity.appoint.AppointOutTimeActivity;
import com.tallavia.android.activity.appoint.ChargeRuleActivity;
import com.tallavia.android.activity.appoint.InclomeActivity;
import com.tallavia.android.adapter.LeaseTimeAdapter;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.LeaseTime;
import com.tallavia.android.entity.LeaseTimeResult;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.model.LeaseTimeModel;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.LoadingListLayout;
import com.widget.lib.widget.loadsir.callback.ErrorCallback;
import com.widget.lib.widget.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment body whose layout comes from getLayoutResId; every view it touches is built in
 * onActivityCreated, so the subscribers and reloads assume that method has already run.
 */
public class RentFragment extends BaseFragment {

    /**
     * Adapter over the same ArrayList handed to mLayout, so both see one backing list until
     * setNewData replaces it.
     */
    private LeaseTimeAdapter mAdapter;
    private LoadingListLayout<LeaseTime> mLayout;
    private BaseListPresent mListPresent;
    private LeaseTimeModel mListModel;
    /**
     * Footer row that opens the editor; it is hidden at three slots and shown again after a delete
     * drops the count below three.
     */
    private View mFooterView;
    private TextView tv_money;
    /**
     * Header status line, switched between the "slots added" and "no slots yet" texts wherever the
     * list may have become empty or non-empty.
     */
    private TextView tv_tip;
    /**
     * Set only by the LeaseTimeResult subscriber; until that arrives it keeps the field default 0,
     * which is what the charge-rule click would pass.
     */
    private long parkId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One list instance is shared by adapter and layout so rows the layout loads show up in
        // the adapter without a copy.
        ArrayList<LeaseTime> data = new ArrayList<LeaseTime>();
        mAdapter = new LeaseTimeAdapter(data);
        mListModel = new LeaseTimeModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<LeaseTime>(mRoot);
        mLayout.setData(data);
        // Single page, no pull-to-refresh and no empty view: the header's status text stands in
        // for the empty state.
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setEnableRefresh(false);
        mLayout.setPresent(mListPresent);
        mLayout.setIsShowEmptyView(false);
        mLayout.setIsItemDecoration(false);
        // init runs after every setter so the layout starts with this configuration.
        mLayout.init();

        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_appoint_lease_manger_header, null, false);
        tv_money = (TextView) header.findViewById(R.id.tv_money);
        tv_tip = (TextView) header.findViewById(R.id.tv_state_tip);
        // Header "income" entry; the fast-double-click guard drops a second tap so only one
        // activity is started.
        header.findViewById(R.id.tv_inclome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                getBaseActivity().startActivity(InclomeActivity.class,null);
            }
        });
        // Passes the current parkId to the charge-rule screen, so its value depends on whether the
        // summary event has already arrived.
        header.findViewById(R.id.tv_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Bundle args = new Bundle();
                args.putLong("parkId", parkId);
                getBaseActivity().startActivity(ChargeRuleActivity.class,args);
            }
        });

        // Inflated with a null parent because the adapter, not a container, owns the footer row.
        mFooterView = getActivity().getLayoutInflater().inflate(R.layout.item_lease_manger_footer, null, false);

        // Header and footer are added after mLayout.init.
        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(mFooterView);

        // Opens the editor with null args, unlike onItemClick, which passes the tapped LeaseTime
        // under "data".
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                getBaseActivity().startActivity(AddLeseTimeActivity.class,null);
            }
        });

        mLayout.getRecyclerView().addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Switch control: onStatus 1 sends "close" and on success stores 0; any other
                    // value sends "open" and stores 1, so the local flag flips only after the
                    // server confirms.
                    case R.id.img_open://开关
                        if (mAdapter.getItem(position).getOnStatus() == 1) {

                            LeaseImpl.get().setLeaseTime("close", null, null, null, String.valueOf(mAdapter.getItem(position).getId()), new OnLoadDataListener<Map<String, Object>>() {
                                @Override
                                public void onSuccess(Map<String, Object> data) {

                                    // A "childOver" key in the response overrides the normal
                                    // result: the value goes to AppointOutTimeActivity and the
                                    // operation code is not read.
                                    if (data.containsKey("childOver")) {
                                        String childOver = data.get("childOver").toString();
                                        Bundle args = new Bundle();
                                        args.putString("childOver", childOver);
                                        getBaseActivity().startActivity(AppointOutTimeActivity.class,args);
                                        return;
                                    }

                                    // resultList is serialised back to JSON and parsed into
                                    // LeaseTimeResult so its operResult code can be read as a
                                    // typed field.
                                    String result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), LeaseTimeResult.class).getOperResult();
                                    switch (result) {
                                        case "1"://成功
                                            mAdapter.getItem(position).setOnStatus(0);
                                            mAdapter.notifyDataSetChanged();
                                            break;
                                        // Code "4" gets the message about an unfinished booked
                                        // parking session; any code other than "1" or "4" gets the
                                        // generic failure text.
                                        case "4":
                                            Tip.show(getActivity(), "当前有未结束的预约停车，请结束后再进行操作");
                                            break;
                                        default:
                                            Tip.show(getActivity(), "操作失败");
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(String e) {
                                    // Network or server failure gets the same generic failure
                                    // message as an unknown result code.
                                    Tip.show(getActivity(), "操作失败");
                                }
                            });

                        } else {

                            // Mirror of the close branch with action "open"; it handles
                            // "childOver" and the result codes in the same way.
                            LeaseImpl.get().setLeaseTime("open", null, null, null, String.valueOf(mAdapter.getItem(position).getId()), new OnLoadDataListener<Map<String, Object>>() {
                                @Override
                                public void onSuccess(Map<String, Object> data) {

                                    if (data.containsKey("childOver")) {
                                        String childOver = data.get("childOver").toString();
                                        Bundle args = new Bundle();
                                        args.putString("childOver", childOver);
                                        getBaseActivity().startActivity(AppointOutTimeActivity.class,args);
                                        return;
                                    }

                                    String result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), LeaseTimeResult.class).getOperResult();
                                    switch (result) {
                                        case "1"://成功
                                            mAdapter.getItem(position).setOnStatus(1);
                                            mAdapter.notifyDataSetChanged();
                                            break;
                                        case "4":
                                            Tip.show(getActivity(), "当前有未结束的预约停车，请结束后再进行操作");
                                            break;
                                        default:
                                            Tip.show(getActivity(), "操作失败");
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(String e) {
                                    Tip.show(getActivity(), "操作失败");
                                }
                            });
                        }
                        break;
                    // Delete asks for confirmation first; the negative button has no listener, so
                    // it only closes the dialog.
                    case R.id.tv_delete:
                        MyAlertDialog dialog = new MyAlertDialog(getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage("是否删除该条租赁信息?");
                        dialog.setNegativeButton("我再想想", null);
                        dialog.setPositiveButton("确定", new MyAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(MyAlertDialog dialog) {
                                // The id is captured before the async call so the row can be found
                                // by id when the reply arrives, instead of trusting a position
                                // that may be stale by then.
                                final int id = mAdapter.getItem(position).getId();
                                LeaseImpl.get().setLeaseTime("del", null, null, null, String.valueOf(id), new OnLoadDataListener<Map<String, Object>>() {
                                    @Override
                                    public void onSuccess(Map<String, Object> data) {

                                        if (data.containsKey("childOver")) {
                                            String childOver = data.get("childOver").toString();
                                            Bundle args = new Bundle();
                                            args.putString("childOver", childOver);
                                            getBaseActivity().startActivity(AppointOutTimeActivity.class,args);
                                            return;
                                        }

                                        String result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), LeaseTimeResult.class).getOperResult();

                                        switch (result) {
                                            case "1"://成功
                                                Tip.show(getActivity(), "删除成功");
                                                // Linear scan removes only the first row whose id
                                                // matches; if none matches, nothing is removed but
                                                // the success tip has already shown.
                                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                                    if (mAdapter.getData().get(i).getId() == id) {
                                                        mAdapter.remove(i);
                                                        break;
                                                    }
                                                }
                                                // Brings the footer back once a delete leaves fewer
                                                // than three rows, e.g. going from 3 rows to 2
                                                // re-shows it; the GONE check skips a redundant
                                                // refresh.
                                                if (mAdapter.getData().size() < 3 && mFooterView.getVisibility() == View.GONE) {
                                                    mFooterView.setVisibility(View.VISIBLE);
                                                    mAdapter.notifyDataSetChanged();
                                                }

                                                // After a removal the list may be empty, so the
                                                // status text is recomputed here rather than left
                                                // from the last load.
                                                if (!NullUtils.isEmpty(mAdapter.getData())) {
                                                    tv_tip.setText("已添加的分时租赁状态:");
                                                } else {
                                                    tv_tip.setText("您尚未添加分时租赁时段");
                                                }
                                                break;
                                            case "4":
                                                Tip.show(getActivity(), "当前有未结束的预约停车，请结束后再进行操作");
                                                break;
                                            default:
                                                Tip.show(getActivity(), "操作失败");
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(String e) {
                                        Tip.show(getActivity(), "操作失败");
                                    }
                                });
                            }
                        });
                        dialog.show();
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                LeaseTime data = mAdapter.getItem(position);
                Bundle args = new Bundle();
                args.putSerializable("data", data);
                startActivity(AddLeseTimeActivity.class, args);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Subscribe
    public void onEvent(ArrayList<LeaseTime> result) {
        Collections.reverse(result);
        if (!NullUtils.isEmpty(result)) {
            tv_tip.setText("已添加的分时租赁状态:");
        } else {
            tv_tip.setText("您尚未添加分时租赁时段");
        }
        mAdapter.setNewData(result);

        // Hides the footer only at exactly three rows, e.g. 3 hides it while 2 leaves its current
        // visibility unchanged.
        if (mAdapter.getData().size() == 3) {
            mFooterView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onEvent(LeaseTimeResult result) {

        String childOver = result.getChildOver();

        if (!TextUtils.isEmpty(childOver)) {
            Bundle args = new Bundle();
            args.putString("childOver", childOver);
            startActivity(AppointOutTimeActivity.class, args);
            return;
        }

        parkId = result.getParkId();
        // Earnings are shown prefixed with the yuan sign after Utils.formatMoney formats the raw
        // value.
        tv_money.setText("¥" + Utils.formatMoney(result.getEarning()));

        if (!NullUtils.isEmpty(result.getLeaseTimeList())) {
            tv_tip.setText("已添加的分时租赁状态:");
        } else {
            tv_tip.setText("您尚未添加分时租赁时段");
        }

        // Uses >= 3 on the summary's list, while the row subscriber uses == 3 on the adapter data,
        // so either event can hide the footer.
        if (result.getLeaseTimeList().size() >= 3) {
            mFooterView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in the editor or toggle screens show up when the
        // user comes back here.
        mLayout.loadData();
    }

    @Override
    public void onNotNetRefresh() {
        super.onNotNetRefresh();
        // The no-network retry reloads through the same layout path as onResume.
        mLayout.loadData();
    }

    @Override
    public void setLoaderService() {
        super.setLoaderService();
        // Keeps the base loader setup, then tags the error callback's view with 0 each time that
        // state is shown.
        mLoadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.setTag(0);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Layout used as mRoot, the container the loading list layout is built on.
        return R.layout.layout_appoint_lease_manger;
    }

}
