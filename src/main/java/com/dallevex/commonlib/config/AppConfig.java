/*
 * Holds the app's environment-dependent settings, each a Config pairing a production value with a
 * test value, with Config choosing one when this class is first loaded. Callers read the chosen
 * entry through value or toString. Because the fields are static final, the choice is fixed for
 * the life of the process.
 */
package com.dallevex.commonlib.config;

/**
 * 环境依赖的配置
 */
public final class AppConfig {
    // pas production id
    public static final Config<String> pasPro = new Config<>(
            "YOUR_PAS_APP_ID",
            "YOUR_PAS_TEST_APP_ID");

    // CrashGet project id
    public static final Config<String> crashGetProId = new Config<>(
            "YOUR_CRASHGET_APP_ID",
            "YOUR_CRASHGET_TEST_APP_ID");

    /**
     * Two-argument Config, so the test value also serves the test and dev channels.
     */
    public static final Config<Integer> mediaServerAppId = new Config<>(
            77,
            76
    );

    public static final Config<String> privacyPolicyUrl = new Config<>(
            "https://app.example/static/privacy.html",
            "https://test.app.example/static/privacy.html"
    );

    public static final Config<String> userTermUrl = new Config<>(
            "https://app.example/static/agreement.html",
            "https://test.app.example/static/agreement.html"
    );
    public static final Config<String> helpUrl = new Config<>(
            "https://app.example/static/contact.html",
            "https://test.app.example/static/contact.html"
    );

    /**
     * These are regular expressions, not URLs: dots and other special characters are escaped, and
     * each code segment is exactly six letters or digits.
     */
    public static final Config<String> planeTicketPattern = new Config<>(
            "https://s\\.app\\.example/[0-9a-zA-Z]{6}$",
            "https://test-s\\.app\\.example/[0-9a-zA-Z]{6}$"
    );

    public static final Config<String> topicPostPattern = new Config<>(
            "https://s\\.app\\.example/post/[0-9a-zA-Z]{6}",
            "https://test-s\\.app\\.example/post/[0-9a-zA-Z]{6}"
    );
    /**
     * The room and game patterns also require an inviteId query parameter of one or more digits.
     */
    public static final Config<String> videoRoomPattern = new Config<>(
            "https://s\\.app\\.example/video/[0-9a-zA-Z]{6}\\?inviteId\\=[0-9]+",
            "https://test-s\\.app\\.example/video/[0-9a-zA-Z]{6}\\?inviteId\\=[0-9]+"
    );
    public static final Config<String> videoGamePattern = new Config<>(
            "https://s\\.app\\.example/videogame/[0-9a-zA-Z]{6}\\?inviteId\\=[0-9]+",
            "https://test-s\\.app\\.example/videogame/[0-9a-zA-Z]{6}\\?inviteId\\=[0-9]+"
    );

    /**
     * The L suffix is needed so the literals box to Long and match Config<Long>; plain int
     * literals would box to Integer.
     */
    public static final Config<Long> feedbackChannelId = new Config<>(
            100001814L,
            10055698L);

    public static final Config<Long> feedbackRoomId = new Config<>(
            100001814L,
            10001407L);

    /**
     * Ends with a slash so a file name can be appended directly.
     */
    public static final Config<String> avatarUrlPrefix = new Config<>(
            "https://prod-im-source.storage.example/defaultpic/",
            "https://test-im-source.storage.example/defaultpic/");

    public static final Config<String> video_game_guidance = new Config<>(
            "http://pro.app.example/staticpage/videoGameIntroduce/",
            "http://pro-app.corp.example/staticpage/videoGameIntroduce/");

}
