/*
 * Fills a bottom sheet on the home map with advert banners, registered as
 * bottom_type_parking_default. setData rebuilds the rows each time and keeps only adverts whose
 * location is 2 to 8. A location-2 first entry gets its own full-width row, and the rest are
 * paired two per row. The peek height is 64dp plus the first row's height and bottom margin, or
 * 64dp plus an 80dp spacer when nothing is shown. The nav_list button is shown only when the
 * selected car type's list is non-empty.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.NewHostMainViewDelegate;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.lihang.ShadowLayout;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

public class ParkBannerInfoBottomView extends BaseMapBottomView {


    /**
     * Fetched again from the host activity on every setData call.
     */
    private NewHostMainViewDelegate viewDelegate;


    private ShadowLayout nav_list;

    private View.OnClickListener mOnNavClickListener;


    /**
     * The base peek height. mPeekHeight is reset to it at the start of each setData, then
     * increased by the first row or the empty spacer.
     */
    private int DEFAULT_PEEKHEIGHT = Res.dp2px(64);


    private int mPeekHeight = DEFAULT_PEEKHEIGHT;

    @Override
    public int getPeekHeight() {
        // Returns 0 because setData applies the computed peek height directly through mBehavior.
        return 0;
    }


    public ParkBannerInfoBottomView(Context context, FrameLayout flCountDown) {
        super(context, flCountDown);
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_parking_banner, null);
    }

    /**
     * Does nothing before initView has found nav_list. INVISIBLE keeps the button's space in the
     * layout.
     */
    public void setNavListShow(boolean isShow) {
        if (nav_list == null) {
            return;
        }
        if (isShow) {
            nav_list.setVisibility(View.VISIBLE);
        } else {
            nav_list.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener is stored so initView can attach it if it is set before inflation. If the
     * button already exists, it is attached immediately.
     */
    public void setOnNavClickListener(View.OnClickListener onClickListener) {
        this.mOnNavClickListener = onClickListener;
        if (nav_list != null) {
            nav_list.setOnClickListener(mOnNavClickListener);
        }
    }

    @Override
    public void initView() {
        nav_list = (ShadowLayout) mView.findViewById(R.id.nav_list);
        nav_list.setOnClickListener(mOnNavClickListener);


    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public int getBottomType() {
        return BottomViewManger.bottom_type_parking_default;
    }

    @Override
    public void onStateChanged(int newState) {
        // Every HIDDEN state asks the host delegate to show its banner, whatever the value of
        // mIsDo.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                ((NewHostMainAty) mContext).getViewDelegate().showBanner();
                mIsDo = false;
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_DRAGGING:

                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                break;
        }

    }


    public void setData(List<AdvertInfo> list) {
        LinearLayout ll_data = (LinearLayout) mView.findViewById(R.id.ll_data);
        // Clears the previous rows so that repeated calls do not stack banners.
        ll_data.removeAllViews();
        mPeekHeight = DEFAULT_PEEKHEIGHT;
        viewDelegate = ((NewHostMainAty) mContext).getViewDelegate();

        // Car type 0 checks the park list, and any other value checks the charge list.
        if (viewDelegate.getSelectCarType() == 0) {
            setNavListShow(NullUtils.isNotEmpty(viewDelegate.getPresenter().getParkList()));
        } else {
            setNavListShow(NullUtils.isNotEmpty(viewDelegate.getPresenter().getChargeList()));
        }

        // For a null or empty list, the spacer raises the peek to 64dp + 80dp, and that height is
        // applied here.
        if (!NullUtils.isNotEmpty(list)) {
            ll_data.addView(getEmptyView());
            mBehavior.setPeekHeight(mPeekHeight);
            return;
        }

        List<AdvertInfo> newList = new ArrayList<>();

        // Keeps locations 2 through 8 in their original order.
        for (AdvertInfo info : list) {
            if (info.getLocation() > 1 && info.getLocation() < 9) {
                newList.add(info);
            }
        }
        // Every advert was filtered out, so only the spacer is added before returning.
        if (newList.size() == 0) {
            ll_data.addView(getEmptyView());
            return;//过滤数组长度

        }
        LinearLayout linearLayout = null;
        // Only the first filtered entry is checked for location 2. It gets its own single-image
        // row and a different placeholder.
        if (newList.get(0).getLocation() == 2) {
            linearLayout = createLinearLayout(newList.get(0));
            ImageView imageView = createImage(newList.get(0), 0);
            linearLayout.addView(imageView);
            ll_data.addView(linearLayout);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.img_banner_em2);
            Glide.with(mContext).load(new OssGlideUrl(newList.get(0).getPicture())).apply(options).into(imageView);
            // Removing it re-indexes the rest, so the pairing below starts from index 0.
            newList.remove(0);
            if (newList.size() == 0) {
                return;
            }
        }
        // An even index starts a new row, and the next odd index joins it. Example: 3 remaining
        // adverts give rows [0,1] and [2]. Each row's height comes from the advert that started
        // it.
        for (int i = 0; i != newList.size(); i++) {
            if (i % 2 == 0) {
                linearLayout = createLinearLayout(newList.get(i));
                ll_data.addView(linearLayout);
            }

            ImageView imageView = createImage(newList.get(i), i);
            linearLayout.addView(imageView);

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.img_banner_em3);
            Glide.with(mContext).load(new OssGlideUrl(newList.get(i).getPicture())).apply(options).into(imageView);
        }


        mBehavior.setPeekHeight(mPeekHeight);

    }

    /**
     * A transparent 80dp spacer. It adds its height to mPeekHeight only while the peek is still at
     * the default, so repeated calls do not add it twice.
     */
    private View getEmptyView() {
        View view = new View(mContext);
        view.setBackgroundColor(Res.getColor(R.color.color_transparent));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Res.dp2px(80));
        view.setLayoutParams(layoutParams);
        if (mPeekHeight == DEFAULT_PEEKHEIGHT) {
            mPeekHeight += layoutParams.height;
        }
        return view;
    }


    /**
     * The click does nothing on a fast double click or an empty URL. Otherwise it opens the advert
     * URL in a web page activity.
     */
    private ImageView createImage(final AdvertInfo advertInfo, int index) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LinearLayout.LayoutParams layoutParams = getParam(advertInfo, index);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(advertInfo.getUrl())) {
                    return;
                }
                OpenUtils.openWebPageActivity(mContext, advertInfo.getUrl());
            }
        });
        return imageView;
    }

    /**
     * A location-2 image fills its row. Other images share the row by weight 1 each, and the even
     * (left) one gets a 15dp right margin as the gap between the pair.
     */
    private LinearLayout.LayoutParams getParam(AdvertInfo advertInfo, int index) {
        LinearLayout.LayoutParams layoutParams = null;
        if (advertInfo.getLocation() == 2) {
            layoutParams = new LinearLayout.LayoutParams
                    (
                            LinearLayout.LayoutParams.MATCH_PARENT//宽度
                            , LinearLayout.LayoutParams.MATCH_PARENT
                    );
        } else {
            layoutParams = new LinearLayout.LayoutParams
                    (
                            0//宽度
                            , LinearLayout.LayoutParams.MATCH_PARENT

                    );
            layoutParams.weight = 1;
            if (index % 2 == 0) {
                layoutParams.rightMargin = Res.dp2px(15);
            }

        }

        return layoutParams;
    }

    /**
     * Row height is the usable width divided by the advert's proportion. Example: if screen width
     * is 1080 and dp2px(40) is 120, proportion 2 gives (1080-120)/2 = 480. Pair rows subtract 55dp
     * (40 plus the 15dp gap) and divide by proportion×2. A location-2 row always sets mPeekHeight,
     * while a pair row sets it only if it is still the default, so the first row decides the peek.
     */
    private LinearLayout createLinearLayout(AdvertInfo advertInfo) {

        LinearLayout linearLayout = new LinearLayout(mContext);
        int viewHeight;
        if (advertInfo.getLocation() == 2) {
            linearLayout.setWeightSum(1);
            viewHeight = (int) ((Res.getScreenX() - Res.dp2px(40)) / advertInfo.getProportion());
            mPeekHeight = DEFAULT_PEEKHEIGHT + (int) (viewHeight + Res.getDimen(R.dimen.map_view_bottom_margin));
        } else {
            linearLayout.setWeightSum(2);
            viewHeight = (int) ((Res.getScreenX() - Res.dp2px(55)) / (advertInfo.getProportion() * 2));
            if (mPeekHeight == DEFAULT_PEEKHEIGHT) {
                mPeekHeight = DEFAULT_PEEKHEIGHT + (int) (viewHeight + Res.getDimen(R.dimen.map_view_bottom_margin));
            }

        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                viewHeight
        );
        layoutParams.bottomMargin = (int) Res.getDimen(R.dimen.map_view_bottom_margin);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

}
