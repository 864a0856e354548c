package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.cyrovio.flowpay.R;

public class SoundPlayer {
    public final static int SOUND_POPUP = 1;
    public final static int SOUND_SMS = 2;
    public final static int SOUND_FLOWPAY_SUCCESS = 3;
    public final static int SOUND_FLOWPAY_FAIL = 4;
    public final static int SOUND_FORTUNE = 5;
    private static SoundPool soundPool = null;
    private static SparseIntArray soundIds = new SparseIntArray();

    public static SoundPool getSoundPool(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);

            soundIds.put(SOUND_POPUP, soundPool.load(context, R.raw.popup_s, 1));
            soundIds.put(SOUND_SMS, soundPool.load(context, R.raw.sms_sound_new, 1));
            soundIds.put(SOUND_FLOWPAY_SUCCESS, soundPool.load(context, R.raw.right, 1));
            soundIds.put(SOUND_FLOWPAY_FAIL, soundPool.load(context, R.raw.wrong, 1));
            soundIds.put(SOUND_FORTUNE, soundPool.load(context, R.raw.ming, 1));
        }
        return soundPool;
    }

    /**
     * 播放铃声
     *
     * @param streamId 1对应弹出窗的提示音
     */
    public static int playSound(Context context, int streamId, int repeatTimes) {
        if (soundPool == null) {
            getSoundPool(context);
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //非正常铃声模式时不播放提示音
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            //按媒体音量计算播放音量
            float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volumnRatio = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / audioMaxVolume;
            int soundId = soundPool.play(
                    soundIds.get(streamId),
                    volumnRatio,
                    volumnRatio,
                    1, repeatTimes, 1);
            return soundId;
        }
        return -1;
    }

    public static void pauseSound(int soundId) {
        if (soundPool != null) {
            soundPool.pause(soundId);
        }
    }
}
