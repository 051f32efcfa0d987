/*
 * Lets the user pick images for order feedback, compresses each picked image with Luban and
 * uploads it, then hands each upload result to OrderFeedbackDelegate for display. Picked paths
 * arrive in onActivityResult and go to withLs for compression, and each compressed file is passed
 * to UploadImage. Picked files are handled independently, so three picked images mean three
 * compressions, three uploads and three loading dialogs. The screen's views and the submit logic
 * live in the delegate, which is reached through viewDelegate.
 */
package com.tallavia.android.activity.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.tallavia.android.AppContext;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.UploadImageResult;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.tallavia.android.util.Constants;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.FileUtils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Tip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderFeedbackActivity extends PresenterActivity<OrderFeedbackDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OrderFeedbackDelegate> getDelegateClass() {
        return OrderFeedbackDelegate.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, and an empty or missing select_result list starts no
        // compression.
        if (requestCode == Constants.REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(
                    "select_result");
            if (NullUtils.isNotEmpty(images)) {
                withLs(images);
            }
        }

    }

    /**
     * Can be called from any thread: the work is posted with runOnUiThread because the loading
     * dialog and the delegate's views are touched here.
     */
    public void UploadImage(File file) {
        final OrderFeedbackActivity activity = this;
        runOnUiThread(() -> {
            viewDelegate.showDialog("正在上传");
            UserImpl.get().uploadImage(file, new OnLoadDataListener<Map<String, ArrayList<UploadImageResult>>>() {
                @Override
                public void onSuccess(Map<String, ArrayList<UploadImageResult>> map) {
                    viewDelegate.cancelDialog();
                    /**
                     * 删除压缩时临时保存的图片
                     */
                    if (new File(AppContext.getPath()).getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile())) {
                        // The file is deleted only when its parent is the compression target
                        // directory, so a picked original outside AppContext.getPath() is kept.
                        // For example, a file whose parent is that directory is removed after the
                        // upload, but one from the camera folder is not.
                        file.delete();
                    }
                    ImageSelector.clearCache(activity.getApplicationContext());
                    // Only the first entry of the uploadResult list is shown; a missing key or an
                    // empty list adds nothing.
                    if (map.containsKey("uploadResult") && NullUtils.isNotEmpty(map.get("uploadResult"))) {
                        viewDelegate.addImage(map.get("uploadResult").get(0));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    viewDelegate.cancelDialog();
                    Tip.show(activity, "上传失败");
                }
            });
        });
    }

    private <T> void withLs(List<T> list) {
        // Each input file is compressed and uploaded on its own through onSuccess. Files of 200 KB
        // or less are left uncompressed. Output goes to AppContext.getPath(), from which a
        // successful upload deletes its own compressed file.
        Luban.with(this)
                .load(list)
                .ignoreBy(200)
                .setTargetDir(AppContext.getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files fail the predicate, so they are not
                        // compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Logger.i("=======file===========" + file.getAbsolutePath());
                        UploadImage(file);
                    }

                    // A compression error shows the same message as an upload failure, and no
                    // upload is attempted for that file.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Tip.show(OrderFeedbackActivity.this, "上传失败");
                    }
                }).launch();


    }
}
