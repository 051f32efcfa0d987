/*
 * Runs the feedback screen: two tab texts above a ContentLayout that holds the submit-feedback and
 * my-feedback fragments. initWidget reads an optional "index" parameter, hands the fragment class
 * names and that start index to ContentLayout, and highlights the matching tab. Later tab clicks
 * go through onMainClick to setTabChoose, which switches the page and restyles both texts.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.fragment.MyFeedbackFragment;
import com.tallavia.android.fragment.SubmitFeedbackFragment;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ContentLayout;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;

public class FeedbackViewDelegate extends ViewDelegate {

    @Bind(R.id.layout_content)
    public ContentLayout mContentLayout;

    @Bind(R.id.layout_title)
    HeadTitleView headTitleView;


    @Bind({R.id.tv_appointment, R.id.tv_parking})
    List<AlphaTextView> tabChooseTexts;
    private int index = 0;

    /**
     * The array order must match tabChooseTexts, so index 0 is SubmitFeedbackFragment and index 1
     * is MyFeedbackFragment.
     */
    private String[] clsNames = new String[]{SubmitFeedbackFragment.class.getName(), MyFeedbackFragment.class.getName()};

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        if (getActivity().hasParam("index")) {
            // The cast fails at runtime unless the caller stored an Integer under "index".
            index = (int) getActivity().getParam("index");
        }
        mContentLayout.init(getActivity().getSupportFragmentManager(), clsNames, null, index);
        setTabChoose(index);
        headTitleView.setRightTextSize(12, Res.getColor(R.color.color_919397));
        headTitleView.setRightBtn("联系我们", v -> OpenUtils.callPhone(getActivity()));
    }

    @OnClick({R.id.tv_appointment, R.id.tv_parking})
    public void onMainClick(View v) {

        // Rapid repeat taps are ignored before any tab change happens.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()
        ) {
            case R.id.tv_appointment:

                setTabChoose(0);
                break;
            case R.id.tv_parking:
                setTabChoose(1);
                break;

        }
    }


    public void setTabChoose(int position) {
        mContentLayout.setCurrentItem(position);
        // For position 1, tv_parking turns bold with color_303031, while tv_appointment goes
        // regular with color_919397.
        for (int i = 0; i < tabChooseTexts.size(); i++) {
            tabChooseTexts.get(i).getPaint().setFakeBoldText(position == i);
            tabChooseTexts.get(i).setTextColor(Res.getColor(position == i ? R.color.color_303031 : R.color.color_919397));
        }

    }

}
