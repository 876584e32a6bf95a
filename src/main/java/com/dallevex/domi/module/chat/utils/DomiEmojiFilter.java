/*
 * Finds emoji codes matching getPattern in chat text and turns each into an image span.
 * filter(TextView) walks every match in the view's editable text and sets spans on it directly,
 * while getSpan builds one span entity for the code text it is given. Both look in EmojiHelper's
 * memory cache first and otherwise load the file, storing the bitmap back in that cache. emojiSize
 * starts at -1 and is set from the view's font height on the first filter call; until then spans
 * take the bitmap's own size.
 */
package com.dallevex.domi.module.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.utils.UriResolverUtil;
import com.dallevex.commonlib.widget.metiontext.entity.DomiSpanEntity;
import com.dallevex.commonlib.widget.metiontext.filters.BaseMentionFilter;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.utils.EmojiHelper;
import com.dallevex.mtp.logwrapper.KLog;

import domi.huya.com.imui.chatinput.emoji.EmojiSpan;
import domi.huya.com.imui.chatinput.emoji.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DomiEmojiFilter extends BaseMentionFilter {

    private static final String TAG = "DomiEmojiFilter";

    // -1 表示尚未根据字体高度确定大小
    private int emojiSize = -1;

    // DomiSpanEntity 主要用于在图片载入的时候,赋值缓存
    private DomiSpanEntity mDomiSpanEntity = null;

    /**
     * A usable cached bitmap gets its span at once; otherwise the span appears only when the
     * asynchronous load completes, after filter has returned, on the start and end offsets
     * captured here.
     */
    private static void emojiDisplay(final Spannable spannable , final String sid , final int emojiSize , int start , int end) {
        final int localEmojiId = EmojiHelper.parseIconFromSID(sid);
        Bitmap cacheBitmap = EmojiHelper.getEmojiBitmap(localEmojiId);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            KLog.debug(TAG , "emoji from memory cache");
            disPlay(cacheBitmap , spannable , emojiSize , start , end);
        } else {
            String path = UriResolverUtil.getAbsolutePath(CommonApplication.getContext(), EmojiHelper.getUriFromText(sid));
            // No resolvable file path means no span is set for this code.
            if (TextUtils.isEmpty(path)) return;
            KLog.debug(TAG , "emoji path: " + path);
            ApplicationController.getImageLoader().loadImage(path, new ImageLoadListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, String failReason) {
                    Log.e(TAG, "DomiEmojiFilter load emoji file failed!");
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Object bitmap) {
                    KLog.debug(TAG , "emoji from glide");
                    Bitmap drawable = (Bitmap) bitmap;
                    // Cached under the parsed id, so later matches of the same emoji take the
                    // memory path.
                    EmojiHelper.cacheEmojiBitmap(drawable, localEmojiId);
                    disPlay(drawable, spannable, emojiSize, start, end);
                }
            });
        }

    }

    /**
     * Attaches an EmojiSpan over the matched range; a null or recycled bitmap leaves the text
     * unchanged.
     */
    private static void disPlay(Bitmap bmp, final Spannable spannable , int emojiSize , int start , int end) {
        if (bmp != null && !bmp.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(CommonApplication.getContext().getResources(), bmp);
            int emojiWidth;
            // -1 keeps the drawable's intrinsic size; any other value gives equal bounds, e.g.
            // emojiSize 42 sets bounds 0, 0, 42, 42.
            if(emojiSize == -1) {
                emojiSize = drawable.getIntrinsicHeight();
                emojiWidth = drawable.getIntrinsicWidth();
            } else {
                emojiWidth = emojiSize;
            }
            drawable.setBounds(0, 0, emojiSize, emojiWidth);
            EmojiSpan emojiSpan = new EmojiSpan(drawable);
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span
            // and text inserted at its end stay outside.
            spannable.setSpan(emojiSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
    @Override
    public void filter(TextView textView) {

        // The font height is measured once and reused by later calls on this filter instance.
        if(emojiSize == -1) {
            emojiSize = EmoticonsKeyboardUtils.getFontHeight(textView);
        }
        Editable spannable = textView.getEditableText();
        Matcher matcher = EmojiHelper.getMatcher(spannable.toString());
        // With no matcher from EmojiHelper the text is left as it is.
        if (matcher == null) return;
        while (matcher.find()) {
            String sid = matcher.group();
            // Each match is handled on its own, so several codes in one text each get their own
            // span.
            emojiDisplay(spannable, sid, emojiSize, matcher.start(), matcher.end());
        }
    }

    private DomiSpanEntity getEmojiSpan(final String sid , final  int emojiSize) {

        // Cleared first so the entity built for an earlier code is not returned for this one.
        mDomiSpanEntity = null;

        final int localEmojiId = EmojiHelper.parseIconFromSID(sid);

        Bitmap cacheBitmap = EmojiHelper.getEmojiBitmap(localEmojiId);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            KLog.debug(TAG , "emoji from memory cache");
            EmojiSpan span = createEmojiSpan(cacheBitmap, emojiSize);
            if(span != null) {
                mDomiSpanEntity = new DomiSpanEntity(sid , span);
            }
        }

        // An empty path returns the cache's entity, or null. Otherwise a bitmap missing from the
        // cache is read from the file here, because the load below, at 16 by 16, reports only
        // after this method has returned; its callback caches the bitmap again and reassigns the
        // field. The value returned is whatever the field holds at return.
        String path = UriResolverUtil.getAbsolutePath(CommonApplication.getContext(), EmojiHelper.getUriFromText(sid));
        if (TextUtils.isEmpty(path)) return mDomiSpanEntity;
        if (mDomiSpanEntity == null) {
            // Cached at once, so the same emoji further on in the text is not read again.
            Bitmap fileBitmap = BitmapFactory.decodeFile(path);
            if (fileBitmap != null) {
                EmojiHelper.cacheEmojiBitmap(fileBitmap, localEmojiId);
            }
            EmojiSpan span = createEmojiSpan(fileBitmap, emojiSize);
            if (span != null) {
                mDomiSpanEntity = new DomiSpanEntity(sid, span);
            }
        }

        ApplicationController.getImageLoader().loadImage(path, null, 16, 16, 0, new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                Log.e(TAG, "DomiEmojiFilter load emoji file failed!");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Object bitmap) {
                KLog.debug(TAG , "emoji from glide");
                Bitmap drawable = (Bitmap) bitmap;
                EmojiHelper.cacheEmojiBitmap(drawable, localEmojiId);
                EmojiSpan span = createEmojiSpan(drawable, emojiSize);
                if(span != null) {
                    mDomiSpanEntity = new DomiSpanEntity(sid , span);
                }
            }
        });

        return mDomiSpanEntity;
    }

    /**
     * Sizes the drawable the same way as disPlay but returns the span instead of attaching it;
     * null when the bitmap is null or recycled.
     */
    private EmojiSpan createEmojiSpan(Bitmap bmp , int emojiSize){
        EmojiSpan emojiSpan = null;
        if (bmp != null && !bmp.isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(CommonApplication.getContext().getResources(), bmp);
            int emojiWidth;
            if(emojiSize == -1) {
                emojiSize = drawable.getIntrinsicHeight();
                emojiWidth = drawable.getIntrinsicWidth();
            } else {
                emojiWidth = emojiSize;
            }
            drawable.setBounds(0, 0, emojiSize, emojiWidth);
            emojiSpan = new EmojiSpan(drawable);
        }
        return emojiSpan;
    }

    @Override
    public List<DomiSpanEntity> getSpan(String text, int start) {
        List<DomiSpanEntity> spanList = new ArrayList<>();
        // Uses the field emojiSize, which stays -1 until filter has run, so spans made here before
        // that take the bitmap's intrinsic size.
        DomiSpanEntity entity = getEmojiSpan(text , emojiSize);
        // The list holds exactly one element, which is null when no span could be built.
        spanList.add(entity);
        return spanList;
    }
    @Override
    public String getPattern() {
        // Matches "[:e", one or more characters that are not square brackets, then ":]"; "[:ex:]"
        // matches, while "[:e:]" and "[:e[x:]" do not.
        return  "\\[:e[^\\[\\]]+:\\]";
    }
}
