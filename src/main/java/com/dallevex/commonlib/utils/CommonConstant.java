/*
 * Holds string keys, preference file names, share-link query fragments, module identifiers and
 * small int codes used across the library. As interface fields they are implicitly public static
 * final, so callers read them directly without an instance.
 */
package com.dallevex.commonlib.utils;

public interface CommonConstant {
    String APP_CODE = "code";
    String APP_RESULT = "data";
    String APP_MSG = "message";
    String APP_REQUEST = "baseRequest";
    String APP_PLATFORM = "requestSource";
    String APP_CHANNEL = "channel";
    String APP_REQUIRED_ENCODE = "requireEncode";
    String APP_MID = "mid";
    String APP_VERSION = "appVersion";
    String APP_VERSION_CODE = "versionCode";
    String APP_DEVICE_TYPE = "deviceType";
    String APP_DEVICE_INFO = "deviceInfo";
    String APP_KEY_TYPE = "keyType";
    String APP_COOKIE = "cookie";
    String APP_COOKIE_FILE = "app_cookie";
    String APP_IP = "ip";
    String APP_MAC = "mac";
    String ABTESTING_PREFERENCE_FILE = "ab_testing_file_preference";
    String ABTESTING_PREFERENCE_UDB = "ab_testing_udb_preference";

    String AUDIO_FEED_BACK = "audio_feed_back";
    String AUDIO_FEED_BACK_TIPS_SHOWD = "audio_feed_back_tips_showed";
    String MIC_VOLUME = "mic_volume";
    String MIC_GAIN = "mic_gain";
    String MIC_NOISE_SUPPRESSION = "mic_noise_suppression";

    /**
     * Each SHARE_LINK value is a ready-made key=value pair whose key matches RSO_KEY, so it can be
     * appended to a query string as is.
     */
    String SHARE_LINK_WECHAT = "rso=YT_wx";

    String SHARE_LINK_WECHATMOMENTS = "rso=YT_wxmoments";

    String SHARE_LINK_QQZONE = "rso=YT_qqzone";

    String SHARE_LINK_QQ_RSO = "rso=YT_qq";

    String RSO_KEY = "rso";
    String INVCODE_KEY = "invcode";
    String LAST_VERSION = "last_version";

    String VIDEO_INVITE = "video_invite";

    String VIDEO_INVITE_TIPS_SHOWED = "video_invite_tips_showed";

    String AVATAR_CLICK_TIPS_SHOWED = "avatar_click_tips_showed";

    String VIDEO_GAME = "video_game";

    String VIDEO_GAME_GUIDENCE = "video_game_guidance";

    String AUDIO_INFO = "audio_info";

    String ADD_FRIEND = "add_friend";
    String POST_PLAY_GROUND = "post_playground";
    String FEEDBACK_DIALOG = "feedback_dialog";

    String FEEDBACK_DIALOG_SHOW_TIMES = "feedback_dialog_show_times";

    String LAST_INDEX = "last_index";

    String LANGUAGE_PREFERENCE_FILE = "language_file_preference";
    String LANGUAGE_KEY_SYSTEM_LANGUAGE = "language_key_system_language";
    String LANGUAGE_KEY_SYSTEM_COUNTRY = "language_key_system_country";
    String LANGUAGE_KEY_APP_LANGUAGE_LCID = "language_key_app_language_lcid";
    String LANGUGAE_KEY_LAST_RESOURCE_LANGUAGE_LCID = "language_key_last_resource_language_lcid";
    String LANGUGAE_KEY_RESOURCE_LANGUAGE_LCID = "language_key_resource_language_lcid";
    String LANGUGAE_KEY_RESOURCE_LANGUAGE_NAME = "language_key_resource_language_name";
    String LANGUGAE_KEY_RESOURCE_LANGUAGE_COUNTRY_CODE = "language_key_resource_language_country_code";

    String MODULE_NIMO_COMMISSION = "NIMO_COMMISSION";
    String MODULE_NIMO_TAF = "NIMO_TAF";
    String MODULE_QA = "QA";

    // privacy policy summary
    String PRIVACY_POLICY_SUMMARY = "privacy_policya_summary";
    String PRIVACY_POLICY_SUMMARY_SHOWED = "privacy_policya_summary_showed";

    // permission
    String FLOATING_VIEW_PERMISSION = "floating_view_permission";
    String FLOATING_VIEW_PERMISSION_REQUESTED = "floating_view_permission_requested";

    String DEVICE_ID_PREFERENCE_FILE = "deviceId_file_preference";
    String DEVICE_ID_KEY = "device_id";

    /**
     * A long millisecond value with the L suffix because it lies outside int range; code checking
     * for an unset birth time has to compare against this exact value.
     */
    long BIRTH_NOT_SET = -5364691200000L;

    /**
     * The four crypto type codes are distinct, and the BASE64_XOR code is the only negative one,
     * set apart from the none and AES codes.
     */
    int CRYPTO_TYPE_NONE = 0;
    int CRYPTO_TYPE_AES_DEFAULT = 1;
    int CRYPTO_TYPE_AES_NEW = 2;
    int CRYPTO_TYPE_BASE64_XOR = -1;

    String NIMO_SCHEME = "nimotv";
    /**
     * Same string as APP_KEY_TYPE, so either constant addresses the same key.
     */
    String KEY_TYPE = "keyType";

    //common error code
    int NO_NETWORK = 1;
    int NO_RESULT = 2;
    int SERVER_EXCEPTION = 3;
    int SHOW_LOADING = 4;
}
