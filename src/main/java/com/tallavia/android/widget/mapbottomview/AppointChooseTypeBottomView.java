/*
 * A hideable map bottom sheet (type 4, no fixed peek) for booking a chosen park. setData resets
 * ReserveCache, stores the park, shows its name and resolves place availability from embedded
 * place info or by fetching it when getServerTypeStereo() is 2. Place codes 1 to 3 set the place
 * type, size the peek height to the info card and collapse through collapsedLazy. Any other code
 * falls back to the host banner and reloads map data. The time button opens ChooseEndTimeDialog.
 * Dismissing it after a pick stores the end time and opens confirmation, or posts a login check
 * when logged out.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.NewHotMainMapPresenter;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.entity.reserve.ReserParkPlace;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChooseEndTimeDialog;
import com.lihang.ShadowLayout;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import org.greenrobot.eventbus.EventBus;

public class AppointChooseTypeBottomView extends BaseMapBottomView {

    /**
     * Set by setData and cleared once an available place is applied or the fetch fails. While it
     * is true, the time button ignores taps.
     */
    private boolean isLoading;

    /**
     * The lease limit of the most recently applied place, kept in step with the copy in
     * ReserveCache.
     */
    private long leaseLastTime;

    public ParkListEntity.MainEntityItem getItem() {
        return item;
    }

    private ParkListEntity.MainEntityItem item;

    public AppointChooseTypeBottomView(Context context, FrameLayout contentView) {
        super(context, contentView);
    }

    @Override
    public int getPeekHeight() {
        return 0;
    }

    @Override
    public int getBottomType() {
        return 4;
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_choose_type, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    public long getLeaseLastTime() {
        return leaseLastTime;
    }

    @Override
    public void onStateChanged(int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
            // The sheet shows the host banner only if it had reached expanded or collapsed and the
            // host's delegate type is not 2. Otherwise the hide is marked finished so
            // collapsedLazy can bring the sheet back. On the mIsDo branch, isLoadingData is also
            // cleared so that collapse happens right away.
            case BottomSheetBehavior.STATE_HIDDEN://关闭状态重新打开所见
                if (mIsDo) {
                    if (((NewHostMainAty) mContext).getViewDelegate().getType() != 2) {
                        showDefaultView();
                    } else {
                        isHideFinish = true;
                        isLoadingData = false;
                        collapsedLazy();
                    }
                } else {
                    isHideFinish = true;
                    collapsedLazy();
                }
                mIsDo = false;
                break;
        }
    }

    /**
     * Holds the picked time between onTime and dismissal. Clearing it after use keeps a later
     * dismissal with no new pick from reusing it.
     */
    String timeStr = null;

    public void setData(ParkListEntity.MainEntityItem item) {
        // The cache is cleared before each park, and isLoadingData holds off collapsing until
        // showChooseView sizes the sheet.
        ReserveCache.get().clearCurrentData();
        isLoadingData = true;
        if (item == null) {
            showDefaultView();
            return;
        }
        this.item = item;
        // getId must be a numeric string; otherwise Long.parseLong throws NumberFormatException.
        ReserveCache.get().setParkId(Long.parseLong(item.getId()));
        ReserveCache.get().setStereoscopic(item.getServerTypeStereo() == 1);
        TextView tv_park_name = mView.findViewById(R.id.tv_park_name);
        // Falls back to getName when the park name is empty.
        tv_park_name.setText(TextUtils.isEmpty(item.getParkName()) ? item.getName() : item.getParkName());
        AlphaTextView tv_choose_time = mView.findViewById(R.id.tv_choose_time);
        tv_choose_time.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick() || isLoading) {
                return;
            }
            ((NewHostMainAty) mContext).getViewDelegate().closeVoice();
            // The isLoading guard means this runs only after updateUI has stored the lease time it
            // reads from the cache.
            initTimePicker(ReserveCache.get().getLeaseLastTime());
        });
        isLoading = true;
        if (item.getParkPlaceInfo() != null) {
            updateUI(item.getParkPlaceInfo());
        } else if (item.getServerTypeStereo() == 2) {
            getParkPlace(item.getId());
        }
    }


    private void initTimePicker(long time) {
        ChooseEndTimeDialog dialog = new ChooseEndTimeDialog(mContext, time).setTimeListener(new ChooseEndTimeDialog.OnTimeListener() {
            @Override
            public void onTime(String msg) {
                // A seconds field is appended to the dialog's text before getLongTime converts it
                // on dismissal.
                timeStr = msg + "00秒";
            }
        });
        dialog.getDialog().setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (timeStr != null) {
                    goAppointConfirm(ChooseEndTimeDialog.getLongTime(timeStr));
                    timeStr = null;
                }
            }
        });
        dialog.show();
    }

    private void goAppointConfirm(long endTime) {
        ReserveCache.get().setSelectTime(endTime);
        // When logged out, it posts LoginCheckEvent(22) instead of opening the confirmation
        // screen; the selected time is already cached.
        if (CacheManager.getInstance().isLogin()) {
            OpenUtils.openConfirmAppointActivity(mContext);
        } else {
            EventBus.getDefault().post(new LoginCheckEvent(22));
        }

    }


    private void getParkPlace(String id) {
        ReserveImpl.get().getParkPlace(id, new OnLoadDataListener<ReserParkPlace>() {
            @Override
            public void onSuccess(ReserParkPlace place) {
                updateUI(place);
            }

            @Override
            public void onFailure(String message) {
                // A failed fetch shows the banner and unblocks the time button.
                showDefaultView();
                isLoading = false;
                Tip.show(mContext, "预约车位已满");
            }
        });
    }

    private void updateUI(ReserParkPlace place) {
        leaseLastTime = place.getLeaseLastTime();
        // Codes 1 and 3 both map to place type 1, and code 2 maps to type 2.
        if (place.getPlaceCode() == 1) {
            ReserveCache.get().setPlaceType(1);
            showChooseView();
        } else if (place.getPlaceCode() == 2) {
            ReserveCache.get().setPlaceType(2);
            showChooseView();
        } else if (place.getPlaceCode() == 3) {
            ReserveCache.get().setPlaceType(1);
            showChooseView();
        } else {
            showDefaultView();
            Tip.show(mContext, "预约车位已满");
            // For unavailable codes the map data is reloaded through the host presenter. The early
            // return skips storing the lease time and leaves isLoading set.
            NewHotMainMapPresenter presenter = ((NewHostMainAty) mContext).getSignPresenter(NewHotMainMapPresenter.class);
            presenter.onLoadData();
            return;
        }
        ReserveCache.get().setLeaseLastTime(place.getLeaseLastTime());
        isLoading = false;
    }

    private void showChooseView() {
        ShadowLayout ll_rootview = mView.findViewById(R.id.sl_info);
        // The post runs after layout, so getHeight returns the measured card height for the peek.
        // collapsedLazy collapses only if a hidden state has already set isHideFinish.
        ll_rootview.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(ll_rootview.getHeight());
                isLoadingData = false;
                collapsedLazy();
            }
        });

    }
}
