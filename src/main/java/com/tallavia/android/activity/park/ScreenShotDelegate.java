/*
 * Shows the latest captured image of a parked vehicle with its plate, park name, space number,
 * address and time. initWidget reads parkId and parkingNo from the activity params and fetches
 * once. Each tap on the screenshot button fetches again with the same two values. The views are
 * filled only when the result carries a video image item; on failure they keep their previous
 * contents.
 */
package com.tallavia.android.activity.park;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ScreenShotEntity;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;

public class ScreenShotDelegate extends ViewDelegate {
    @Bind(R.id.layout_title)
    HeadTitleView mHeadTitleView;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Bind(R.id.tv_carport_number)
    TextView mTvCarportNumber;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_img)
    ImageView mTvImg;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    /**
     * Both are read once in initWidget, and loadData sends both on every request, so they must be
     * set before the first fetch.
     */
    private String parkingNo , parkId;

    @Override
    public void initWidget() {
        super.initWidget();

        parkId = getActivity().getParam("parkId");
        parkingNo = getActivity().getParam("parkingNo");

        loadData();
    }

    @OnClick(R.id.tv_screenshot)
    public void onClickScreenShot() {
        loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_screenshot;
    }

    private void loadData() {
        UserImpl.get().screenShot(parkId, parkingNo, new OnLoadDataListener<ScreenShotEntity>() {

            @Override
            public void onSuccess(ScreenShotEntity data) {
                ScreenShotEntity.ScreenShotItem videoBean = data.getVideoImgVo();
                // A null item leaves every view as it was.
                if (videoBean != null) {
                    mHeadTitleView.setHeadTitle(videoBean.getPlateNo());
                    mTvParkName.setText(videoBean.getParkName());
                    mTvCarportNumber.setText(videoBean.getParkItemNo());
                    mTvAddress.setText(videoBean.getAddress());
                    // Formats the item's time with the pattern yyyy-MM-dd HH:mm, which is precise
                    // to the minute and has no seconds.
                    mTvTime.setText(TimeUtil.dateTimeFormatString(videoBean.getTiem(), "yyyy-MM-dd HH:mm"));
                    // With a null or empty image string, the ImageView keeps whatever picture it
                    // already had.
                    if (!TextUtils.isEmpty(videoBean.getImg())) {
                        // Skipping the memory cache makes a repeat request for the same image
                        // address load again instead of reusing the bitmap held in memory. The
                        // placeholder shows while the image loads.
                        RequestOptions options = new RequestOptions().skipMemoryCache(true).placeholder(Res.getDrawable(R.mipmap.ic_shot_default_new));
                        Glide.with(getActivity()).load(new OssGlideUrl(videoBean.getImg())).apply(options).into(mTvImg);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
