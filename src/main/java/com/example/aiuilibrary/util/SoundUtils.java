package com.example.aiuilibrary.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.example.aiuilibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton SoundPool holding two sample ids in listPool. Index 0 is the success ring and index 1
 * is the wakeup ring.
 */
public class SoundUtils {

    private static SoundUtils instance;
    private static String TAG = SoundUtils.class.getSimpleName();
    private SoundPool mSoundPool;
    private Context mContext;
    private int index;
    private List<Object> listPool = new ArrayList<>();
    private boolean isOpen;
    private boolean isNeedPlay;

    private SoundUtils() {
    }

    /**
     * Takes the lock on every call, unlike the double-checked singletons in this package.
     */
    public static SoundUtils getInstance() {
        synchronized (SoundUtils.class) {
            if (instance == null) {
                instance = new SoundUtils();
            }
        }
        return instance;
    }

    /**
     * 初始化 SoundPool
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void initPool(Context mContext) {
        this.mContext = mContext;
        /**
         * flag 为加载完成后要播放的声音在 listPool 中的下标
         */
        initSoundPool(0);
    }

    /**
     * flag is the listPool index to play once its sample finishes loading, if a play is still
     * pending; a later playVoice replaces it.
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void initSoundPool(final int flag) {
        // 初始化声音
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(5);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * SoundPool (int maxStreams, int streamType, int srcQuality)
             *   maxStreams：最大并发流数
             *   streamType：AudioManager中描述的音频流类型
             *   srcQuality：采样率转换器的质量
             */
            mSoundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
        }
        // This order fixes the indexes callers pass to playVoice.
        listPool.clear();
        listPool.add(mSoundPool.load(mContext, R.raw.vui_success_ring, 0));
        listPool.add(mSoundPool.load(mContext, R.raw.vui_wakeup_ring, 0));
        index = (int) listPool.get(flag);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // isOpen becomes true on the first sample to finish, not when both have loaded. A
                // pending play fires only when the finished sample is the requested one.
                isOpen = true;
                if (isNeedPlay) {
                    if (index == sampleId) {
                        isNeedPlay = false;
                        /**
                         * 左右声道
                         */
                        mSoundPool.play(index, 1, 1, 0, 0, 1);
                    }
                }
            }
        });
    }

    /**
     * 播放 音频
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void playVoice(int isThinking) {
        // isThinking must be 0 or 1, otherwise listPool.get throws.
        if (listPool.size() != 0) {
            index = (int) listPool.get(isThinking);
        }
        isNeedPlay = true;
        // After onDestory, the pool is rebuilt with isThinking as the pending sample. This needs
        // initPool to have set mContext earlier.
        if (mSoundPool == null || listPool.size() == 0) {
            isOpen = false;
            initSoundPool(isThinking);
        } else {
            // While loading is unfinished, the request stays pending for the load listener, which
            // plays it once its sample has loaded.
            if (isOpen && listPool.size() != 0) {
                if (isNeedPlay) {
                    isNeedPlay = false;
                    mSoundPool.play(index, 1, 1, 0, 0, 1);
                }
            }
        }
    }

    /**
     * APP 销毁释放资源
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void onDestory() {
        if (mSoundPool != null) {
            // 回收SoundPool占用的资源
            mSoundPool.autoPause();
            mSoundPool.release();
            listPool.clear();
            mSoundPool = null;
        }
    }
}
