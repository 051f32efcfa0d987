/*
 * A pop-up menu that dims the screen beneath it. showAsDropDown first adds a full-screen
 * translucent mask window on the anchor's token, then shows the menu at a screen position from
 * calculatePopWindowPos. Each item tap closes the pop-up and mask. It then opens a screen when
 * CacheManager reports a login, or else posts a LoginCheckEvent with that item's own number.
 * maskView holds the mask between addMask and removeMask, and dismiss removes it before closing.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.event.LoginCheckEvent;

import org.greenrobot.eventbus.EventBus;

public class HomePopupWindow extends PopupWindow {

    private WindowManager windowManager;
    private Context mContext;
    private View view;
    @Bind(R.id.img_mag_prompt)
    ImageView imageView;
    private View maskView;

    public HomePopupWindow(Context context) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_home,null);
        // Measured with no limits; calculatePopWindowPos measures again before each placement.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // With clipping disabled, a position near an edge is not pushed back inside the screen.
        setClippingEnabled(false);
        // A fully transparent background drawable; PopupWindow relies on having a background to
        // handle dismissal by back key and outside touch.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @OnClick({R.id.view_0, R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_5})
    public void onClick(View view) {
        // A rejected fast repeat tap returns before dismiss, so the pop-up stays open.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Dismissed before the branch, so the pop-up and mask close even when only a
        // LoginCheckEvent is posted.
        dismiss();
        switch (view.getId()) {
            case R.id.view_0:
                if (CacheManager.getInstance().isLogin()) {
                    OpenActivity.openImportPlateActivity(mContext, 0);
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(23));
                }
                break;
            case R.id.view_1:
                // 常租
                if (CacheManager.getInstance().isLogin()) {
                    OpenUtils.openChangZuActivity(mContext);
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(17));
                }
                break;
            case R.id.view_2:
                // 分时租赁
                MobclickAgent.onEvent(mContext, "000001000005");
                if (CacheManager.getInstance().isLogin()) {
                    Utils.timeSharingLease(mContext);
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(6));
                }
                break;
            case R.id.view_3:
                if (CacheManager.getInstance().isLogin()) {
                    OpenActivity.openPickCarActivity(mContext);
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(26));
                }
                break;
            case R.id.view_5:
                if (CacheManager.getInstance().isLogin()) {
                    OpenUtils.openMessageListActvity(mContext);
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The mask is added first, so the pop-up window shown after it stacks above it.
        addMask(anchor.getWindowToken());
        int[] ps = calculatePopWindowPos(anchor, view);
        // Uses absolute screen coordinates from showAtLocation rather than the base drop-down
        // placement.
        showAtLocation(anchor, Gravity.NO_GRAVITY, ps[0], ps[1]);
    }

    // 添加蒙板
    private void addMask(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = token;
        maskView = new View(mContext);
        // ARGB black with alpha 0x7F, about half opacity.
        maskView.setBackgroundColor(0x7F000000);
        maskView.setFitsSystemWindows(false);
        // Back on the mask removes only the mask and consumes the key; other keys pass through.
        maskView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeMask();
                return true;
            }
            return false;
        });
        windowManager.addView(maskView, params);
    }

    // 移除蒙板
    private void removeMask() {
        // The null check lets removal run twice, for example from the back key and later from
        // dismiss, without touching a removed view.
        if (maskView != null) {
            // Removes the window synchronously, so no mask outlives the pop-up.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();
    }

    /**
     * true makes imageView visible; false uses GONE so it takes no space.
     */
    public void updateMag(boolean isShow) {
        if (imageView != null || isShowing()) {
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the pop-up's top-left on screen. y is just above the anchor when the space below is
     * smaller than the content height, otherwise just below it; x is the same in both cases.
     * Example: 1080x1920 screen, anchor at y 100, 120 high, 100 wide, content 400x600. The space
     * below is 1700, at least 600, so y = 220 and x = 1080 - 500 = 580.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        // Adding the anchor width shifts x left by that much, so the pop-up's right edge ends one
        // anchor width before the screen edge.
        final int windowWidth = contentView.getMeasuredWidth() + anchorView.getWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Pixel size from the context's resources display metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
