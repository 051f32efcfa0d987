/*
 * A deprecated collapsed strip with a 40dp peek height. It holds an open area that, on click, sets
 * the host presenter's isSearch flag and asks the host view delegate for a search update. The
 * click handler casts mContext to NewHostMainAty, so the view must be built with that activity as
 * its context. When the sheet hides after having been collapsed or expanded, it returns to the
 * default view.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

@Deprecated
public class ListCloseBottomView extends BaseMapBottomView {


    public ListCloseBottomView(Context context, FrameLayout flCountDown) {
        super(context, flCountDown);

    }

    @Override
    public int getPeekHeight() {
        // The peek height is fixed at 40dp converted by Res.dp2px, so the strip stays visible when
        // collapsed.
        return Res.dp2px(40);
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_list_close, null);
    }

    @Override
    public void initView() {
        LinearLayout ll_open = (LinearLayout) mView.findViewById(R.id.ll_open);
        // The flag is set before onSearchUpdate is called, and both calls go through the
        // activity's view delegate.
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click that Utils.isFastDoubleClick reports as too close to the
                // previous one.
                if (Utils.isFastDoubleClick()){
                    return;
                }
                ((NewHostMainAty) mContext).getViewDelegate().getPresenter().isSearch=true;
                ((NewHostMainAty) mContext).getViewDelegate().onSearchUpdate();



            }
        });
    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public int getBottomType() {
        return BottomViewManger.bottom_type_list_close;
    }

    @Override
    public void onStateChanged(int newState) {
        // Unlike the charge panel, a HIDDEN with no prior visible state only resets mIsDo and
        // triggers nothing else.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                if (mIsDo) {
                    //隐藏状态
                    showDefaultView();
                }
                mIsDo = false;
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_DRAGGING:

                break;


            case BottomSheetBehavior.STATE_SETTLING:
                break;
        }

    }


}
