/*
 * Shows the outcome of a garage store or fetch step from two activity params, a Boolean mode flag
 * and a CommonStereoscopic. In scan mode it first asks the server through UserImpl.queryScanCode.
 * Codes 1001 and 4001 continue to the result page, and every other code goes to the error page on
 * flipper child 1. In manual mode it shows the result page directly. getImageResource picks the
 * icons and bottom panel by a key, then starts a looping line animation. setHeadTitleView fills
 * srLabel and isFetchCar, and the later button and text styling reads them, so it has to run
 * before setCodeView or getImageResource.
 */
package com.tallavia.android.activity.stereoscopic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;

import com.tallavia.android.R;
import com.tallavia.android.adapter.stereoscopic.StereoscopicAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.CommonStereoscopic;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.SpacingItemDecoration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 扫码
 */

public class FetchCarDelegate extends ViewDelegate {
    //标题
    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;
    @Bind(R.id.img_success_failure)
    ImageView imgSuccessFailure;
    @Bind(R.id.code_save_line)
    ImageView imgCodeLine;
    @Bind(R.id.view_code)
    View viewCode;
    @Bind(R.id.tv_garage_code_title)
    CSSTextView tvTitleCode;
    @Bind(R.id.tv_garage_code_content)
    CSSTextView tvContent;
    @Bind(R.id.tv_garage_code)
    ShadowMainBtn butCode;
    @Bind(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.img_success)
    ImageView imageView;
    @Bind(R.id.view_bottom)
    View viewBottom;
    @Bind(R.id.but_take)
    ShadowMainBtn butTake;
    @Bind(R.id.rv_data)
    RecyclerView recyclerView;
    @Bind({R.id.tv_code_error_name, R.id.tv_code_error_aisle, R.id.tv_code_error_title, R.id.tv_code_error_content})
    List<CSSTextView> cssTextViewList;

    @BindColor(R.color.color_ff8421)
    int colorFF8421;

    @BindColor(R.color.color_4C86FF)
    int color4C86FF;

    @BindColor(R.color.color_666769)
    int color666769;

    @BindString(R.string.appoint_countdown_save_code_text)
    String saveCodeTitle;
    @BindString(R.string.appoint_countdown_save_code_content)
    String saveCodeContent;
    @BindString(R.string.appoint_countdown_take_code_text)
    String takeCodeTitle;
    @BindString(R.string.appoint_countdown_take_code_content)
    String takeCodeContent;

    /**
     * Copied from stereoscopic.getFetchCar() in setHeadTitleView. It selects the take or save
     * texts, the button drawable and the shadow color in setCodeView.
     */
    private boolean isFetchCar;

    /**
     * Label inserted into the title and button texts through "%1s"; a label of one or more
     * characters is inserted unchanged.
     */
    private String srLabel;

