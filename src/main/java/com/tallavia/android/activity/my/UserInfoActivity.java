/*
 * Hosts the account-info screen with one UserInfoPresenter and handles the image picker's result.
 * The presenter opens the picker. Paths returned under "select_result" go to Luban, which
 * compresses them into AppContext.getPath(). Each compressed file is handed to the view delegate's
 * setAvatarView, which stores it in filePath; the presenter's modify later uploads that file. A
 * failure shows a toast asking the user to pick again.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallavia.android.AppContext;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.widget.lib.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends PresenterActivity<UserInfoViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{new UserInfoPresenter()};
    }

    @Override
    protected Class<UserInfoViewDelegate> getDelegateClass() {
        return UserInfoViewDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PAGE_NAME is set after super.onCreate, so the base class sees the default value during
        // its own onCreate.
        PAGE_NAME = "账号信息";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回的结果
        if (requestCode == Constants.REQUEST_CODE&&data!=null) {
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            if (NullUtils.isNotEmpty(select)) {
                withLs(select);
            }
        }
    }

    /**
     * The list is passed through untyped to Luban.load. In this class it only ever holds path
     * strings.
     */
    private <T> void withLs(List<T> list) {
        // ignoreBy(200) leaves images under 200 KB uncompressed. Output goes to
        // AppContext.getPath(), the same folder the presenter deletes after a successful save.
        Luban.with(this)
                .load(list)                                   //传人要压缩的图片列表
                .ignoreBy(200)
                .setTargetDir(AppContext.getPath())                        //设置压缩后文件存储位置
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a GIF in any case. For example,
                        // "A.GIF" lowercases to "a.gif" and is excluded, so GIFs skip compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.i("=======file===========" + file.getAbsolutePath());
                        // Each call replaces the delegate's filePath. If several files were
                        // selected, the last one reported becomes the avatar.
                        getViewDelegate().setAvatarView(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(UserInfoActivity.this, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //启动压缩
    }
}
