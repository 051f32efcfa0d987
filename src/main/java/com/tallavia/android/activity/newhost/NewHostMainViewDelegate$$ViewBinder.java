/*
 * Connects the main map screen's views to a NewHostMainViewDelegate. bind looks up each view by
 * resource id in the given source through the Finder and stores it in the matching delegate field.
 * It also attaches debouncing click listeners that forward to the delegate's onMainClick or
 * onLeftMenuClick. unbind later sets the same fields back to null. bind must have run before
 * delegate code such as initWidget reads any of these fields, because until then they are null.
 */
package com.tallavia.android.activity.newhost;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

/**
 * The binder writes straight into the target's fields, so every bound field in
 * NewHostMainViewDelegate must stay non-private and reachable from this package. T may be a
 * subclass of the delegate, and the same binder serves it.
 */
public class NewHostMainViewDelegate$$ViewBinder<T extends NewHostMainViewDelegate> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder hides whether source is an activity, a view or a dialog. findRequiredView throws
     * when the id is absent from the inflated layout, and castView throws when the found view is
     * not of the field's type. The quoted "field ..." strings appear only in those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView takes its target type from the field it is assigned to. Changing the declared
        // type of mDrawerLayout in the delegate therefore changes what this line checks, with no
        // edit needed here.
        target.mDrawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mMap = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMap'"), R.id.map, "field 'mMap'");
        // mVAppointment, mVParking and mVCharge are declared as plain View, so a cast is enough
        // and castView's type check is skipped. These are the underline views that initTabChoose
        // collects into tabChooseLines.
        target.mVAppointment = (View) finder.findRequiredView(source, R.id.v_appointment, "field 'mVAppointment'");
        target.mVParking = (View) finder.findRequiredView(source, R.id.v_parking, "field 'mVParking'");
        target.mVCharge = (View) finder.findRequiredView(source, R.id.v_charge, "field 'mVCharge'");
        // These three text views become tabChooseTexts in the delegate. They must be
        // AlphaTextView, the field type castView checks against.
        target.mTvAppointment = finder.castView((View) finder.findRequiredView(source, R.id.tv_appointment, "field 'mTvAppointment'"), R.id.tv_appointment, "field 'mTvAppointment'");
        target.mTvParking = finder.castView((View) finder.findRequiredView(source, R.id.tv_parking, "field 'mTvParking'"), R.id.tv_parking, "field 'mTvParking'");
        target.mTvCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_charge, "field 'mTvCharge'"), R.id.tv_charge, "field 'mTvCharge'");
        // fl_content is the view the delegate passes to BottomSheetBehavior.from. That call throws
        // unless the view is a CoordinatorLayout child whose layout params carry a
        // BottomSheetBehavior, so the layout must keep that arrangement.
        target.mFlContent = finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.shadowMainBtn = finder.castView((View) finder.findRequiredView(source, R.id.map_bubble, "field 'shadowMainBtn'"), R.id.map_bubble, "field 'shadowMainBtn'");
        // A view with both a field and a handler is looked up once. The message names the field
        // and the method, so a missing id reports both.
        View view = (View) finder.findRequiredView(source, R.id.my_location, "field 'mMyLocation' and method 'onMainClick'");
        target.mMyLocation = finder.castView(view, R.id.my_location, "field 'mMyLocation'");
        // Each listener ignores a click that arrives before the previous click has been handled,
        // then forwards the view. onMainClick also runs its own Utils.isFastDoubleClick check, so
        // rapid taps are filtered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so the view.getId() switch in onMainClick lands
                // on the R.id.my_location case.
                target.onMainClick(p0);
            }
        });
        // onMainClick opens the park-type dialog from this view only while it is visible and its
        // alpha is above 0.9. The bottom-sheet slide callback lowers that alpha.
        view = (View) finder.findRequiredView(source, R.id.fl_choose_type, "field 'mFlChooseType' and method 'onMainClick'");
        target.mFlChooseType = finder.castView(view, R.id.fl_choose_type, "field 'mFlChooseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_menBan, "field 'mVMenBan' and method 'onMainClick'");
        // mVMenBan is declared as plain View, so it is stored without castView. Its click goes to
        // onMainClick, which collapses the expanded banner sheet.
        target.mVMenBan = (View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        // mViewpager must be laid out inside a FrameLayout. The delegate's viewPageNotify casts
        // its layout params to FrameLayout.LayoutParams.
        target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mFlBanner = finder.castView((View) finder.findRequiredView(source, R.id.fl_banner, "field 'mFlBanner'"), R.id.fl_banner, "field 'mFlBanner'");
        // Tapping img_left_menu makes onMainClick open the drawer. The drawer is otherwise locked
        // closed by initDrawerLayout.
        view = (View) finder.findRequiredView(source, R.id.img_left_menu, "field 'mImgLeftMenu' and method 'onMainClick'");
        target.mImgLeftMenu = finder.castView(view, R.id.img_left_menu, "field 'mImgLeftMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onMainClick'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_appointment, "field 'mLlAppointment' and method 'onMainClick'");
        target.mLlAppointment = finder.castView(view, R.id.ll_appointment, "field 'mLlAppointment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_parking, "field 'mLlParking' and method 'onMainClick'");
        target.mLlParking = finder.castView(view, R.id.ll_parking, "field 'mLlParking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_charge, "field 'mLlCharge' and method 'onMainClick'");
        target.mLlCharge = finder.castView(view, R.id.ll_charge, "field 'mLlCharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        target.mCoordinatorLayout = finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'"), R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
        target.mIvIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        // From here on, drawer entries forward to onLeftMenuClick. That method checks login per
        // entry and opens the matching screen or posts a LoginCheckEvent.
        view = (View) finder.findRequiredView(source, R.id.layout_userinfo, "field 'mLayoutUserinfo' and method 'onLeftMenuClick'");
        target.mLayoutUserinfo = finder.castView(view, R.id.layout_userinfo, "field 'mLayoutUserinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onLeftMenuClick switches on p0's id, so this listener routes to the user-info
                // case.
                target.onLeftMenuClick(p0);
            }
        });
        target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'"), R.id.tv_coupon, "field 'mTvCoupon'");
        target.mTvIntegral = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'"), R.id.tv_integral, "field 'mTvIntegral'");
        target.mCarNumberView = finder.castView((View) finder.findRequiredView(source, R.id.car_number_view, "field 'mCarNumberView'"), R.id.car_number_view, "field 'mCarNumberView'");
        view = (View) finder.findRequiredView(source, R.id.layout_car_manager, "field 'mLayoutCarManager' and method 'onLeftMenuClick'");
        target.mLayoutCarManager = finder.castView(view, R.id.layout_car_manager, "field 'mLayoutCarManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        // Fields with no listener, such as this one, are only displayed or toggled by the
        // delegate. A missing view still aborts bind.
        target.mIvQianfeiRed = finder.castView((View) finder.findRequiredView(source, R.id.iv_qianfei_red, "field 'mIvQianfeiRed'"), R.id.iv_qianfei_red, "field 'mIvQianfeiRed'");
        view = (View) finder.findRequiredView(source, R.id.layout_park_record, "field 'mLayoutParkRecord' and method 'onLeftMenuClick'");
        target.mLayoutParkRecord = finder.castView(view, R.id.layout_park_record, "field 'mLayoutParkRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_charge_record, "field 'mLayoutChargeRecord' and method 'onLeftMenuClick'");
        target.mLayoutChargeRecord = finder.castView(view, R.id.layout_charge_record, "field 'mLayoutChargeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_voucher, "field 'mLayoutVoucher' and method 'onLeftMenuClick'");
        target.mLayoutVoucher = finder.castView(view, R.id.layout_voucher, "field 'mLayoutVoucher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        target.mIvFeedbackRed = finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_red, "field 'mIvFeedbackRed'"), R.id.iv_feedback_red, "field 'mIvFeedbackRed'");
        view = (View) finder.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedback' and method 'onLeftMenuClick'");
        target.mLayoutFeedback = finder.castView(view, R.id.layout_feedback, "field 'mLayoutFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onLeftMenuClick'");
        target.mLayoutShare = finder.castView(view, R.id.layout_share, "field 'mLayoutShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting' and method 'onLeftMenuClick'");
        target.mLayoutSetting = finder.castView(view, R.id.layout_setting, "field 'mLayoutSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        // mImgCenter, mTvSearch, mImgJuhe and mImgRedCircle get no listeners. mTvSearch shows
        // setSearchResultText's text, mImgRedCircle shows the unread state, and mImgJuhe anchors
        // the popup.
        target.mImgCenter = finder.castView((View) finder.findRequiredView(source, R.id.img_center, "field 'mImgCenter'"), R.id.img_center, "field 'mImgCenter'");
        target.mTvSearch = finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'"), R.id.tv_search, "field 'mTvSearch'");
        target.mImgJuhe = finder.castView((View) finder.findRequiredView(source, R.id.img_juhe, "field 'mImgJuhe'"), R.id.img_juhe, "field 'mImgJuhe'");
        target.mImgRedCircle = finder.castView((View) finder.findRequiredView(source, R.id.img_red_circle, "field 'mImgRedCircle'"), R.id.img_red_circle, "field 'mImgRedCircle'");
        // The search row forwards to onMainClick, which opens the search screen with the
        // presenter's city code.
        view = (View) finder.findRequiredView(source, R.id.ll_search_click, "field 'mLlSearchClick' and method 'onMainClick'");
        target.mLlSearchClick = finder.castView(view, R.id.ll_search_click, "field 'mLlSearchClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        // ll_integral is the drawer's integral row. ll_money and ll_coupon below are its siblings,
        // and all three route to onLeftMenuClick.
        view = (View) finder.findRequiredView(source, R.id.ll_integral, "field 'mLlIntegral' and method 'onLeftMenuClick'");
        target.mLlIntegral = finder.castView(view, R.id.ll_integral, "field 'mLlIntegral'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        // mVBannerShadow is a plain View whose alpha the delegate's onSlide callback drives.
        target.mVBannerShadow = (View) finder.findRequiredView(source, R.id.v_banner_shadow, "field 'mVBannerShadow'");
        target.mImgAiui = finder.castView((View) finder.findRequiredView(source, R.id.img_aiui, "field 'mImgAiui'"), R.id.img_aiui, "field 'mImgAiui'");
        // voice_view, img_aiui and fl_banner are passed together into MapVoiceViewHelper by
        // initMapVoiceView.
        target.mVoiceView = finder.castView((View) finder.findRequiredView(source, R.id.voice_view, "field 'mVoiceView'"), R.id.voice_view, "field 'mVoiceView'");
        view = (View) finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney' and method 'onLeftMenuClick'");
        target.mLlMoney = finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onLeftMenuClick'");
        target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
        target.mLLDefaultTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_default_top, "field 'mLLDefaultTop'"), R.id.ll_default_top, "field 'mLLDefaultTop'");
        // img_scan, view_more and img_close have no field. They are still looked up as required
        // views, so bind throws if any is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.img_scan, "method 'onMainClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        // view_more makes onMainClick show the popup below mImgJuhe and close the voice UI.
        view = (View) finder.findRequiredView(source, R.id.view_more, "method 'onMainClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
        // img_close goes to onLeftMenuClick, whose img_close case closes the drawer without a
        // fast-double-click check.
        view = (View) finder.findRequiredView(source, R.id.img_close, "method 'onLeftMenuClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftMenuClick(p0);
            }
        });
    }

    /**
     * unbind only clears the field references set in bind. The click listeners attached there
     * remain on the views.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any delegate code that still reads these fields sees null. onMenuEvent
        // checks mDrawerLayout for exactly that case.
        target.mDrawerLayout = null;
        target.mMap = null;
        target.mVAppointment = null;
        target.mVParking = null;
        target.mVCharge = null;
        target.mTvAppointment = null;
        target.mTvParking = null;
        target.mTvCharge = null;
        target.mFlContent = null;
        target.shadowMainBtn = null;
        target.mMyLocation = null;
        target.mFlChooseType = null;
        target.mVMenBan = null;
        target.mViewpager = null;
        target.mFlBanner = null;
        target.mImgLeftMenu = null;
        target.mTvCity = null;
        target.mLlAppointment = null;
        target.mLlParking = null;
        target.mLlCharge = null;
        target.mCoordinatorLayout = null;
        target.mIvIcon = null;
        target.mTvPhone = null;
        target.mTvName = null;
        target.mLayoutUserinfo = null;
        target.mTvMoney = null;
        target.mTvCoupon = null;
        target.mTvIntegral = null;
        target.mCarNumberView = null;
        target.mLayoutCarManager = null;
        target.mIvQianfeiRed = null;
        target.mLayoutParkRecord = null;
        target.mLayoutChargeRecord = null;
        target.mLayoutVoucher = null;
        target.mIvFeedbackRed = null;
        target.mLayoutFeedback = null;
        target.mLayoutShare = null;
        target.mLayoutSetting = null;
        target.mImgCenter = null;
        target.mTvSearch = null;
        target.mImgJuhe = null;
        target.mImgRedCircle = null;
        target.mLlSearchClick = null;
        target.mLlIntegral = null;
        target.mVBannerShadow = null;
        target.mImgAiui = null;
        target.mVoiceView = null;
        target.mLlMoney = null;
        target.mLlCoupon = null;
        target.mLLDefaultTop = null;
    }
}
