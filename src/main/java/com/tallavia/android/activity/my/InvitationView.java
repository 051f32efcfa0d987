/*
 * Shows the invitation screen. It sizes the banner, loads the invited friends' coupon list, and
 * flattens it into rows: one header per friend followed by that friend's coupons. Tapping a coupon
 * row opens its detail screen, and tapping a row's child view tries to draw its cash, marking it
 * drawn locally on success. The close, rule and confirm controls share onClick, which closes the
 * screen, shows the rule dialog or opens the share menu. The adapter only exists after the list
 * request succeeds, and both item listeners read rows from it.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InvitationAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InvitationData;
import com.tallavia.android.entity.InvitationItem;
import com.tallavia.android.entity.SectionInvitationItem;
import com.tallavia.android.share.SharePopMenu;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.InvitationRuleDailog;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.Map;

public class InvitationView extends ViewDelegate {

    @Bind(R.id.iv_close)
    AlphaImageView mIvClose;
    @Bind(R.id.img_banner)
    ImageView mImgBanner;
    @Bind(R.id.img_rule)
    AlphaImageView mImgRule;
    @Bind(R.id.tv_ok)
    AlphaTextView mTvOk;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.rv_data)
    RecyclerView recyclerView;

    /**
     * Created only inside the list request's success callback, so it stays null until then; each
     * successful response replaces it.
     */
    private InvitationAdapter mAdapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initbanner();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        //拼接数据
        UserImpl.get().getTriggerUserCouponList(new OnLoadDataListener<Map<String, ArrayList<InvitationData>>>() {
            @Override
            public void onSuccess(Map<String, ArrayList<InvitationData>> map) {
                // A response without triggerCashList, like a failed request, changes nothing on
                // screen.
                if (map.containsKey("triggerCashList")) {
                    ArrayList<InvitationData> dataArrayList = map.get("triggerCashList");
                    ArrayList<SectionInvitationItem> list = new ArrayList<>();
                    // Each friend adds a header row carrying the phone, then one row per coupon.
                    // For example, friend A with 2 coupons and friend B with 1 give [header A, A1,
                    // A2, header B, B1], which is 5 rows.
                    for (InvitationData data : dataArrayList) {
                        list.add(new SectionInvitationItem(true, data.getFriendPhone()));
                        for (InvitationItem invitationItem : data.getFriendPhoneCouponList()) {
                            list.add(new SectionInvitationItem(invitationItem));
                        }
                    }

                    mAdapter = new InvitationAdapter(list);

                    // Every friend contributes at least a header row, so the list counts as empty
                    // only when no friend came back at all.
                    boolean isEmpty = !(mAdapter.getData().size() > 0);

                    noData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                //查看详情
                if (mAdapter.getItem(position).t == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mAdapter.getItem(position).t);
                getActivity().startActivity(InvitationCouponDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                //领取现金
                if (mAdapter.getItem(position).t.getType() != -1)
                    return;
                // Disables the tapped child while the request is pending so it cannot fire twice;
                // both callbacks enable it again.
                view.setEnabled(false);
                UserImpl.get().drawCash(mAdapter.getItem(position).t.getCashId(),
                        new OnLoadDataListener<Map<String, Boolean>>() {
                            @Override
                            public void onSuccess(Map<String, Boolean> map) {

                                view.setEnabled(true);

                                // A response without drawSuccess enables the view again but shows
                                // no tip.
                                if (map.containsKey("drawSuccess")) {
                                    if (map.get("drawSuccess")) {
                                        Tip.show(getActivity(), "领取成功");
                                        // Updates the row in memory and redraws the list instead
                                        // of fetching it again.
                                        mAdapter.getItem(position).t.setType(0);
                                        mAdapter.notifyDataSetChanged();
                                    } else
                                        Tip.show(getActivity(), "领取失败");
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                view.setEnabled(true);
                                Tip.show(getActivity(), msg);
                            }
                        });
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void initbanner() {
        // The cast requires the banner's parent to be a RelativeLayout. The height becomes
        // Res.getScreenX() times 0.62, truncated: 1080 gives 669.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgBanner.getLayoutParams();
        layoutParams.height = (int) (Res.getScreenX() * 0.62);
        mImgBanner.setLayoutParams(layoutParams);

    }

    @OnClick({R.id.tv_ok, R.id.img_rule, R.id.iv_close})
    public void onClick(View view) {
        // Drops a tap that comes too soon after the previous one, on top of the binder's
        // debouncing.
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_ok:
                //邀请好友
                MobclickAgent.onEvent(getActivity(), "000011000012");
                SharePopMenu sharePopMenu = new SharePopMenu(getActivity());
                // Appends the cached user id to the share URL, so the shared link carries the
                // inviter's id.
                sharePopMenu.setShareUrl(Constants.INVITATION_SHARE_URL + CacheManager.getInstance().getUserId());
                sharePopMenu.setTitle("我每天使用的停车软件, 好用又省钱, 推荐给你");
                sharePopMenu.setDesc("手机缴费, 畅快停车, 停车优惠不断。");
                sharePopMenu.setImgResId(R.mipmap.icon_redpacket_share);
                sharePopMenu.show();
                break;
            case R.id.img_rule:
                //规则
                mImgRule.setEnabled(false);
                UserImpl.get().getActivityRule(new OnLoadDataListener<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        mImgRule.setEnabled(true);
                        if (map.containsKey("activityRule")) {
                            String rule = map.get("activityRule");
                            InvitationRuleDailog invitationRuleDailog = new InvitationRuleDailog(getActivity());
                            invitationRuleDailog.setData(rule);
                            invitationRuleDailog.show();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mImgRule.setEnabled(true);
                    }
                });
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
        }
    }
}
