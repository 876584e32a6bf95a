package com.dallevex.mint.capture.api.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * 音频采集器基类
 */
public abstract class IAudioCapture {
    /**
     * Stays null until setListener is called; implementations must check it before calling back.
     */
    protected  Listener mListener;

    public interface Listener{
        /**
         * 采集异常
         */
        void onCaptureError(int errorType);

        /**
         * 采集音频回调
         * @param buf 音频数据
         * @param size size 音频数据大小
         */
        void onCaptureData(byte[] buf, int size, long timestamp);

        /**
         * 连麦数据
         * @param usrId 用户ID
         * @param buf 音频数据
         * @param size size 音频数据大小
        */
        void onLinkCaptureData(byte[] buf, int size, long usrId);

        /**
         * 实时采集音量回调 0~100
         * @param vol 音量
         */
        void onCaptureVolume(int vol);

        /**
         * 需要等待，然后重新start
         */
        void onNeedRestartCapture();
    }

    /**
     * 设置音频采集回调
     * @param listener 回调
     */
    public void setListener(Listener listener){
        // Replaces any earlier listener; passing null drops callbacks.
        this.mListener = listener;
    }

    // 开始接口
    public abstract void start(int sampleRate, int channels, int sampleBitSize);
    // 停止接口
    public abstract void stop();

    /**
     * 初始化
     */
    public void init() {
    }
    /**
     * 反初始化
     */
    public void unInit() {
    }

    public void startRender() {
    }

    public void stopRender() {
    }

    /**
     * 设置人声音量
     */
    public void setSpeakerVol(int speakerVol) {
    }

    /**
     * 设置连麦人声音量
     */
    public void setLinkSoundVol(long userID, int volume) {
    }

    public void setRenderCaptureOn(boolean on) {
    }

    /**
     *  开始获取混合音频信息
     */
    public abstract void startMicRemix(boolean recordVideo);

    /**
     *  停止混合音频信息的获取
     */
    public abstract void stopMicRemix();

        /**
         * 重启采集
         */
    public void restartCapture() {
    }

    /**
     * 清除背景伴奏
     */
    public void clearBackgroundAudio() {
    }

    /**
     * 清除音效播放
     */
    public void clearMusic() {
    }

    /**
     * 设置监听耳机插拔
     * @param ishasEarphone 是否有耳机
     */
    public void onHeadSetConnected(boolean ishasEarphone) {
    }

    /**
     * 设置测试状态
     * @param state 状态
     */
    public void setTestState(int state) {
    }

    /**
     * audiokit 设置混响类型
     */
    public void setAudioKitReverbType(ReverbType reverbType) {
    }

    /**
     * audiokit 设置音调参数
     */
    public void setAudioKitPitchParam(int param) {
    }

    /**
     * audiokit 设置变声类型
     */
    public void setAudioKitChangePlusType(ChangePlusType type) {
    }

    /***
     * 0 男声 1 女声
     * @param gender
     */
    public void setAudioKitGender(Gender gender) {
    }

    /**
     * @return 0 男声 1 女声
     */
    public Gender getAudioKitGender() {
        // The base returns null, not a Gender, so callers must handle null unless a subclass
        // overrides this.
        return null;
    }

    /**
     * 设置背景音
     * @param inputData 输入音频数据
     * @param inputDataSize 输入音频数据大小
     * @param samplingRate 采样率
     * @param numChannels  声道
     * @param sampleBitSize  位宽
     * @param needRepeat 需要重复添加
     * @return -1表示输入不符合设置要求（ 通道数 ），需要重新读入更多的数据，再调用本函数，0表示设置正确 其他表示错误
     */
    public int setBackgroundAudio(ByteBuffer inputData,int inputDataSize, int samplingRate,int numChannels,int sampleBitSize, boolean needRepeat) {
        // Base no-op reports 0, which the contract above defines as a successful set.
        return 0;
    }

    /**
     * 设置音乐音频
     * @param inputData 输入音频数据
     * @param inputDataSize 输入音频数据大小
     * @param samplingRate 采样率
     * @param numChannels  声道
     * @param sampleBitSize  位宽
     * @param needRepeat 需要重复添加
     * @return -1表示输入不符合设置要求（ 通道数 ），需要重新读入更多的数据，再调用本函数，0表示设置正确 其他表示错误
     */
    public int setMusicAudio(ByteBuffer inputData,int inputDataSize, int samplingRate,int numChannels,int sampleBitSize, boolean needRepeat) {
        // Base no-op reports 0 (success) as well.
        return 0;
    }

    /**
     * 设置音乐音量
     * @param volume 音量
     */
    public void setMusicVol(int volume) {

    }

