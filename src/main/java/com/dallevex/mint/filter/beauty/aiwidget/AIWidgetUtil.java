/*
 * Keeps a per-user store of AI widget data on disk: a JSON list of the user's widgets, a JSON copy
 * of the widget in use, and per-id folders holding downloaded packages and icons named by the MD5
 * of their URLs. Every path helper builds on getUserAIWidgetDirectoryPath, which puts the current
 * user id under the aiwidget root and creates each missing folder level as it goes, so callers
 * need not make directories first. Loading and saving go through Gson; I/O and parse errors are
 * logged or printed and turned into an empty list or null instead of being thrown. The two effect
 * checks load the widget in use and ask BKRenderWrapper which effect codes its package declares.
 */
package com.dallevex.mint.filter.beauty.aiwidget;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.beautykit.BKRenderWrapper;
import com.dallevex.beautykit.HBKCommonFilterEffect;
import com.dallevex.beautykit.HBKMakeupEffect;
import com.dallevex.live.common.api.BaseApi;
import com.dallevex.mint.common.utils.Md5Utils;
import com.dallevex.mtp.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户本地ai饰品构造类
 */
public class AIWidgetUtil {
    private static final String TAG = "AIWidget/AIWidgetUtil";

    /* * * * * * * * * * * * * * 变量定义 * * * * * * * * * * * * * */
    /**
     * 用户本地AI饰品根目录
     * - userId
     * -- use （当前使用）
     * --- config.json
     * -- my
     * --- config.json
     * -- id
     * --- 以下载地址md5命名的饰品包与icon
     */
    public static final String AIWIDGET_ROOT_DIRECTORY_NAME = "aiwidget";
    public static final String USE_AIWIDGET_FILE_DIRECTORY_NAME = "use";
    public static final String MY_AIWIDGET_FILE_DIRECTORY_NAME = "my";
    public static final String MY_AIWIDGET_FILE_NAME = "config.json";

    /**
     * 美妆分类码
     */
    private static final String MAKEUP_GROUP = "makeup_detect";


