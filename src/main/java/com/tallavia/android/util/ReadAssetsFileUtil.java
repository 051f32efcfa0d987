/*
 * Reads asset files into strings in two ways. readAssetsTxt adds .txt to the name and decodes the
 * bytes as UTF-8, while getJson opens the exact name and reads it line by line. Both print any
 * IOException and return an empty or partial string instead of throwing.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsFileUtil {
    //读取assets文件下内容
    public static String readAssetsTxt(Context context, String fileName) {
        InputStream is;
        try {
            is = context.getAssets().open(fileName + ".txt");
            //获取文件的字节数
            int lenght = is.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据到buffer中
            is.read(buffer);
            is.close();
            //将byte数组转换成指定格式的字符串
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading the asset throws.
        return "";
    }

    /**
     * 获取json文件中的数据
     *
     * @param context  上下文
     * @param fileName json文件名
     */
    public static  String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader, and the asset stream with it, even when reading
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with nothing between
                // them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
