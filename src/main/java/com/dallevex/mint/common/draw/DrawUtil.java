/*
 * Static helpers around DrawData. calculateViewport maps a frame into a view according to a scale
 * type. Finder methods return the first layer of a given kind. Setter methods push new data into
 * the matching layers by type or id. parseSeiData and toSeiData convert layer positions to and
 * from text records.
 */
package com.dallevex.mint.common.draw;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dallevex.mint.common.draw.aibeauty.AIBeautyHardData;
import com.dallevex.mint.common.draw.aibeauty.AIBeautyHardDraw;
import com.dallevex.mint.common.draw.aibeauty.AIBeautySoftData;
import com.dallevex.mint.common.draw.aibeauty.AIBeautySoftDraw;
import com.dallevex.mint.common.draw.link.CloudSeiInfo;
import com.dallevex.mint.common.draw.link.LinkHardData;
import com.dallevex.mint.common.draw.link.LinkHardDraw;
import com.dallevex.mint.common.draw.link.LinkSoftData;
import com.dallevex.mint.common.draw.link.LinkSoftDraw;
import com.dallevex.mtp.utils.FP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawUtil {

    /**
     * ',' separates the fields of one record, and '#' ends each record.
     */
    public static final String SEI_TAG_PROPERTY = ",";
    public static final String SEI_TAG_ARRAY = "#";

    /**
     * Returns the region of the view where a frame of the given size goes; scaleType selects the
     * rule and only case 0 reads cropRect. Cases 2, 3, 4, 6 and 7 divide by a frame size in float
     * math, so a zero size yields infinite or NaN values, not an exception.
     */
    public static Rect calculateViewport(int viewWidth, int viewHeight, int frameWidth, int frameHeight, int scaleType, Rect cropRect) {
        int x, y;//viewport的左顶点坐标。
        int width, height;
        switch (scaleType) {
            // Fills the width keeping aspect, with y chosen so the rect ends exactly at
            // viewHeight.
            case 2:
                x = 0;
                width = viewWidth;
                height = (int)(1.0f * width * frameHeight / frameWidth);
                y = viewHeight - height;
                break;
            // Keeps the native frame size, centered; a frame larger than the view gives a negative
            // x or y.
            case 5:
                height = frameHeight;
                width = frameWidth;
                x = (int) ((viewWidth - width) * 0.5f);
                y = (int) ((viewHeight - height) * 0.5f);
                break;
            case 3: // 按宽度等比缩放后垂直居中
                x = 0;
                width = viewWidth;
                height = (int)(1.0f * width * frameHeight / frameWidth);
                y = (int) ((viewHeight - height) * 0.5f);
                break;
            case 4: // 按比例裁剪
                x = 0;
                y = 0;
                width = viewWidth;
                height = (int)(1.0f * width * frameHeight / frameWidth);
                break;
            // Fits inside the view using the smaller ratio. For view 1080x1920 and frame 1280x720,
            // ratio min(0.84375, 2.67) = 0.84375 gives 1080x607 at x 0, y (1920-607)/2 = 656.
            case 7:
                float ratio = Math.min(1.0f * viewWidth / frameWidth, 1.0f * viewHeight / frameHeight);
                width = (int) (1.0f * frameWidth * ratio);
                height = (int) (1.0f * frameHeight * ratio);
                x = (int) ((viewWidth - width) * 0.5f);
                y = (int) ((viewHeight - height) * 0.5f);
                break;
            case 6: // 按比例居中。
                // Cross-multiplying compares aspect ratios without division, and a frame wider
                // than the view fills its height and overflows sideways. Same view and frame:
                // 2457600 > 777600, so height 1920, width 3413, x (int)(-1166.5) = -1166.
                // Otherwise the width fills and the frame is centered vertically.
                if (frameWidth * viewHeight > viewWidth * frameHeight) {
                    height = viewHeight;
                    width = (int) (frameWidth * (1.0f * height / frameHeight));
                    x = (int) ((viewWidth - width) * 0.5f);
                    y = 0;
                } else {
                    x = 0;
                    width = viewWidth;
                    height = (int) (frameHeight * (1.0f * width / frameWidth));
                    y = (int) ((viewHeight - height) * 0.5f);
                }
                break;
            // Turns the top-left based crop rect into a bottom-based y, as BitmapDraw.draw does;
            // without a crop rect the whole view is used.
            case 0:
                x = cropRect == null ? 0 : cropRect.left;
                y = cropRect == null ? 0 : viewHeight - cropRect.bottom;
                width = cropRect == null ? viewWidth : cropRect.width();
                height = cropRect == null ? viewHeight : cropRect.height();
                break;
            // Any other value stretches over the whole view and ignores aspect.
            default:
                x = 0;
                y = 0;
                width = viewWidth;
                height = viewHeight;
                break;
        }

        return new Rect(x, y, x + width, y + height);
    }


    /**
     * 仅有一个self texture draw
     */
    public static DrawData onlySelfDrawData(int outputWidth, int outputHeight) {
        // The list built here satisfies DrawData.onlySelf, which setOnlySelfTexture requires.
        OnlySelfTextureDraw onlySelfTextureDraw = new OnlySelfTextureDraw(outputWidth, outputHeight);
        List<IDraw> draws = new ArrayList<>();
        draws.add(onlySelfTextureDraw);
        return new DrawData(outputWidth, outputHeight, draws);
    }

    /**
     * Returns the first LinkSoftDraw in the list or null; the list must not be null. The other
     * finders below work the same way for their own types.
     */
    public static LinkSoftDraw linkSoftDraw(List<IDraw> draws) {
        for (IDraw draw : draws) {
            if (draw instanceof LinkSoftDraw) {
                return (LinkSoftDraw) draw;
            }
        }
        return null;
    }


    /**
     * Looks up each LinkSoftDraw in the map by its id. A layer without an entry keeps its previous
     * buffer; one with an entry gets the buffer and then refreshData.
     */
    public static void setLinkSoftData(DrawData data, Map<Long, LinkSoftData> videoBufferMap) {
        if (data == null || FP.empty(data.drawList)) {
            return;
        }

        for (IDraw iDraw : data.drawList) {
            if (iDraw instanceof LinkSoftDraw) {
                LinkSoftData linkVideoData = videoBufferMap.get(iDraw.getId());
                if (linkVideoData == null) {
                    continue;
                }
                ((LinkSoftDraw)iDraw).setVideoBuffer(linkVideoData);
                ((LinkSoftDraw)iDraw).refreshData();
            }
        }
    }

    public static LinkHardDraw linkHardDraw(List<IDraw> draws) {
        for (IDraw draw : draws) {
            if (draw instanceof LinkHardDraw) {
                return (LinkHardDraw) draw;
            }
        }
        return null;
    }

    /**
     * Same id matching as setLinkSoftData, but hard layers only take setData, with no refresh
     * call.
     */
    public static void setLinkHardData(DrawData drawData, Map<Long, LinkHardData> videoBufferMap) {
        if (drawData == null || FP.empty(drawData.drawList)) {
            return;
        }

        for (IDraw iDraw : drawData.drawList) {
            if (iDraw instanceof LinkHardDraw) {
                LinkHardData linkVideoData = videoBufferMap.get(iDraw.getId());
                if (linkVideoData == null) {
                    continue;
                }
                ((LinkHardDraw)iDraw).setData(linkVideoData);
            }
        }
    }

    public static void setAIBeautyHardData(DrawData drawData, AIBeautyHardData hardData) {
        if (drawData == null || FP.empty(drawData.drawList)) {
            return;
        }

        AIBeautyHardDraw aiBeautyHardDraw = aiBeautyHardDraw(drawData.drawList);
        if (aiBeautyHardDraw == null) {
            return;
        }
        aiBeautyHardDraw.setData(hardData);

    }


    /**
     * Only the first AIBeautySoftDraw receives the buffer, followed by refreshData.
     */
    public static void setAIBeautySoftData(DrawData drawData, AIBeautySoftData softData) {
        if (drawData == null || FP.empty(drawData.drawList)) {
            return;
        }

        AIBeautySoftDraw aiBeautySoftDraw = aiBeautySoftDraw(drawData.drawList);
        if (aiBeautySoftDraw == null) {
            return;
        }
        aiBeautySoftDraw.setVideoBuffer(softData);
        aiBeautySoftDraw.refreshData();
    }



    public static AIBeautySoftDraw aiBeautySoftDraw(List<IDraw> draws) {
        for (IDraw draw : draws) {
            if (draw instanceof AIBeautySoftDraw) {
                return (AIBeautySoftDraw) draw;
            }
        }
        return null;
    }

    public static AIBeautyHardDraw aiBeautyHardDraw(List<IDraw> draws) {
        for (IDraw draw : draws) {
            if (draw instanceof AIBeautyHardDraw) {
                return (AIBeautyHardDraw) draw;
            }
        }
        return null;
    }


    /**
     * Stops at the first layer with this id that is a link soft or hard layer. A layer with the
     * same id of another kind is passed over and the search goes on.
     */
    public static void changeUserBitmap(DrawData drawData, long uid, Bitmap bitmap) {
        if (drawData == null || FP.empty(drawData.drawList)) {
            return;
        }

        for (IDraw iDraw : drawData.drawList) {
            if (iDraw.getId() == uid) {
                if (iDraw instanceof LinkSoftDraw) {
                    ((LinkSoftDraw) iDraw).setDefaultBitmap(bitmap);
                    return;
                } else if (iDraw instanceof LinkHardDraw) {
                    ((LinkHardDraw) iDraw).setDefaultBitmap(bitmap);
                    return;
                }
            }
        }
    }


    public static SelfTextureDraw selfTextureDraw(List<IDraw> draws) {
        for (IDraw draw : draws) {
            if (draw instanceof SelfTextureDraw) {
                return (SelfTextureDraw) draw;
            }
        }
        return null;
    }



    /**
     * Turns "1001,0,0,360,640#" into one CloudSeiInfo with uid 1001 and rect (0, 0, 360, 640).
     * Records with fewer than five fields are skipped and extra fields ignored. A field that fails
     * to parse, or null input, makes the whole call return null.
     */
    public static ArrayList<CloudSeiInfo> parseSeiData(String seiData) {
        try {
            String[] seiArray = seiData.split(SEI_TAG_ARRAY /*"#"*/);
            // String.split drops trailing empty strings, so only input made solely of '#' gives an
            // empty array. Empty input gives one empty record, which is skipped, and an empty list
            // comes back.
            if (seiArray.length == 0) {
                return null;
            }

            ArrayList<CloudSeiInfo> seiInfos = new ArrayList<>();

            for (String sei : seiArray) {
                String[] seiInfo = sei.split(SEI_TAG_PROPERTY /*","*/);
                if (seiInfo.length < 5) {
                    continue;
                }
                long uid = Long.parseLong(seiInfo[0]);
                int left = Integer.parseInt(seiInfo[1]);
                int top = Integer.parseInt(seiInfo[2]);
                int right = Integer.parseInt(seiInfo[3]);
                int bottom = Integer.parseInt(seiInfo[4]);

                CloudSeiInfo cloudSeiInfo = new CloudSeiInfo(uid, new Rect(left, top, right, bottom));
                seiInfos.add(cloudSeiInfo);
            }
            return seiInfos;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the form parseSeiData reads, one record per entry with a trailing '#' that split
     * discards again; a null or empty list gives null.
     */
    public static String toSeiData(List<CloudSeiInfo> seiInfos) {
        if (seiInfos == null || seiInfos.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (CloudSeiInfo seiInfo : seiInfos) {
            Rect rect = seiInfo.getPutRect();
            builder.append(seiInfo.getUid())
                    .append(SEI_TAG_PROPERTY/*","*/)
                    .append(rect.left).append(SEI_TAG_PROPERTY/*","*/)
                    .append(rect.top) .append(SEI_TAG_PROPERTY/*","*/)
                    .append(rect.right) .append(SEI_TAG_PROPERTY/*","*/)
                    .append(rect.bottom) .append(SEI_TAG_ARRAY/*"#"*/);
        }

        return builder.toString();
    }
}
