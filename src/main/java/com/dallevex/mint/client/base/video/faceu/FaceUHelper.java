/*
 * Positions and draws one sticker bitmap as a rotated, textured quad over a video frame, anchored
 * to a single face landmark. setVideoSize gives the frame size used to map pixels to GL
 * coordinates, and setData uploads the bitmap as a texture. Each frame, updatePosition or
 * invalidatePosition supplies the landmark, eye distance and head angle. Both setData and
 * updatePosition rebuild the quad vertices in mGLCubeBuffer, and onDraw blends the texture only
 * while a face is present. Texture calls need the GL context to be current on the calling thread.
 */
package com.dallevex.mint.client.base.video.faceu;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.dallevex.mint.common.gles.FullFrameRect;
import com.dallevex.mint.common.gles.GlUtil;
import com.dallevex.mint.common.gpuImage.OpenGlUtils;
import com.dallevex.mint.common.gpuImage.util.GlHelper;
import com.dallevex.mint.common.gpuImage.util.TextureRotationUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 每一个FaceUHelper代表一个贴纸Slot
 */
public class FaceUHelper {
    private static final double PI = 3.1415926535897932384626433832795028841971693993751d;
    private static final String TAG = "FaceUHelper";
    private static final float CUBE[] = {
            -1.0F, -1.0F,
            1.0F, -1.0F,
            -1.0F, 1.0F,
            1.0F, 1.0F
    };

    /**
     * Four vertex x/y pairs in GL clip space. They start as the full-screen CUBE and are
     * overwritten by updateCubeFloat.
     */
    private FloatBuffer mGLCubeBuffer;
    private FloatBuffer mGLTextureBuffer;
    private StickerData mStickerData = null;
    private int mTextureId = -1;

    /**
     * 由外部通过 updatePosition 设置
     */
    private float mAngle = 0.0F;
    private Point mPos = new Point();
    private float mInterocular = 0.0F;
    /**
     * True until updatePosition runs, and true again after invalidatePosition; onDraw skips
     * drawing while it is set.
     */
    private boolean mHasNoFace = true;

    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Index of the landmark in the 68-point set that this slot follows; FaceUManager uses it to
     * pick x and y from the key point array.
     */
    private int m68PointsIndex = 0;
    /**
     * A head slot is pushed down by one interocular distance from its landmark in updatePosition.
     */
    private final boolean mIsHead;

    public static class StickerData {
        public StickerData(Bitmap bitmap, PointF anchorPoint, float scale) {
            mBitmap = bitmap;
            mAnchorPoint = anchorPoint;
            mSizeScale = scale;
        }

        public Bitmap mBitmap;
        public PointF mAnchorPoint;
        public float mSizeScale;
    }

    FaceUHelper(int pointsIndex, boolean isHead) {
        m68PointsIndex = pointsIndex;
        mIsHead = isHead;
        mGLCubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLCubeBuffer.put(CUBE).position(0);
        mGLTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.FULL_RECTANGLE_TEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        mGLTextureBuffer.put(TextureRotationUtil.FULL_RECTANGLE_TEX_COORDS).position(0);

    }

    void destroy() {
        mTextureId = GlHelper.deleteTexture(mTextureId);
    }

    void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * 将像素位置 转换到 正方体坐标
     * 例如：
     * pos = 0, unit = 500, return -1
     * pos = 500, unit = 500, return 1
     * pos = 250, unit = 500, return 0
     */
    private float transformCubeFront(int pos, int unit) {
        // unit / 2 is integer division, so for odd sizes the centre rounds down: pos 361 with unit
        // 721 gives r = 1, and the result is 1 / 360.
        float r = pos - unit / 2;
        return r / (unit / 2);
    }