    /**
     * Overwrites my/config.json with the whole list as a JSON array, so callers must pass the
     * complete list; getMyAIWidget reads the same file back. Errors are only printed, so the
     * caller cannot tell whether the save happened.
     */
    public static void saveMyAIWidget(List<AiWidget> list) {
        FileOutputStream fileOutputStream = null;
        try {
            String data = new Gson().toJson(list);
            fileOutputStream = new FileOutputStream(new File(getMyAIWidgetFilePath()));
            // getBytes uses the platform default charset, the same one new String(buffer) uses
            // when getMyAIWidget reads the file.
            fileOutputStream.write(data.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both paths are derived from the widget's URLs, so the widget must still carry the fileUrl
     * and iconUrl it was downloaded with; any exception, including a null URL, is logged and not
     * thrown.
     */
    public static void deleteMyAiWidget(AiWidget aiWidget) {
        try {
            String aiWidgetDirPath = getAIWidgetFilePath(aiWidget);
            FileUtils.removeDir(aiWidgetDirPath);
            String aiWidgetIconDirPath = getAIWidgetIconPath(aiWidget);
            FileUtils.removeDir(aiWidgetIconDirPath);
        } catch (Exception e) {
            L.error(TAG, e);
        }
    }

    /**
     * 获取我的AIwidget信息
     */
    public static List<AiWidget> getMyAIWidget() {
        // Returns an empty list when the file is missing, when the read gives null, or when
        // reading or parsing throws.
        File file = new File(getMyAIWidgetFilePath());
        try {
            if (file.exists()) {
                byte[] buffer = FileUtils.fileToByteArray(file);
                if (buffer != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<AiWidget>>() {
                    }.getType();
                    List<AiWidget> aiWidgetList = gson.fromJson(new String(buffer), type);
                    return aiWidgetList;
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            L.error(TAG, e);
            return new ArrayList<>();
        }
    }

    /**
     * 获取我的ai饰品配置文件
     */
    private static final String getMyAIWidgetFilePath() {
        // mkdir creates only one level; that works because getUserAIWidgetDirectoryPath has
        // already created the parent folders.
        File aiWidgetDir = new File(getUserAIWidgetDirectoryPath(), MY_AIWIDGET_FILE_DIRECTORY_NAME);
        if (!aiWidgetDir.exists()) {
            aiWidgetDir.mkdir();
        }
        File myAIWidgetConfigFile = new File(aiWidgetDir, MY_AIWIDGET_FILE_NAME);
        return myAIWidgetConfigFile.getAbsolutePath();
    }

    /**
     * 获取当前使用的ai饰品配置文件
     */
    private static final String getUseWidgetFilePath() {
        // The file name config.json is shared with the my folder; only the parent folder, use or
        // my, tells the two files apart.
        File aiWidgetDir = new File(getUserAIWidgetDirectoryPath(), USE_AIWIDGET_FILE_DIRECTORY_NAME);
        if (!aiWidgetDir.exists()) {
            aiWidgetDir.mkdir();
        }
        File useAIWidgetConfigFile = new File(aiWidgetDir, MY_AIWIDGET_FILE_NAME);
        return useAIWidgetConfigFile.getAbsolutePath();
    }

    /**
     * 获取ai饰品根目录
     */
    private static final String getAIWidgetDirectoryPath() {
        File filesDir = null;
        // Debuggable builds keep the files in the app's external files directory, and release
        // builds keep them in internal storage, so the two build types never see each other's
        // widgets.
        if (ArkValue.debuggable()) {
            filesDir = ArkValue.gContext.getExternalFilesDir("");
        } else {
            filesDir = ArkValue.gContext.getFilesDir();
        }
        File aiWidgetDir = new File(filesDir, AIWIDGET_ROOT_DIRECTORY_NAME);
        if (!aiWidgetDir.exists()) {
            aiWidgetDir.mkdir();
        }
        return aiWidgetDir.getAbsolutePath();
    }

    private static final String getUserAIWidgetDirectoryPath() {
        // The user id is turned into a string and used as the folder name, so each account gets
        // its own use, my and id folders.
        File userAIWidgetDir = new File(getAIWidgetDirectoryPath(), "" + BaseApi.getUserId().getLUid());
        if (!userAIWidgetDir.exists()) {
            userAIWidgetDir.mkdir();
        }
        return userAIWidgetDir.getAbsolutePath();
    }

    private static final String getAIWidgetDirectoryPathById(int id) {
        // For id 7 this gives "<user folder>/7"; the package and the icon files sit directly
        // inside it.
        String downDir = getUserAIWidgetDirectoryPath() + File.separator + id;
        File aiWidgetIdDir = new File(downDir);
        if (!aiWidgetIdDir.exists()) {
            aiWidgetIdDir.mkdir();
        }
        return downDir;
    }

    /**
     * Only ids are compared, not URLs or names; returns false when no widget in use is saved. The
     * argument must not be null.
     */
    public static boolean hasUsing(AiWidget widget) {
        AiWidget using = getUsingAIWidget();
        if (using != null) {
            return using.id == widget.id;
        }
        return false;
    }

    /**
     * 该ai饰品是否已经下载
     */
    public static boolean hasDowned(AiWidget widget) {
        // True only when both the package and the icon, each named by the MD5 of its URL, exist in
        // the id folder; an MD5 failure leaves the result false.
        String aiWidgetIdDirPath = getAIWidgetDirectoryPathById(widget.id);
        boolean downed = false;
        if (FileUtils.isFileExisted(aiWidgetIdDirPath)) {
            try {
                String fileMd5 = Md5Utils.getMD5(widget.fileUrl.getBytes());
                String aiWidgetFilePath = aiWidgetIdDirPath + File.separator + fileMd5;
                String iconMd5 = Md5Utils.getMD5(widget.iconUrl.getBytes());
                String aiWidgetIconFilePath = aiWidgetIdDirPath + File.separator + iconMd5;
                if (FileUtils.isFileExisted(aiWidgetFilePath) &&
                        FileUtils.isFileExisted(aiWidgetIconFilePath)) {
                    downed = true;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return downed;
    }

    /**
     * Returns where the package is or would be stored, whether or not it has been downloaded; null
     * is returned only when MD5 is unavailable.
     */
    public static String getAIWidgetFilePath(AiWidget widget) {
        String aiWidgetIdDirPath = getAIWidgetDirectoryPathById(widget.id);
        try {
            String fileMd5 = Md5Utils.getMD5(widget.fileUrl.getBytes());
            String aiWidgetFilePath = aiWidgetIdDirPath + File.separator + fileMd5;
            return aiWidgetFilePath;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same scheme as getAIWidgetFilePath, but the file name is the MD5 of iconUrl.
     */
    public static String getAIWidgetIconPath(AiWidget widget) {
        String aiWidgetIdDirPath = getAIWidgetDirectoryPathById(widget.id);
        try {
            String iconMd5 = Md5Utils.getMD5(widget.iconUrl.getBytes());
            String aiWidgetFilePath = aiWidgetIdDirPath + File.separator + iconMd5;
            return aiWidgetFilePath;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前使用饰品的信息
     */
    public static AiWidget getUsingAIWidget() {
        // Returns null when the use file is missing, when the read gives null, or when parsing
        // fails.
        File file = new File(getUseWidgetFilePath());
        try {
            if (file.exists()) {
                byte[] buffer = FileUtils.fileToByteArray(file);
                if (buffer != null) {
                    Gson gson = new Gson();
                    AiWidget aiWidget = gson.fromJson(new String(buffer), AiWidget.class);
                    return aiWidget;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            L.error(TAG, e);
            return null;
        }
    }


    /**
     * 保存当前使用中的饰品，传入null时删除配置
     */
    public static void saveUsingAIWidget(AiWidget aiWidget) {
        // Null clears the selection by deleting use/config.json, after which getUsingAIWidget
        // returns null; getUseWidgetFilePath still creates the use folder itself.
        if (aiWidget == null) {
            new File(AIWidgetUtil.getUseWidgetFilePath()).delete();
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            String data = new Gson().toJson(aiWidget);
            fileOutputStream = new FileOutputStream(new File(getUseWidgetFilePath()));
            fileOutputStream.write(data.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 嘗試解析当前使用的ai饰品是否带有，美妆效果
     */
    public static boolean isUseEffectBeautyMakeup() {
        // Resolves the package at the saved filePath field, not at the path derived from fileUrl,
        // and returns true on the first code equal to the makeup effect code.
        AiWidget aiWidget = getUsingAIWidget();
        if (aiWidget == null) {
            return false;
        }
        List<Integer> effectCodeList = BKRenderWrapper.resolveEffectPackageInfo(aiWidget.filePath).getEffectCodeList();
        Iterator<Integer> iterator = effectCodeList.iterator();
        while (iterator.hasNext()) {
            Integer code = iterator.next();
            // The null check must come first, because comparing an Integer with an int unboxes it
            // and would throw on a null entry.
            if (code != null && code == HBKMakeupEffect.effectCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 嘗試解析当前使用的ai饰品是否带滤镜效果
     */
    public static boolean isUseEffectBeautyFilter() {
        // Same scan as isUseEffectBeautyMakeup, but it matches the common filter effect code.
        AiWidget aiWidget = getUsingAIWidget();
        if (aiWidget == null) {
            return false;
        }
        List<Integer> effectCodeList = BKRenderWrapper.resolveEffectPackageInfo(aiWidget.filePath).getEffectCodeList();
        Iterator<Integer> iterator = effectCodeList.iterator();
        while (iterator.hasNext()) {
            Integer code = iterator.next();
            if (code != null && code == HBKCommonFilterEffect.effectCode()) {
                return true;
            }
        }
        return false;
    }

}
