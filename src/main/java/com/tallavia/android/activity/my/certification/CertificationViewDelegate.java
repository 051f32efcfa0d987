/*
 * Holds the owner-certification screen's widgets and state. initWidget titles the screen and reads
 * the plate number from the launching intent. It sizes the photo area to the screen width at a 5:3
 * ratio, highlights the plate in the prompt and prepares rounded-corner Glide options at that
 * size. compress takes a captured photo: it records the file, flips to the preview page, enables
 * save and loads the image. The presenter reads outFile and plateNo, so both must be set before
 * save is used.
 */
package com.tallavia.android.activity.my.certification;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.RoundedCornersTransform;
import com.tallavia.android.widget.camera.CameraSurfaceView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.io.File;

public class CertificationViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;
    @Bind(R.id.tv_plateNo)
    CSSTextView cssTextView;
    @Bind(R.id.tv_but_save)
    AlphaTextView tutSave;
    @Bind(R.id.but_add_photo)
    AlphaTextView butAddPhoto;
    @Bind(R.id.view_pictures)
    ConstraintLayout constraintLayout;
    @Bind(R.id.but_auth_pictures)
    AlphaImageView butPictures;
    @Bind(R.id.but_auth_cancel)
    AlphaTextView butCancel;
    @Bind(R.id.img_auth_photo)
    ImageView authPhoto;
    @Bind(R.id.img_auth_delete)
    AlphaImageView butAuthDelete;
    @Bind(R.id.view_add_photo)
    View viewAddPhoto;
    @Bind(R.id.view_camera)
    View viewCamera;
    @Bind(R.id.texture_pictures)
    CameraSurfaceView mCameraSurfaceView;
    @Bind(R.id.view_photo)
    ViewFlipper viewFlipper;
    @BindColor(R.color.color_ff8421)
    int color_ff8421;
    @BindDrawable(R.drawable.app_new_btn_gray_r10)
    Drawable drawableGray;
    @BindDrawable(R.drawable.shape_btn_main_r10)
    Drawable drawableBlue;

    /**
     * Set only by compress; null until a photo has been taken.
     */
    protected File outFile;
    /**
     * width and height are computed in setPlateNoView and reused by compress, so the preview
     * matches the placeholder size.
     */
    protected int width;
    protected int height;
    protected String plateNo;
    private RequestOptions options;

    @Override
    public void initWidget() {
        headTitleView.setHeadTitle("车主认证");
        // The intent must carry a "plateNo" extra, since setPlateNoView reads its length without a
        // null check.
        setPlateNoView(getActivity().getIntent().getStringExtra("plateNo"));
    }


    private void setPlateNoView(String plateNo) {
        tutSave.setClickable(false);
        this.plateNo = plateNo;
        // Example: on a 1080 px wide screen where 40 dp is 120 px, width is 960 and height is
        // (int)(960 × 0.6) = 576.
        width = Res.getScreenX() - Res.dp2px(40);
        height = (int) (width * 0.6F);
        viewAddPhoto.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Adds a space after the second character for display only, so "AB12345" shows as "AB
        // 12345". The field keeps the unspaced value, and plates of three characters or fewer are
        // shown as given.
        if (plateNo.length() > 3) {
            plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);
        }
        if (cssTextView != null) {
            cssTextView.setText(String.format("你正在为 %1s 进行车主认证", plateNo));
            // The spaced form is both inserted into the text and passed as the part to colour, so
            // the two match.
            cssTextView.setTextArrColor(plateNo, color_ff8421);
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(getActivity(), Res.dp2px(10));
        transform.setNeedCorner(true, true, true, true);
        // options is built only here, and compress uses it, so initWidget must run before the
        // first photo arrives.
        options = new RequestOptions().override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transform)
                .format(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * 加载已拍摄照片
     *
     * @param outFile
     */
    public void compress(File outFile) {
        this.outFile = outFile;
        // Page 1 of the flipper is the preview; switchView(true) returns to page 0.
        viewFlipper.setDisplayedChild(1);
        tutSave.setClickable(true);
        tutSave.setBackgroundDrawable(drawableBlue);
        tutSave.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.GONE);
        // The image view gets the same size as the placeholder, which matches the override size in
        // options.
        authPhoto.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        Glide.with(getActivity()).load(outFile).apply(options).into(authPhoto);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_plate_manager_certification;
    }


}
