/*
 * Shared constants for the video player UI: action codes, hide-type codes, string keys, event
 * codes and consumer names. Key strings name entries in the consumers' shared group value. For
 * example, CompleteUiConsumer writes KEY_COMPLETE_SHOW there each time it shows or hides itself.
 * UiEvent codes are what consumers pass to notifyConsumerEvent, such as EVENT_CODE_PLAY_END when
 * playback completes and EVENT_CODE_REQUEST_REPLAY after a replay tap. Key and UiEvent extend the
 * player library's KeyEvent and InterEvent, so their constants are reachable alongside the
 * inherited ones through one name.
 */
package com.dallevex.domi.video;

import com.dallevex.nimoplayer.liteassist.InterEvent;
import com.dallevex.nimoplayer.liteassist.KeyEvent;

public class DemandBusinessConstant {

    /**
     * Codes 1 to 7 are all distinct, so a single int can tell which of these video actions took
     * place.
     */
    public static final int VIDEO_FULL_SCREEN_DOUBLE_CLICK = 1;
    public static final int VIDEO_FULL_SCREEN_BUTTON_CLICK = 2;
    public static final int VIDEO_MORE_CLICK = 3;
    public static final int VIDEO_REPLAY_CLICK = 4;
    public static final int VIDEO_PLAY_END = 5;
    public static final int VIDEO_REPORT_CLICK = 6;
    public static final int VIDEO_DEFINITION_CLICK = 7;

    /**
     * Two distinct values that tell a click apart from an automatic hide.
     */
    public static final int CLICK_TYPE = 1;
    public static final int AUTO_HIDE_TYPE = 2;

    public static String FULL_SCREEN = "full_screen";

    /**
     * Keys are plain strings in a shared bundle, so each must differ from the others here and from
     * those inherited from KeyEvent, or one entry would overwrite another.
     */
    public interface Key extends KeyEvent {

        /**
         * 是否展示播放完成UI
         */
        String KEY_COMPLETE_SHOW = "complete_show";

        /**
         * 是否展示播放错误UI
         */
        String KEY_ERROR_SHOW = "error_show";

        /**
         * 网络资源
         */
        String KEY_NETWORK_RESOURCE = "network_resource";

        /**
         * 数据源
         */
        String KEY_DATA_SOURCE = "data_source";


        /**
         * 播放模式 是否是直播
         */
        String KEY_LIVE_MODE = "live_mode";

        /**
         * 横竖屏状态
         */
        String KEY_IS_LANDSCAPE = "isLandscape";


        /**
         * 播放状态
         */
        String KEY_CONTROLLER_PLAY_STATUS = "play_status";
        /**
         * 只展示back
         */
        String KEY_SHOW_ONLY_BACK = "only_back_show";

        /**
         * 隐藏类型
         */
        String KEY_CONTROLLER_HIDE_TYPE = "controller_hide_type";

        /**
         * 是否可以展示顶部控制栏
         */
        String KEY_CONTROLLER_TOP_ENABLE = "controller_top_enable";
        /**
         * 是否可以横竖屏切换
         */
        String KEY_CONTROLLER_SCREEN_SWITCH_ENABLE = "screen_switch_enable";
        /**
         * 是否支持定时器刷新
         */
        String KEY_TIMER_UPDATE_ENABLE = "timer_update_enable";


        String KEY_LANDSCAPE_WAY = "landWay";
        /**
         * 设置播放源
         */
        String KEY_PLAY_SOURCE = "play_source";
    }

    public interface UiEvent extends InterEvent {

        /**
         * Codes here are negative and unique within UiEvent, running from -1000 to -1010 with
         * -1004 unused; the controller-visibility code below is the positive 1004.
         */
        int EVENT_CODE_REQUEST_BACK = -1000;

        /**
         * 请求重播
         */
        int EVENT_CODE_REQUEST_REPLAY = -1001;
        /**
         * 请求横竖屏切换
         */
        int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -1002;
        /**
         * 错误层展示
         */
        int EVENT_CODE_ERROR_SHOW = -1003;

        /**
         * 请求播放状态
         */
        int EVENT_CODE_REQUEST_PLAY_STATUS = -1005;
        /**
         * more点击 发送事件
         */
        int EVENT_CODE_MORE_STATUS = -1006;

        /**
         * play end
         */
        int EVENT_CODE_PLAY_END = -1007;

        int EVENT_CODE_DEFINITION_SHOW = -1008;

        int EVENT_CODE_REPORT_CLICK = -1009;

        int EVENT_CODE_CHANGE_DEFINITION_CLICK = -1010;

        /**
         * 显示控制层
         */
        int EVENT_CODE_CONTROLLER_VISIBLE = 1004;
    }


    /**
     * String names used to tell the error, controller, complete and loading UI consumers apart.
     */
    public interface ConsumerKey {

        String KEY_ERROR_UI_CONSUMER = "error_ui_consumer";
        String KEY_CONTROLLER_UI_CONSUMER = "controller_ui_consumer";
        String KEY_COMPLETE_UI_CONSUMER = "complete_ui_consumer";
        String KEY_LOADING_UI_CONSUMER = "loading_ui_consumer";
    }


    /**
     * Kept apart from UiEvent; its single code, -201, lies outside the -1000 to -1010 range used
     * there.
     */
    public interface PrivateEvent {

        /**
         * 手动调整进度
         */
        int EVENT_CODE_UPDATE_SEEK = -201;
    }
}
