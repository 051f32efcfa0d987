/*
 * Fills a fixed dialog layout: the setters write straight into the cached title, message and
 * button views, and each button setter shows its button, recomputes the divider and installs a
 * click handler. The resource id variants resolve the string and take the same path.
 */
package com.widget.lib.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.widget.sun.lib.R;

/**
 * Alert with an optional title, a message and up to two buttons. A button runs its listener, if
 * any, and then closes the dialog.
 */
public class MyAlertDialog extends BaseDialog {

    public interface OnClickListener {
        void onClick(MyAlertDialog dialog);
    }

    private final TextView mTvTitle;
    private final TextView mTvMessage;
    private final TextView mTvNegative;
    private final TextView mTvPositive;
    private final View mButtonDivider;

    public MyAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_my_alert);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvNegative = (TextView) findViewById(R.id.tv_negative);
        mTvPositive = (TextView) findViewById(R.id.tv_positive);
        mButtonDivider = findViewById(R.id.v_button_divider);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        // Setting a title also makes its view visible, whatever its starting visibility.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        mTvMessage.setText(message);
    }

    public void setMessageTextColor(int color) {
        mTvMessage.setTextColor(color);
    }

    public void setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
    }

    public void setPositiveButton(int textRes, OnClickListener listener) {
        setPositiveButton(getContext().getString(textRes), listener);
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        setButton(mTvPositive, text, listener);
    }

    public void setNegativeButton(int textRes, OnClickListener listener) {
        setNegativeButton(getContext().getString(textRes), listener);
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        setButton(mTvNegative, text, listener);
    }

    public void setNegativeBold(boolean bold) {
        // With a null typeface the platform default font is used in the chosen style.
        mTvNegative.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void setButton(TextView button, String text, final OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Read after this button is shown, so the divider appears only once both buttons have been
        // made visible; the order of the two setters does not matter.
        boolean both = mTvNegative.getVisibility() == View.VISIBLE && mTvPositive.getVisibility() == View.VISIBLE;
        mButtonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then just closes the dialog; with a
                // listener, the dialog still closes after the listener returns.
                if (listener != null) {
                    listener.onClick(MyAlertDialog.this);
                }
                dismiss();
            }
        });
    }
}
