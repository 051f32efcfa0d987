/*
 * Hosts two record pages in a ContentLayout, with a pair of tab labels that switch between them.
 * initWidget registers the page classes in order and selects page 0. A click on a label goes
 * through onMainClick to setTabChoose, which moves the ContentLayout and restyles every label so
 * that only the chosen one stands out.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.fragment.AlreadyPayFragment;
import com.tallavia.android.fragment.ArrearageFragment;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ContentLayout;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;

public class ParkingRecordViewDelegate extends ViewDelegate {
    @Bind(R.id.layout_content)
    public ContentLayout mContentLayout;
    @Bind({R.id.tv_appointment, R.id.tv_parking})
    List<AlphaTextView> tabChooseTexts;

    @Override
    public void initWidget() {
        super.initWidget();
        // The order here fixes the page index: 0 is ArrearageFragment and 1 is AlreadyPayFragment.
        String[] classFragmentText = {ArrearageFragment.class.getName(), AlreadyPayFragment.class.getName()};
        mContentLayout.init(getActivity().getSupportFragmentManager(), classFragmentText, null, 0);
        setTabChoose(0);
    }

    @OnClick({R.id.tv_appointment, R.id.tv_parking})
    public void onMainClick(View view) {
        // Ignores a click when Utils reports that it came too soon after the previous one.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_appointment:
                setTabChoose(0);
                break;
            case R.id.tv_parking:
                setTabChoose(1);
                break;
        }
    }

    /**
     * position must be a valid page and label index. For example, 1 shows AlreadyPayFragment,
     * makes the parking label bold in color_303031, and makes the other label plain in
     * color_919397.
     */
    public void setTabChoose(int position) {
        mContentLayout.setCurrentItem(position);
        for (int i = 0; i < tabChooseTexts.size(); i++) {
            tabChooseTexts.get(i).getPaint().setFakeBoldText(position == i);
            tabChooseTexts.get(i).setTextColor(Res.getColor(position == i ? R.color.color_303031 : R.color.color_919397));
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_parking_record;
    }
}
