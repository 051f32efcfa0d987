/*
 * Drives a two-tab ticket list with a search field. The tab labels switch the content pane between
 * NoOpenTicketFragment and AlreadyOpenTicketFragment and record the active tab in openFlag. Every
 * edit to the search field posts an OpenTicketSearchEvent over the default EventBus, carrying that
 * flag and the current text. A ViewFlipper swaps between child 0 and child 1 through the search
 * and cancel buttons.
 */
package com.tallavia.android.activity.voucher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.voucher.fragment.AlreadyOpenTicketFragment;
import com.tallavia.android.activity.voucher.fragment.NoOpenTicketFragment;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.event.OpenTicketSearchEvent;
import com.tallavia.android.widget.ContentLayout;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import org.greenrobot.eventbus.EventBus;

public class InvoicePaperDelegate extends ViewDelegate {
    @Bind(R.id.tv_one)
    TextView mTvOne;
    @Bind(R.id.tv_two)
    TextView mTvTwo;
    @Bind(R.id.v_left)
    View mVLeft;
    @Bind(R.id.v_right)
    View mVRight;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.layout_content)
    ContentLayout mContentLayout;

    /**
     * Holds the text last sent with a search event; it starts empty and cancel resets it to empty.
     */
    private String parkName = "";
    private String openFlag = "0";// "0"未开票，"1"已开票

    @Override
    public void initWidget() {
        super.initWidget();

        // The order matters: indexes 0 and 1 here are the positions onClick passes to
        // setCurrentItem, and they line up with openFlag "0" and "1".
        String[] mClasses = {NoOpenTicketFragment.class.getName(), AlreadyOpenTicketFragment.class.getName()};
        mContentLayout.init(getActivity().getSupportFragmentManager(), mClasses, null, 0);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every single edit, so typing "ab" posts two events, first with "a"
                // and then with "ab". Switching tabs posts nothing, so a new openFlag only reaches
                // subscribers with the next edit.
                parkName = etSearch.getText().toString();
                Tip.show(getActivity(), "搜索中...");
                EventBus.getDefault().post(new OpenTicketSearchEvent(openFlag, parkName));
            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoicepaper;
    }

    @OnClick({R.id.btn_head_back, R.id.tv_cancel, R.id.tv_one, R.id.tv_two, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_back:
                getActivity().finish();
                break;
            case R.id.tv_one:
                mTvOne.setTextColor(Res.getColor(R.color.color_333));
                mTvTwo.setTextColor(Res.getColor(R.color.color_999));
                mVLeft.setVisibility(View.VISIBLE);
                mVRight.setVisibility(View.INVISIBLE);
                mContentLayout.setCurrentItem(0);
                openFlag = "0";
                break;
            case R.id.tv_two:
                mTvOne.setTextColor(Res.getColor(R.color.color_999));
                mTvTwo.setTextColor(Res.getColor(R.color.color_333));
                mVLeft.setVisibility(View.INVISIBLE);
                mVRight.setVisibility(View.VISIBLE);
                mContentLayout.setCurrentItem(1);
                openFlag = "1";
                break;
            case R.id.btn_search:
                // The guard stops a repeated tap from re-setting the child that is already
                // displayed.
                if (mViewFlipper.getDisplayedChild() != 1) {
                    mViewFlipper.setDisplayedChild(1);
                }
                break;
            case R.id.tv_cancel:
                // Cancel only flips back and clears the text while child 1 is showing. Clearing
                // through setText goes through the watcher, so afterTextChanged posts one more
                // event with the active flag and empty text and shows the tip.
                if (mViewFlipper.getDisplayedChild() != 0) {
                    mViewFlipper.setDisplayedChild(0);
                    parkName = "";
                    etSearch.setText("");
                }
                break;
        }
    }
}