    /**
     * 增加连麦伴奏，可以一次加入大于等于采集帧的长度
     * @param inputData 输入音频数据
     * @param inputDataSize 输入音频数据大小
     * @param samplingRate 采样率
     * @param numChannels  声道
     * @param sampleBytes  位宽
     * @param usrID 连麦用户ID
     * @return -1表示输入不符合设置要求（ 通道数 ），需要重新读入更多的数据，再调用本函数，0表示设置正确 其他表示错误
     */
    public int setLinkAudio(ByteBuffer inputData, int inputDataSize,  int samplingRate, int numChannels, int sampleBytes, long usrID) {
        // Base no-op reports 0 (success) as well.
        return 0;
    }

    /**
     * 设置音频连麦信息
     */
    public void setAudioLink(long usrID, byte[] buffer,int length) {
    }

    /**
     * AEC开关
     *
     * @param isOpenAEC 开关
     */
    public void setAecSwitch(boolean isOpenAEC) {
    }

    /**
     * 主播是否开始连麦
     */
    public void setAnchorLinkStarted(boolean isStarted) {
    }


    /**
     * Retention is SOURCE, so this range is checked only by lint; any int reaches setAecType at
     * runtime.
     */
    @IntDef({AecType.soft, AecType.hard, AecType.both})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AecType{
        int soft = 0;
        int hard = 1;
        int both = 2;
    }

    /**
     * AEC类型设置
     * @param aecType 类型
     */
    public void setAecType(@AecType  int aecType) {

    }

    /**
     * 设置静音模式
     * @param mode 模式
     */
    public void setMuteMode(boolean mode) {

    }
    /**
     * 开启回声消除
     * @param on 开关
     */
    public void setEchoCancellationOn(boolean on) {
    }

    /**
     * Gender values convert to and from ints through index(), not ordinal().
     */
    public enum Gender {
        kMALE(0),
        kFEMALE(1),
        kAUTO(2);

        private int index;

        Gender( int index) {
            this.index = index;
        }

        /**
         * 获取数值
         */
        public int index(){
            return index;
        }

        /**
         * This overloads the generated valueOf(String). Any value other than 0 or 1 maps to kAUTO.
         */
        public static Gender valueOf(int value) {
            for (int i = 0; i < Gender.values().length; i++) {
                if(value== Gender.values()[i].index)
                    return Gender.values()[i];
            }
            return kAUTO;
        }
    }

    /**
     * Indices 0 to 15 follow declaration order. valueOf(int) still maps through index().
     */
    public enum ChangePlusType {
        kYUANSHENG(0), // 原生
        kLUOLI(1), // 萝莉
        kDASHU(2), //大叔
        kYUJIE(3), // 御姐
        kZHENGTAI(4), //正太
        kSHUAIGE(5), // 帅哥
        kFEIZAI(6), // 肥宅
        kKONGLING(7), //空灵
        kHUAINANHAI(8), //坏男孩
        kGANMAO(9), //感冒
        kZHONGJINSHU(10), // 重金属
        kLUBAN(11), // 鲁班
        kQIANGDIANLIU(12), // 强电流
        kJINGSONG(13), // 惊悚
        kKUNSHOU(14), //困兽
        kMOSHOU(15); // 魔兽
        private int index;
        ChangePlusType( int index) {
            this.index = index;
        }
        /**
         * 获取数值
         */
        public int index(){
            return index;
        }

        /**
         * Unknown values, e.g. 16 or -1, fall back to kYUANSHENG rather than throwing.
         */
        public static ChangePlusType valueOf(int value) {
            for (int i = 0; i < ChangePlusType.values().length; i++) {
                if(value== ChangePlusType.values()[i].index)
                    return ChangePlusType.values()[i];
            }
            return kYUANSHENG;
        }

    }

    /**
     * Indices do not follow declaration order: kNone is -1, kConcertHall is 7 and kPianoRoom is 9,
     * and 6 and 8 are unused. Convert with index(), never ordinal().
     */
    public enum ReverbType {
        kNone(-1),
        kRecordStudio(0), // 录音棚
        kKtv(1), // KTV
        /** 流行 */
        kPop(2),
        /** 遥远 */
        kDistant(3),
        /** 空灵（飘渺） */
        kEthereal(4),
        /** 磁性 */
        kMagnetic( 5),
        /** 钢琴房 */
        kPianoRoom(9),
        /** 演奏厅 */
        kConcertHall(7),
        /** 留声机 */
        rPhonograph(10);

        private int index;
        ReverbType( int index) {
            this.index = index;
        }

        /**
         * 获取数值
         */
        public int index() {
            return index;
        }

        /**
         * Unmatched values, including 6 and 8, return kNone.
         */
        public static ReverbType valueOf(int value) {
            for (int i = 0; i < ReverbType.values().length; i++) {
                if (value == ReverbType.values()[i].index)
                    return ReverbType.values()[i];
            }
            return kNone;
        }
    }
}
