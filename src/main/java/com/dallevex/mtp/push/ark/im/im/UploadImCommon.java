/*
 * Builds upload and download URLs for a media file from the file's MD5 string. Character 30 of the
 * MD5 becomes the first host label, and character 31, read as a hex digit, picks one of eight
 * servers unless the mobile server is requested. An upload URL is that host on port 80 followed by
 * a script path chosen by media type; a download URL uses the same choice with "mediastatic"
 * swapped for "mediahost", then a type folder, three pairs of MD5 characters and a size-and-MD5
 * file name. Every MD5 string passed in needs at least 32 characters, or charAt throws.
 */
package com.dallevex.mtp.push.ark.im.im;

import android.util.SparseArray;

import com.dallevex.mtp.push.ark.utils.BasicFileUtils;
import com.dallevex.mtp.push.ark.utils.IMLog;
import com.dallevex.mtp.push.ark.utils.Md5;

import java.io.File;

public class UploadImCommon {

    private static final String TAG = "UploadImCommon";

    public static final int CTL = 0;
    public static final int CNC = 1;
    private static final String HTTP_PREFIX = "http://";
    private static final int HTTP_PORT = 80;
    private static final String DOWNLOAD_URL_FMT = "http://%c.dx%s/%s_%c%c/%c%c/%c%c/%s";
    /**
     * Maps CTL and CNC to the label placed after the first host character; getUploadUrl always
     * passes CTL.
     */
    private static final SparseArray<String> OPERATORS = new SparseArray<String>();
    private static final SparseArray<String> MEDIA_UPLOAD_PHP_PATHS = new SparseArray<String>();
    private static final SparseArray<String> MEDIA_DOWNLOAD_PHP_PATHS = new SparseArray<String>();
    private static final String MOBILE_MEDIA_SERVER = "imscreenshot9.im.mediastatic.example";
    private static final String[] MEDIA_SERVER = {"imscreenshot1.im.mediastatic.example", "imscreenshot2.im.mediastatic.example",
            "imscreenshot3.im.mediastatic.example", "imscreenshot4.im.mediastatic.example", "imscreenshot5.im.mediastatic.example",
            "imscreenshot6.im.mediastatic.example", "imscreenshot7.im.mediastatic.example", "imscreenshot8.im.mediastatic.example",};

    /**
     * Indexed by MediaType.number(), so its order must match the enum numbers 0, 1 and 2.
     */
    private static final String[] SUB_FOLDER = {
            "upl", "sml", "snd"
    };

    static {
        OPERATORS.put(UploadImCommon.CTL, ".dx");
        OPERATORS.put(UploadImCommon.CNC, ".wt");
        MEDIA_UPLOAD_PHP_PATHS.put(UploadImCommon.MediaType.SCREEN_SHOT.number(), "/user_upl.php");
        MEDIA_UPLOAD_PHP_PATHS.put(UploadImCommon.MediaType.SMILEY.number(), "/user_sml.php");
        MEDIA_UPLOAD_PHP_PATHS.put(UploadImCommon.MediaType.AUDIO.number(), "/user_snd.php");

        MEDIA_DOWNLOAD_PHP_PATHS.put(UploadImCommon.MediaType.SCREEN_SHOT.number(), "/upl");
        MEDIA_DOWNLOAD_PHP_PATHS.put(UploadImCommon.MediaType.SMILEY.number(), "/sml");
        MEDIA_DOWNLOAD_PHP_PATHS.put(UploadImCommon.MediaType.AUDIO.number(), "/snd");
    }

    /**
     * @param isNormalServer true 时按md5选择MEDIA_SERVER中的服务器，否则使用MOBILE_MEDIA_SERVER
     */
    public static String getUploadUrl(String filePath, MediaType type, boolean isNormalServer) {
        String md5FileName = Md5.fileMd5(filePath);
        IMLog.info(TAG, "getUploadUrl: file path: %s", filePath);
        IMLog.info(TAG, "getUploadUrl: file md5 name: %s", md5FileName);
        return getHostAndPort(md5FileName, CTL, isNormalServer) + MEDIA_UPLOAD_PHP_PATHS.get(type.number());
    }

    private static String getHostAndPort(String md5FileName, int ctlOrCnc, boolean isNormalServer) {
        StringBuilder url = new StringBuilder();
        url.append(HTTP_PREFIX);
        url.append(md5FileName.charAt(30));
        url.append(OPERATORS.get(ctlOrCnc));

        if (isNormalServer) {
            // With isNormalServer false the last MD5 character is not used.
            int index = getServerIndex(md5FileName.charAt(31));
            url.append(MEDIA_SERVER[index]);
        } else {
            url.append(MOBILE_MEDIA_SERVER);
        }

        url.append(":").append(HTTP_PORT);
        return url.toString();
    }

    /**
     * Parses one hex digit and folds it onto the eight servers: 'c' is 12, and 12 % 8 gives index
     * 4. A character that is not a hex digit makes Integer.valueOf throw NumberFormatException.
     */
    private static int getServerIndex(char md5FileName) {
        String indexChar = String.valueOf(md5FileName);
        int index = Integer.valueOf(indexChar, 16);
        return index % MEDIA_SERVER.length;
    }

    // 下载路径由文件md5的末尾字符组成
    public static String getDownloadUrl(String filePath, MediaType type, boolean isNormalServer) {
        String md5FileName = Md5.fileMd5(filePath);
        // Uses the same choice as the upload host, so a file's download server matches the one it
        // was uploaded to.
        int index = getServerIndex(md5FileName.charAt(31));
        String server = isNormalServer ? MEDIA_SERVER[index] : MOBILE_MEDIA_SERVER;
        return String.format(DOWNLOAD_URL_FMT, md5FileName.charAt(30), server.replace("mediastatic", "mediahost"),
                SUB_FOLDER[type.number()], md5FileName.charAt(28), md5FileName.charAt(29), md5FileName.charAt(26),
                md5FileName.charAt(27), md5FileName.charAt(24), md5FileName.charAt(25), getFileName(filePath,
                        md5FileName));
    }

    public static String getFileName(String filePath, String md5FileName) {
        // File.length returns 0 for a missing file, so such a name starts with "0-"; a 2048-byte
        // file gives "2048-" + MD5 + the extension.
        return new File(filePath).length() + "-" + md5FileName + BasicFileUtils.getFileExt(filePath);
    }

    /**
     * Each number both indexes SUB_FOLDER and keys the script-path maps.
     */
    public enum MediaType {
        SCREEN_SHOT(0),// 用户上传目录
        SMILEY(1),// 表情目录
        AUDIO(2);// 语音目录

        private int mNumber;

        MediaType(int number) {
            mNumber = number;
        }

        public int number() {
            return mNumber;
        }
    }
}
