/*
 * Shows a dialog with two rows of tappable options, keeps one selected child in each row, and
 * reports the chosen park-row index to a listener when the confirm button is pressed. onCreate
 * registers the dialog with the default EventBus, sets up both rows and the confirm button.
 * dismiss unregisters it, and any AiEvent delivered in between closes the dialog. The park row
 * starts on the index passed as a string to the constructor. The pay-type row starts with its
 * first child marked selected, but its index is never reported. show widens the window once it is
 * visible.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.event.AiEvent;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ShadowMainBtn;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.AppUtils;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkTypeChooseDialog extends BaseDialog {
    /**
     * Index of the selected child in the park row. It stays -1 until one of initParkTab's click
     * handlers stores an index.
     */
    private int park_current = -1;
    private int pay_type_current = -1;
    /**
     * Initial park index as decimal text. Null or empty selects the first child; otherwise it is
     * parsed and must name an existing child of the row.
     */
    private String parkType = null;
    private onChooseListener mListener;

    public interface onChooseListener {
        void onChoose(String type);
    }

    public ParkTypeChooseDialog(Context context, String type) {
        super(context);
        this.parkType = type;
    }

    public void setListener(onChooseListener listener) {
        this.mListener = listener;
    }

    /**
     * Any AiEvent posted while the dialog is registered closes it through the overridden dismiss.
     */
    @Subscribe
    public void onEvent(AiEvent event) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register call in onCreate, so the bus drops its reference to the dialog
        // once the dialog closes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_parktype_choose);
        setCanceledOnTouchOutside(true);
        initParkTab();
        initPayType();
        ShadowMainBtn tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) return;
                if (mListener != null)
                    mListener.onChoose(park_current == 0 ? "" : (park_current + ""));
                dismiss();
            }
        });
    }

    private void initParkTab() {
        LinearLayout ll_park = findViewById(R.id.ll_park);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < ll_park.getChildCount(); i++) {
            View childAt = ll_park.getChildAt(i);
            list.add(childAt);
            // Each handler looks up its child's index at tap time and ignores a tap on the
            // already-selected child. Otherwise it marks only that child selected and stores the
            // index.
            childAt.setOnClickListener(v -> {
                int index = ll_park.indexOfChild(childAt);
                if (AppUtils.isFastDoubleClick() || index == park_current) return;
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelected(j == index);
                }
                park_current = index;
            });
        }
        if (TextUtils.isEmpty(parkType)) {
            ll_park.getChildAt(0).callOnClick();
        } else {
            // Integer.parseInt throws on non-numeric text, and getChildAt returns null for an
            // index outside the row.
            ll_park.getChildAt(Integer.parseInt(parkType)).callOnClick();
        }
    }

    private void initPayType() {
        LinearLayout ll_pay_type = findViewById(R.id.ll_pay_type);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < ll_pay_type.getChildCount(); i++) {
            View childAt = ll_pay_type.getChildAt(i);
            list.add(childAt);
            childAt.setOnClickListener(v -> {
                int index = ll_pay_type.indexOfChild(childAt);
                if (AppUtils.isFastDoubleClick() || index == pay_type_current) return;
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelected(j == index);
                }
                pay_type_current = index;
            });
        }
        // Only the view state changes here. pay_type_current keeps -1 until a tap, so tapping the
        // first child still runs its handler.
        ll_pay_type.getChildAt(0).setSelected(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams ps = window.getAttributes();
        // Window width is the screen width minus 18dp, applied after super.show so the window
        // attributes already exist.
        ps.width = Res.getScreenX() - Res.dp2px(18);
        window.setAttributes(ps);
    }
}
