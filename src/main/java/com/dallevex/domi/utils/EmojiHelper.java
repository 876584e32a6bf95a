/*
 * Fetches an emoji catalogue from the server, downloads each emoji image into an in-memory bitmap
 * cache and a file in the disk cache, and rewrites emoji tokens shaped like "[:e12:]" in text.
 * init must run first. It fills mEmojiStrMapper from the emojistring resource, then sends the
 * request; the response fills sEmojiArray and mEmojiUrlMapper. Bitmap and URI lookups return null
 * until that response and the downloads arrive. parseIconFromSID turns each token into an integer
 * id, which keys the bitmap cache and the emoji-string map.
 */
package com.dallevex.domi.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.duowan.DOMI.EmojiInfo;
import com.duowan.DOMI.GetEmojiInfoReq;
import com.duowan.DOMI.GetEmojiInfoRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.BitmapUtils;
import com.dallevex.commonlib.utils.FileUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;
import com.yy.sdk.crashreport.Log;

import domi.huya.com.imui.chatinput.emoji.EmojiBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {

    /**
     * Filled only by the catalogue response; once it holds entries, queryEmojiInfo sends no
     * further request.
     */
    public static final ArrayList<EmojiBean> sEmojiArray = new ArrayList<>();

    private static final HashMap<Integer, Bitmap> mEmojiCache = new HashMap<>();
    private static final HashMap<Integer, String> mEmojiUrlMapper = new HashMap<>();
    public final static Pattern EMOJI_RANGE;
    /**
     * Matches "[:e", then one or more characters other than square brackets, then ":]".
     */
    public static final String EMOJI_PATTERN = "\\[:e[^\\[\\]]+:\\]";
    public static final String EMOJI_CACHE_DIR = "emoji";
    public static final HashMap<Integer, String> mEmojiStrMapper = new HashMap<>();


    static {
        EMOJI_RANGE = Pattern.compile(EMOJI_PATTERN);
    }

    public static Matcher getMatcher(CharSequence str) {
        return EMOJI_RANGE.matcher(str);
    }

    /**
     * While the catalogue is still empty, every call re-reads the string resource and sends
     * another request, even if an earlier one has not yet answered.
     */
    private static void queryEmojiInfo() {
        if (!sEmojiArray.isEmpty()) return;
        initEmojiStr();
        NS.get(ChatInterface.class)
                .getEmojiInfo(new GetEmojiInfoReq(UserManager.getInstance().createRequestUserId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetEmojiInfoRsp>() {
                               @Override
                               public void accept(GetEmojiInfoRsp getEmojiInfoRsp) throws Exception {
                                   // Only the first group of the response is used. If the outer
                                   // list is empty, get(0) throws, RxJava hands the error to the
                                   // consumer below, and it is logged.
                                   for (final EmojiInfo item : getEmojiInfoRsp.getVInfo().get(0).getVInfo()) {
                                       String url = item.getSUrl();
                                       // The file name is the last URL path segment, so
                                       // ".../a/e12.png" is stored as "e12.png", and two URLs
                                       // ending in the same segment share one file.
                                       String name = url.substring(url.lastIndexOf("/") + 1);
                                       File parentFile = StorageUtils.getDiskCacheDir(CommonApplication.getContext(), EMOJI_CACHE_DIR);
                                       if (!parentFile.exists()) {
                                           parentFile.mkdirs();
                                       }
                                       final File targetFile = new File(parentFile, name);
                                       final String filePath = targetFile.getAbsolutePath();
                                       KLog.debug("emoji path: " + filePath);
                                       // The failure and cancel callbacks do nothing, so a failed
                                       // download leaves neither a cached bitmap nor a file. The
                                       // bean and path below are recorded either way.
                                       ApplicationController.getImageLoader().loadImage(item.sUrl, new ImageLoadListener() {
                                           @Override
                                           public void onLoadingStarted(String uri, View view) {
                                           }

                                           @Override
                                           public void onLoadingFailed(String uri, View view, String msg) {
                                           }

                                           @Override
                                           public void onLoadingComplete(String uri, View view, Object resultObject) {
                                               Bitmap result = (Bitmap) resultObject;
                                               // The bitmap is cached in memory at once; the disk
                                               // write then runs through saveImgToLocal's
                                               // schedulers.
                                               cacheEmojiBitmap(result, parseIconFromSID(item.getSID()));
                                               saveImgToLocal(result, filePath);
                                           }

                                           @Override
                                           public void onLoadingCancelled(String uri, View view) {
                                           }
                                       });

                                       EmojiBean emojiBean = new EmojiBean(parseIconFromSID(item.getSID()), item.getSID());
                                       sEmojiArray.add(emojiBean);
                                       mEmojiUrlMapper.put(emojiBean.icon, filePath);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("EmojiHelper", "getEmojiInfo failed: " + throwable);
                    }
                });
    }

    /**
     * Each entry holds an integer key and a name separated by a comma. The second field is read
     * unconditionally, so every entry must contain a comma.
     */
    private static void initEmojiStr() {

        String emojiStrNameKey;
       String emojiStrNameValue;
        String[] emojiStrArray= CommonApplication.getContext().getResources().getStringArray(R.array.emojistring);

        for (int i = 0; i < emojiStrArray.length; i++) {
            String[] emojiStrNameArray = emojiStrArray[i].split(",");
            if (emojiStrNameArray != null) {
                emojiStrNameKey = emojiStrNameArray[0];
                emojiStrNameValue = emojiStrNameArray[1];
                int emojiNameKey = StringUtils.toInt(emojiStrNameKey, 0);
                mEmojiStrMapper.put(emojiNameKey, emojiStrNameValue);
            }
        }
    }

    /**
     * Replaces each token whose id has a name with "[name]" and leaves other tokens as they are.
     * For example, if id 12 maps to "smile", "hi[:e12:]" becomes "hi[smile]".
     */
    public static String mapEmojiToStr(final String str) {
        if (TextUtils.isEmpty(str)) return str;
        SpannableString spannable = new SpannableString(str);
        String  temp = str.toString().substring(0,str.toString().length());
        Matcher matcher = getMatcher(temp);
        StringBuffer result = new StringBuffer();
        if (matcher != null) {
            while (matcher.find()) {
                // For "[:e12:]", parseIconFromSID yields 12, which is looked up in
                // mEmojiStrMapper.
                int resId = parseIconFromSID(matcher.group());
                String emojiStr = mEmojiStrMapper.get(resId);
                if (!TextUtils.isEmpty(emojiStr)) {
                    matcher.appendReplacement(result, "[" +emojiStr + "]");

                }
            }
        }
        // appendTail copies everything after the last replacement; when nothing matched, it copies
        // the whole input.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * The bitmap is encoded and written to filePath inside the map step, on RxThreadComposeUtil's
     * schedulers. The boolean result is ignored, and errors are only printed.
     */
    public static void saveImgToLocal(final Bitmap bitmap, final String filePath) {
        Observable.just(bitmap)
                .map(new Function<Bitmap, Boolean>() {
                    @Override
                    public Boolean apply(Bitmap bitmap) throws Exception {
                        return FileUtil.writeData(filePath, BitmapUtils.bitmapToBytes(bitmap, false));
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public static void init() {
        queryEmojiInfo();
    }

    /**
     * Returns null until the emoji's download has completed.
     */
    public static Bitmap getEmojiBitmap(int icon) {
        Bitmap emojiBitmap = mEmojiCache.get(icon);
        if (emojiBitmap != null) {
            return emojiBitmap;
        }
        return null;
    }

    public static void cacheEmojiBitmap(Bitmap bitmap, int icon) {
        mEmojiCache.put(icon, bitmap);
    }

    /**
     * Returns a file URI only when a path is recorded and the file already exists on disk. A log
     * line is written only when no path is recorded for the icon.
     */
    public static Uri getUriFromIcon(int icon) {
        String path = mEmojiUrlMapper.get(icon);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return Uri.fromFile(file);
            }
        } else {
            Log.e("EmojiHelper", "getFromIcon failed");
        }
        return null;
    }

    /**
     * Takes a whole token such as "[:e12:]", not a bare id.
     */
    public static Uri getUriFromText(String SID) {
        return getUriFromIcon(parseIconFromSID(SID));
    }

    /**
     * Drops the three-character prefix and the two-character suffix: "[:e12:]" gives "12:]", then
     * "12", then 12. Input shorter than five characters makes substring throw.
     */
    public static int parseIconFromSID(final String SID) {
        String subSID = SID.substring(3);
        int count = subSID.length();
        count -= 2;
        subSID = subSID.substring(0, count);
        return StringUtils.toInt(subSID, 0);
    }
}