    /**
     * Set by viewCode. getImageResource later reads it for the car entity and the plate list, so
     * it must be set before that call.
     */
    protected CommonStereoscopic stereoscopic;
    /**
     * 扫码 true 人工 false
     */
    protected boolean isScanCode = false;
    /**
     * Replaced by a new adapter each time the key "1" branch runs.
     */
    protected StereoscopicAdapter mAdapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_access_fetch;
    }

    @Override
    public void initWidget() {
        // The cast unboxes the param, so the activity must supply a non-null Boolean under
        // "boolean" or this line throws a NullPointerException.
        isScanCode = (Boolean) getActivity().getParam("boolean");
        setView((CommonStereoscopic) getActivity().getParam("Object"));
    }

    private void setView(CommonStereoscopic stereoscopic) {
        // A null stereoscopic leaves the screen untouched, with no title, icons or request.
        if (NullUtils.isNotNull(stereoscopic)) {
            if (isScanCode) {
                queryScanCode(stereoscopic);
            } else {
                // The key is the text form of getIsFetchCar(), which getImageResource matches
                // against "0" and "1".
                viewCode(stereoscopic, String.valueOf(stereoscopic.getIsFetchCar()));
            }
        }
    }

    /**
     * 缓存 ，code
     *
     * @param key
     */
    private void viewCode(CommonStereoscopic stereoscopic, String key) {
        if (NullUtils.isNotNull(stereoscopic)) {
            this.stereoscopic = stereoscopic;
            setHeadTitleView(stereoscopic);
            // Runs only while isScanCode is false. setCodeView then sets isScanCode to true, so a
            // later viewCode call skips this block. When getCode() is true the key becomes "-1",
            // which falls to the default branch: error icons, and the bottom panel hidden.
            if (!isScanCode) {
                setCodeView(this.stereoscopic.getCode());
                if (this.stereoscopic.getCode()) key = "-1";
            }
            getImageResource(key);
        }
    }

    /**
     * 设置标题
     *
     * @param stereoscopic
     */
    private void setHeadTitleView(CommonStereoscopic stereoscopic) {
        // Both values feed every later label and color choice, which is why each entry path calls
        // this first.
        srLabel = stereoscopic.getStFetchCarType();
        isFetchCar = stereoscopic.getFetchCar();
        if (headTitleView != null)
            headTitleView.setHeadTitle(String.format("%1s车", srLabel));
    }

    /**
     * 扫码结果
     */
    private void queryScanCode(CommonStereoscopic cs) {
        setHeadTitleView(cs);
        // The dialog is cancelled in both callbacks, so it stays up only while the request is
        // pending.
        showDialog("加载中...");
        UserImpl.get().queryScanCode(cs.getParkNo(), cs.getEntNo(), cs.getIsFetchCar(), cs.getVersion(), new OnLoadDataListener<CheckSaveCar>() {
            @Override
            public void onSuccess(CheckSaveCar bean) {
                cancelDialog();
                // The reply is copied into a fresh object. Park and ent numbers and the scanned
                // version come from the request; plate and ent name come from the reply.
                CommonStereoscopic stereoscopic = new CommonStereoscopic(cs.getIsFetchCar());
                stereoscopic.setCarEntity(new com.tallavia.android.entity.CheckSaveCarEntity(bean.getPlateNo(), cs.getParkNo(), bean.getEntName(), cs.getEntNo()));
                stereoscopic.getCarEntity().setVersion(cs.getVersion());
                stereoscopic.setPlateList(bean.getPlateList());
                stereoscopic.setBizCodeStr(bean.getBizCodeStr());
                stereoscopic.setEntName(bean.getEntName());
                stereoscopic.setPlateNo(bean.getPlateNo());
                // Codes 1001 and 4001 are stored as bizCode "0" and continue to the normal result
                // view. Every other code is stored as "1" and passed unchanged to setViewCodeNO,
                // which shows the error page.
                switch (bean.getBizCode()) {
                    case "1001":
                    case "4001":
                        stereoscopic.setBizCode("0");
                        // isScanCode is still true here, so viewCode skips setCodeView and uses
                        // the getIsFetchCar key unchanged.
                        viewCode(stereoscopic, String.valueOf(stereoscopic.getIsFetchCar()));
                        break;
                    default:
                        stereoscopic.setBizCode("1");
                        setViewCodeNO(bean.getBizCode(), stereoscopic);
                        break;
                }
            }

            @Override
            public void onFailure(String msg) {
                cancelDialog();
                Tip.show(getActivity(), msg);
            }
        });
    }

    /**
     * 获取展示资源
     *
     * @param key
     */
    private void getImageResource(@NotNull String key) {
        // res[0] is the status icon and res[1] the line image. Any key other than "0" or "1", such
        // as the "-1" set by viewCode, gets the error pair.
        int[] res = new int[2];
        // Resets the flipper to child 0, the result page, since setViewCodeNO switches it to child
        // 1.
        viewFlipper.setDisplayedChild(0);
        String confirmTitle = String.format("确认%1s车", srLabel);
        switch (key) {
            case "0":
                res[0] = R.mipmap.icon_access_save;
                res[1] = R.mipmap.icon_access_save_line;
                // The save branch needs stereoscopic.getCarEntity() to be set. In the scan path
                // queryScanCode fills it before calling viewCode.
                setSaveCodeView(stereoscopic.getCarEntity());
                break;
            case "1":
                res[0] = R.mipmap.icon_access_take;
                res[1] = R.mipmap.icon_access_take_line;
                viewBottom.setVisibility(View.VISIBLE);
                // The take branch lists the plates in a vertical list. Tapping a row passes its
                // position to setItemChecked.
                mAdapter = new StereoscopicAdapter(stereoscopic.getPlateList());
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, Res.dp2px(10), false));
                recyclerView.setAdapter(mAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                mAdapter.setOnItemClickListener((adapter, view, position) ->
                        mAdapter.setItemChecked(position)
                );
                // post queues the styling on the view's message queue, so it runs after the
                // current pass. confirmTitle is captured now, with the srLabel set earlier.
                butTake.post(() -> {
                    butTake.setBackgroundResource(R.drawable.app_new_btn_blue_r22);
                    butTake.setmShadowColor(Color.parseColor("#664c86ff"));
                    butTake.setmCornerRadius(22);
                    butTake.setText(confirmTitle);
                });
                break;
            default:
                viewBottom.setVisibility(View.GONE);
                res[0] = R.mipmap.icon_access_error;
                res[1] = R.mipmap.icon_access_error_line;
                break;
        }
        // Both images are set after the switch, so every branch, the default included, ends with
        // an icon pair and the animation.
        imgSuccessFailure.setImageResource(res[0]);
        imgCodeLine.setImageResource(res[1]);
        Animation();
    }

    /**
     * 是否扫码
     *
     * @param isCode
     */
    private void setCodeView(boolean isCode) {
        // isScanCode becomes true whatever isCode is, while the panel is shown only for true.
        viewCode.setVisibility(isCode ? View.VISIBLE : View.GONE);
        isScanCode = true;
        // The texts are styled only when the panel is visible. isFetchCar picks the take title and
        // content with the blue drawable, or the save ones with the gradient drawable.
        if (butCode != null && viewCode != null && viewCode.getVisibility() == View.VISIBLE) {
            butCode.post(() -> {
                butCode.setText(String.format("扫码%1s车", srLabel));
                butCode.setBackgroundResource(isFetchCar ? R.drawable.app_new_btn_blue_r22 : R.drawable.app_new_btn_gradient_r22);
                butCode.setmCornerRadius(22);
                butCode.setmShadowColor(Color.parseColor(isFetchCar ? "#664c86ff" : "#66ff8421"));
            });
            tvTitleCode.setText(isFetchCar ? takeCodeTitle : saveCodeTitle);
            tvContent.setText(isFetchCar ? takeCodeContent : saveCodeContent);
        }
    }

    private void setViewCodeNO(String errorCode, CommonStereoscopic stereoscopic) {
        viewFlipper.setDisplayedChild(1);
        // Child 1 of the flipper is the error page. The icon follows getFetchCar(): the take error
        // icon when true, the save error icon otherwise.
        imageView.setImageResource(stereoscopic.getFetchCar() ? R.mipmap.icon_error_take : R.mipmap.icon_error_save);
        if (NullUtils.isNotEmpty(cssTextViewList)) {
            String aisle;
            String plateNo = stereoscopic.getPlateNo();
            // Puts a space after the first two characters, e.g. "AB12345" becomes "AB 12345". A
            // null, empty or at most two-character plate shows "--".
            if (com.tallavia.android.util.NullUtils.isNotEmpty(plateNo) && plateNo.length() > 2)
                aisle = plateNo.substring(0, 2) + " " + plateNo.substring(2);
            else
                aisle = "--";
            cssTextViewList.get(0).setText(aisle);
            // color4C86FF is used when fetching and colorFF8421 when saving, matching the button
            // colors elsewhere.
            cssTextViewList.get(0).setTextColor(stereoscopic.getFetchCar() ? color4C86FF : colorFF8421);
            cssTextViewList.get(1).setText(stereoscopic.getEntName());
            cssTextViewList.get(2).setText(stereoscopic.getBizCodeStr());
            String content;
            // Five known codes each get their own message. Any other code, such as 2001, gets the
            // general message.
            switch (errorCode) {
                case "2002":
                    content = "未能正常识别车辆？请联系现场管理员进行处理";
                    break;
                case "2003":
                    content = "该车辆无入场记录，无法存车 \n请联系现场管理员进行处理";
                    break;
                case "2004":
                    content = "车辆被他人绑定，无法存车 \n请联系现场管理员进行处理";
                    break;
                case "2005":
                    content = "该车辆已在场内存放，无法重复存车\n 请联系现场管理员进行处理";
                    break;
                case "4002":
                    content = "没有在立体车库中查询到你绑定的车辆\n 如有疑问请联系现场管理员进行处理";
                    break;
                default:
                    content = "无法存车 请联系现场管理员进行处理";
                    break;
            }
            cssTextViewList.get(3).setText(content);
        }
    }

    /**
     * 存车信息
     *
     * @param entity
     */
    private void setSaveCodeView(CheckSaveCarEntity entity) {
        // The save panel is always shown here, and isScanCode is reset to false, the reverse of
        // setCodeView.
        viewCode.setVisibility(View.VISIBLE);
        isScanCode = false;
        if (butCode != null && viewCode != null) {
            butCode.post(() -> {
                butCode.setText(String.format("确认%1s车", srLabel));
                butCode.setBackgroundResource(R.drawable.app_new_btn_gradient_r22);
                butCode.setmCornerRadius(22);
                butCode.setmShadowColor(Color.parseColor("#66ff8421"));
            });
            String plateNo = entity.getPlateNo();
            // The plate is split as in setViewCodeNO. A plate of two or fewer characters leaves
            // the title text as it was.
            if (NullUtils.isNotEmpty(plateNo) && plateNo.length() > 2) {
                String plate = plateNo.substring(0, 2) + " " + plateNo.substring(2);
                tvTitleCode.setText(plate);
                tvTitleCode.setTextArrColorSizeStyle(plate, colorFF8421, 20, Typeface.BOLD);
            }
            String entName = entity.getEntName();
            // An empty ent name likewise leaves tvContent unchanged.
            if (NullUtils.isNotEmpty(entName)) {
                tvContent.setText(entName);
                tvContent.setTextArrColorSize(entName, color666769, 16);
            }
        }
    }

    private void Animation() {
        AnimationSet animationSet = new AnimationSet(true);
        int[] gps = new int[2];
        imgCodeLine.getLocationOnScreen(gps);
        // X stays fixed, and Y moves from 0 to 2.0 times the view's own height. With a 40 px tall
        // line the image slides 80 px.
        Animation pender = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                2.0f);
        pender.setDuration(1000);
        // A count of -1 is Animation.INFINITE. With REVERSE the line moves down for 1000 ms, back
        // up for 1000 ms, and repeats while the view is shown.
        pender.setRepeatCount(-1);
        pender.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(pender);
        // setAnimation attaches the set so that it starts when the view is next drawn. Making the
        // view visible right after triggers that draw.
        imgCodeLine.setAnimation(animationSet);
        imgCodeLine.setVisibility(View.VISIBLE);
    }
}
