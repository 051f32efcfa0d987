/*
 * Dialog for editing a nickname. It pre-fills the field with the current value, places the cursor
 * at the end, and limits later input with filters built from Chinese, English and number handlers
 * and a 12-character limit. OK trims the text and shows a tip when the result is empty; otherwise
 * it passes the text to the callback and closes. Cancel and OK clicks are throttled to the first
 * within Constants.THROTTLE_TIME milliseconds. show widens the window and brings up the soft
 * keyboard on the field.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.ShadowMainBtn;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.InputFilterHelper;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.utils.textfilter.ChineseFilterHandler;
import com.widget.lib.utils.textfilter.EnglishFilterHandler;
import com.widget.lib.utils.textfilter.NumberFilterHandler;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class UpdateNicknameDialog extends BaseDialog {

    @Bind(R.id.tdt_nickname)
    EditText edtNickname;
    @Bind(R.id.tv_ok)
    ShadowMainBtn tvOk;
    @Bind(R.id.tv_cancle)
    ShadowLayout tvCancle;

    public UpdateNicknameDialog(Context context, String nickname, DataCallbackInterface callbackInterface) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_nickname_tip, null, false);
        // Binding has to happen before the listeners below, because they read tvCancle,
        // edtNickname and tvOk right away.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        RxView.clicks(tvCancle).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        edtNickname.setText(nickname);
        // Puts the cursor after the pre-filled text, so "abc" places it at position 3.
        Selection.setSelection(edtNickname.getText(), edtNickname.getText().toString().length());
        InputFilter[] filters = InputFilterHelper.build(
                new InputFilterHelper.Builder()
                        .addHandler(new ChineseFilterHandler())
                        .addHandler(new EnglishFilterHandler())
                        .addHandler(new NumberFilterHandler())
                        .setInputTextLimitLength(12))
                .genFilters();
        // TextView applies filters when text is set, but these are installed after setText. The
        // pre-filled nickname is therefore not filtered or cut to 12; only later edits are.
        edtNickname.setFilters(filters);
        RxView.clicks(tvOk).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Trimming makes whitespace-only input count as empty, so it triggers the tip
                // instead of the callback.
                String nickname = edtNickname.getText().toString().trim();
                if (NullUtils.isEmpty(nickname)) {
                    Tip.show(context, "昵称不能为空", Toast.LENGTH_SHORT);
                } else {
                    // The callback runs before dismiss, and only while the dialog is showing.
                    if (isShowing()) {
                        if (callbackInterface != null) {
                            callbackInterface.onCallbackTr(nickname);
                        }
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams ps = dialogWindow.getAttributes();
        ps.width = Res.getScreenX() - Res.dp2px(40);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, so the
        // keyboard can open for the field.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edtNickname.setFocusableInTouchMode(true);
        edtNickname.requestFocus();
        // The keyboard request waits 100ms after the focus request, giving the newly shown window
        // time to take focus before showSoftInput runs.
        edtNickname.postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) edtNickname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edtNickname, 0);
        }, 100);
        // The width change is applied here, after the focus and keyboard setup have been queued.
        dialogWindow.setAttributes(ps);
    }
}
