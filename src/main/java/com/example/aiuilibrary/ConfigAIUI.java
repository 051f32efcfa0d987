/*
 * Stores the app context and two string arrays from resources, then starts the speech utility and
 * the sound, dictation and audio singletons. init must run first, because getResources,
 * getLastGuard and getInteraction read the statics it sets. The appid comes from a string resource
 * in the utility parameter string.
 */
package com.example.aiuilibrary;

import android.content.Context;

import com.example.aiuilibrary.util.AudioUtils;
import com.example.aiuilibrary.util.IatUtils;
import com.example.aiuilibrary.util.SoundUtils;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Random;

/**
 * 科大讯飞语音识别初始化
 */
public class ConfigAIUI {
    public static Context mContext;
    private static String[] lastGuard;  //最后应对
    private static String[] Interaction;    //唤醒后的交互语，随机选择一种播报

    public static void init(Context context) {
        mContext = context;
        lastGuard = mContext.getResources().getStringArray(R.array.lastGuard_st);
        Interaction = mContext.getResources().getStringArray(R.array.Interaction_st);
        // 初始化语音组件，参数间使用","分隔，appid取自资源
        SpeechUtility.createUtility(mContext, String.format("engine_start=ivw,delay_init=0,%1s=%2s", "appid", getResources(R.string.app_id)));
        //唤醒音池初始化实例
        SoundUtils.getInstance().initPool(context);
        //语音识别初始化实例
        IatUtils.getInstance().init(context);
        //音频录音实例初始化
        AudioUtils.getInstance().init(context);
        // Logger 日志，输出已关闭
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true).build();
        // Returning false for every priority and tag is what turns output off. Each call to init
        // adds one more adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }
    //返回资源字符串
    public static String getResources(int res) {
        // Needs init to have set mContext first.
        return mContext.getResources().getString(res);
    }

    //随机获取最后应对语
    public static String getLastGuard() {
        Random random=new Random();
        // nextInt(length) gives an index from 0 to length - 1. An empty array throws, since
        // nextInt needs a positive bound.
        return lastGuard[random.nextInt(lastGuard.length)];
    }
    //随机获取唤醒后的交互语
    public static String getInteraction(){
        Random random=new Random();
        // Picks from the interaction array the same way getLastGuard picks from lastGuard.
        return Interaction[random.nextInt(Interaction.length)];
    }

}