    private void updateCubeFloat() {
        float cubeF[] = new float[8];
        // Width scales with eye distance and height keeps the bitmap's aspect ratio. Interocular
        // 100 and scale 2 give width 200, so a 400x200 bitmap gets height 100.
        int stickerWidth = (int) (mInterocular * mStickerData.mSizeScale);
        int stickerHeight = mStickerData.mBitmap.getHeight() * stickerWidth / mStickerData.mBitmap.getWidth();

        // The anchor is a fraction of the sticker size. Anchor (0.5, 0.5) with the 200x100 example
        // gives left = x - 100 and top = y - 50, which centres the sticker on the landmark.
        int left = mPos.x - (int) (stickerWidth * mStickerData.mAnchorPoint.x);
        int top = mPos.y - (int) (stickerHeight * (1.0f - mStickerData.mAnchorPoint.y));

        // Each corner is first taken as an offset from the landmark, with x negated. It is then
        // rotated about the landmark by the head angle, moved back to pixel space and mapped to
        // the -1..1 range.
        PointF pf0 = fitToHeadPose(new PointF((left - mPos.x) * -1, (top - mPos.y) * 1), mAngle);
        float xf0 = transformCubeFront((int) (mPos.x + pf0.x), mVideoWidth);
        float yf0 = transformCubeFront((int) (mPos.y + pf0.y), mVideoHeight);

        PointF pf1 = fitToHeadPose(new PointF(((left + stickerWidth) - mPos.x) * -1, (top - mPos.y) * 1), mAngle);
        float xf1 = transformCubeFront((int) (mPos.x + pf1.x), mVideoWidth);
        float yf1 = transformCubeFront((int) (mPos.y + pf1.y), mVideoHeight);

        PointF pf2 = fitToHeadPose(new PointF((left - mPos.x) * -1, ((top + stickerHeight) - mPos.y) * 1), mAngle);
        float xf2 = transformCubeFront((int) (mPos.x + pf2.x), mVideoWidth);
        float yf2 = transformCubeFront((int) (mPos.y + pf2.y), mVideoHeight);

        PointF pf3 = fitToHeadPose(new PointF(((left + stickerWidth) - mPos.x) * -1, ((top + stickerHeight) - mPos.y) * 1), mAngle);
        float xf3 = transformCubeFront((int) (mPos.x + pf3.x), mVideoWidth);
        float yf3 = transformCubeFront((int) (mPos.y + pf3.y), mVideoHeight);

        // The corners fill the vertex slots in the order pf2, pf3, pf0, pf1, which is the layout
        // mGLTextureBuffer's coordinates are matched against. Reordering them changes which bitmap
        // corner lands where.
        cubeF[0] = xf2;
        cubeF[1] = yf2;
        cubeF[2] = xf3;
        cubeF[3] = yf3;
        cubeF[4] = xf0;
        cubeF[5] = yf0;
        cubeF[6] = xf1;
        cubeF[7] = yf1;
        mGLCubeBuffer.put(cubeF).position(0);
    }

    /**
     * Rotates the offset about the origin by -angle degrees: with angle 90, (10, 0) becomes (0,
     * -10).
     */
    private PointF fitToHeadPose(PointF pointF, float angle) {
        PointF res = new PointF();
        double d = -angle / 180.0F * PI;
        res.x = (float) ((pointF.x) * Math.cos(d) - pointF.y * Math.sin(d));
        res.y = (float) (pointF.y * Math.cos(d) + (pointF.x) * Math.sin(d));
        return res;
    }

    public void setData(StickerData data) {
        mStickerData = data;
        if (!isEmpty()) {
            // Reuses the current texture id when one exists, then calls updateCubeFloat so the
            // quad reflects the last known position.
            mTextureId = OpenGlUtils.loadTexture(mStickerData.mBitmap, mTextureId, false);
            updateCubeFloat();
        } else {
            // Clearing the data frees the texture, so an empty slot holds no GL texture.
            destroyTexture();
        }
    }

    private void destroyTexture() {
        if (mTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = -1;
        }
    }

    public boolean isHead() {
        return mIsHead;
    }

    public boolean isEmpty() {
        if (mStickerData == null || mStickerData.mBitmap == null) {
            return true;
        } else {
            return false;
        }
    }

    public void onDraw(FullFrameRect fullFrameRect) {
        if (isEmpty()) {
            return;
        }

        // Empty slots and slots with no face this frame draw nothing. When a sticker is drawn, it
        // uses the quad built at the last updatePosition.
        if (!mHasNoFace) {
            fullFrameRect.drawCoordsFrameWithBlend(mTextureId, mGLCubeBuffer, mGLTextureBuffer, GlUtil.IDENTITY_MATRIX, -1);
        }
    }

    /**
     * 设置贴纸的绘制位置
     *
     * @param point         关键点的归一化坐标
     * @param intercololar  两眼瞳孔的像素距离
     * @param headUpAngle   转头的角度
     * @param videoWidth    视频帧宽（例如720）
     * @param videoHeight   视频帧高（例如1280）
     */
    void updatePosition(PointF point, float intercololar, float headUpAngle, int videoWidth, int videoHeight) {
        mAngle = headUpAngle;
        mInterocular = intercololar;
        // The landmark arrives in normalised 0..1 coordinates and is scaled by the passed size,
        // but updateCubeFloat maps back using the size from setVideoSize, so the two sizes should
        // match. Example: point (0.5, 0.3) in 720x1280 with interocular 100 on a head slot gives
        // (360, 484).
        mPos.set((int) (point.x * videoWidth), (int) (point.y * videoHeight) + (mIsHead ? (int) mInterocular : 0));
        mHasNoFace = false;
        if (!isEmpty()) {
            updateCubeFloat();
        }
    }

    void invalidatePosition() {
        // Eye distance is kept; only angle, position and the face flag are reset, which hides the
        // sticker until the next updatePosition.
        mAngle = 0.0F;
        mPos = new Point();
        mHasNoFace = true;
    }

    int get68PointsIndex() {
        return m68PointsIndex;
    }
}
