/*
 * Loads one bitmap and shows it fitted into the view, with a crop window the user drags over it.
 * Two rectangles in view coordinates share the state: mImageRect, derived from mImageMatrix, and
 * mCropRect, kept inside it. Each change of bitmap or size recomputes the matrix first and then
 * resets the window, because resetCropRect reads mImageRect. Touches go from ACTION_DOWN through
 * findHandle to moveBy or resizeTo until ACTION_UP. getCroppedImage maps the window back through
 * the inverted matrix into bitmap pixels.
 */
package com.dallevex.commonlib.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * Shows an image fitted into the view with a crop window over it. The window is moved by dragging
 * inside it and resized by dragging its corners; with a fixed aspect ratio it keeps that ratio.
 * The area outside the window is dimmed. getCroppedImage returns the part of the image under the
 * window, in the image's own pixels.
 */
public class CropImageView extends View {

    /**
     * Shape of the crop window and of the cropped image.
     */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /**
     * When the rule-of-thirds lines are drawn inside the crop window.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /**
     * Longest side the source image is decoded to, which keeps large photos within memory.
     */
    private static final int MAX_DECODE_SIDE = 2048;
    /**
     * Smallest window side resizeTo allows, converted with dp() and capped by the shorter
     * displayed side of the image.
     */
    private static final float MIN_CROP_SIDE_DP = 40f;
    /**
     * Half the width of the square around each corner that grabs it; at a density of 3 this is 72
     * pixels each way.
     */
    private static final float TOUCH_SLOP_DP = 24f;
    /**
     * Length of the corner marks, which onDraw draws only for the RECTANGLE shape.
     */
    private static final float CORNER_LENGTH_DP = 16f;

    /**
     * Values of mActiveHandle; findHandle tests the four corners before HANDLE_MOVE.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_TOP_LEFT = 2;
    private static final int HANDLE_TOP_RIGHT = 3;
    private static final int HANDLE_BOTTOM_LEFT = 4;
    private static final int HANDLE_BOTTOM_RIGHT = 5;

    /**
     * Takes the decoded bitmap from the decode thread back to the main thread, where
     * setImageBitmap and drawing run.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint();
    /**
     * Reused by onDraw and reset at the start of each draw.
     */
    private final Path mPath = new Path();

    /**
     * Maps bitmap pixels to view coordinates; it is the identity when there is no bitmap or the
     * view has no size yet.
     */
    private final Matrix mImageMatrix = new Matrix();
    /**
     * Where the image lies in view coordinates.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The crop window in view coordinates, always inside mImageRect.
     */
    private final RectF mCropRect = new RectF();

    /**
     * Null until a load finishes, and null again after a load that fails.
     */
    private Bitmap mBitmap;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; with ON_TOUCH guidelines it
     * also decides whether the thirds are drawn.
     */
    private int mActiveHandle = HANDLE_NONE;
    /**
     * The previous touch point, so moveBy receives the offset between two events rather than an
     * absolute position.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Numbers the loads started by setImageUriAsync; only a result whose number still matches is
     * shown.
     */
    private int mLoadGeneration;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.argb(170, 255, 255, 255));
        mBorderPaint.setStrokeWidth(dp(1.5f));
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(dp(3f));
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStrokeWidth(dp(1f));
        // Translucent black that onDraw fills around the crop window.
        mBackgroundPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setCropShape(CropShape cropShape) {
        // Null falls back to RECTANGLE; only a redraw follows, so the window keeps its place.
        mCropShape = cropShape == null ? CropShape.RECTANGLE : cropShape;
        invalidate();
    }

    public CropShape getCropShape() {
        return mCropShape;
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    /**
     * With a fixed ratio the crop window keeps aspectRatioX : aspectRatioY; the window is reset to
     * the largest such area in the middle of the image.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Checked before any field changes, since zero or negative values would make the ratio in
        // resetCropRect and resizeTo zero or infinite.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio values must be greater than zero");
        }
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        // The window is reset even when the ratio is not fixed; it then covers the whole image.
        resetCropRect();
    }

    /**
     * Shows the bitmap with a fresh crop window.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // The matrix comes first because resetCropRect reads mImageRect; a null bitmap empties
        // both rectangles.
        updateImageMatrix();
        resetCropRect();
    }

    /**
     * Decodes the image on a background thread, turned upright by its EXIF orientation and
     * reduced so that neither side exceeds 2048 pixels, then shows it. A later call replaces an
     * earlier one still loading. An image that cannot be read leaves the view empty, and
     * getCroppedImage then returns null.
     */
    public void setImageUriAsync(final Uri uri) {
        // Pre-increment, so any earlier load still running now holds a stale number.
        final int generation = ++mLoadGeneration;
        // The decode thread uses the application context when there is one and the view's context
        // otherwise.
        final Context context = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        // Each call starts its own thread; nothing stops an earlier one, whose result the
        // generation check drops.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decodeUri(context, uri);
                } catch (Exception e) {
                    // A failed decode leaves bitmap null, and that null is still posted, so the
                    // view is cleared.
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, where mLoadGeneration is changed, so a newer
                        // call always wins.
                        if (generation == mLoadGeneration) {
                            setImageBitmap(result);
                        }
                    }
                });
            }
        }, "CropImageView-decode").start();
    }

    /**
     * The part of the image under the crop window. When reqWidth and reqHeight are positive the
     * result is scaled down to fit inside that size, keeping its proportions. With the OVAL shape
     * the pixels outside the oval are transparent. Null when no image is set.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        // mCropRect is empty before layout, because updateImageMatrix leaves mImageRect empty
        // while the size is zero.
        if (mBitmap == null || mCropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates back to bitmap pixels: with scale 0.5 and no offset,
        // a window left edge at 100 becomes pixel 200.
        mImageMatrix.invert(inverse);
        RectF bitmapRect = new RectF();
        inverse.mapRect(bitmapRect, mCropRect);
        // Rounding can land a pixel outside the bitmap, e.g. right 2048.4 on a 2048-wide bitmap
        // rounds to 2048, so each side is clamped to the bitmap.
        Rect cropRect = new Rect(Math.max(0, Math.round(bitmapRect.left)), Math.max(0, Math.round(bitmapRect.top)),
                Math.min(mBitmap.getWidth(), Math.round(bitmapRect.right)),
                Math.min(mBitmap.getHeight(), Math.round(bitmapRect.bottom)));
        // A region with no width or height after clamping returns null instead of reaching
        // createBitmap, which rejects zero sizes.
        if (cropRect.width() <= 0 || cropRect.height() <= 0) {
            return null;
        }
        // createBitmap can return mBitmap itself when the region is the whole bitmap, which is why
        // the displayed bitmap is guarded from recycle below.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        // Only shrinks: 1200x800 asked to fit 600x600 gets scale min(0.5, 0.75) = 0.5 and becomes
        // 600x400; an image already inside the size is left alone.
        if (reqWidth > 0 && reqHeight > 0 && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
            // Math.max keeps a very thin crop from rounding to a zero dimension.
            int width = Math.max(1, Math.round(cropped.getWidth() * scale));
            int height = Math.max(1, Math.round(cropped.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
            // Recycles the unscaled copy only when it is a separate bitmap, never the one being
            // displayed.
            if (scaled != cropped && cropped != mBitmap) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        if (mCropShape == CropShape.OVAL) {
            cropped = toOval(cropped);
        }
        return cropped;
    }

    private Bitmap toOval(Bitmap bitmap) {
        // ARGB_8888 so that the pixels outside the oval can be transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawOval(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        // SRC_IN keeps the image only where the white oval was painted, with an anti-aliased edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private static Bitmap decodeUri(Context context, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        // A stream that is not a decodable image leaves the bounds non-positive.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        int sampleSize = 1;
        // Doubles the sample size until both sides fit: 5000x3000 tries 1 and 2 (2500 is still too
        // wide) and stops at 4, giving about 1250x750.
        while (options.outWidth / sampleSize > MAX_DECODE_SIDE || options.outHeight / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The stream is opened again because the bounds pass read and closed the first one.
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + uri);
        }
        // Rotation happens after decoding; the size limit checks both sides, so a 90 degree turn
        // keeps the result within it.
        int degrees = readExifDegrees(context, uri);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, which must then not be recycled.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    private static int readExifDegrees(Context context, Uri uri) {
        // Below API 24 no rotation is read, since ExifInterface only takes an InputStream from
        // that level on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            ExifInterface exif = new ExifInterface(in);
            // Only the three pure rotations are handled; mirrored orientations fall to the default
            // of 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any error while reading EXIF counts as no rotation, so the image still loads.
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image and discards the user's current window.
        updateImageMatrix();
        resetCropRect();
    }

    /**
     * Fits the image into the view, centred, with its proportions kept.
     */
    private void updateImageMatrix() {
        mImageMatrix.reset();
        mImageRect.setEmpty();
        // Before the first layout the size is zero; onSizeChanged repeats this once the size is
        // known.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fit-centre: a 2000x2000 bitmap in a 1000x500 area gets scale min(0.5, 0.25) = 0.25,
        // shows as 500x500, and dx = 250 centres it horizontally.
        float scale = Math.min(viewWidth / mBitmap.getWidth(), viewHeight / mBitmap.getHeight());
        float dx = getPaddingLeft() + (viewWidth - mBitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (viewHeight - mBitmap.getHeight() * scale) / 2f;
        mImageMatrix.setScale(scale, scale);
        mImageMatrix.postTranslate(dx, dy);
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mImageMatrix.mapRect(mImageRect);
    }

    /**
     * The crop window covers the image, or with a fixed ratio the largest area of that ratio in
     * the middle of the image.
     */
    private void resetCropRect() {
        if (mImageRect.isEmpty()) {
            mCropRect.setEmpty();
            invalidate();
            return;
        }
        mCropRect.set(mImageRect);
        if (mFixAspectRatio) {
            // A 16:9 ratio on an 800x600 image rect first tries width 800 and height 450; 450 fits
            // within 600, so that window is centred with 75 left above and below.
            float ratio = mAspectRatioX / (float) mAspectRatioY;
            float width = mImageRect.width();
            float height = width / ratio;
            // Too tall for the image, so the height is fixed to the image instead and the width
            // follows from the ratio.
            if (height > mImageRect.height()) {
                height = mImageRect.height();
                width = height * ratio;
            }
            float left = mImageRect.centerX() - width / 2f;
            float top = mImageRect.centerY() - height / 2f;
            mCropRect.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // The image is drawn even when there is no window yet.
        canvas.drawBitmap(mBitmap, mImageMatrix, mBitmapPaint);
        if (mCropRect.isEmpty()) {
            return;
        }
        // Dims everything outside the window.
        mPath.reset();
        // EVEN_ODD turns the inner shape into a hole, so only the ring between the image edge and
        // the window is filled.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) {
            mPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mPath.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mBackgroundPaint);

        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mActiveHandle != HANDLE_NONE)) {
            float thirdWidth = mCropRect.width() / 3f;
            float thirdHeight = mCropRect.height() / 3f;
            // Two lines each way, at one third and two thirds of the window.
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(mCropRect.left + thirdWidth * i, mCropRect.top, mCropRect.left + thirdWidth * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + thirdHeight * i, mCropRect.right, mCropRect.top + thirdHeight * i, mGuidelinePaint);
            }
        }

        if (mCropShape == CropShape.OVAL) {
            canvas.drawOval(mCropRect, mBorderPaint);
        } else {
            canvas.drawRect(mCropRect, mBorderPaint);
            // Corner marks are drawn only for the rectangle; the oval gets just its outline.
            float length = dp(CORNER_LENGTH_DP);
            RectF r = mCropRect;
            canvas.drawLine(r.left, r.top, r.left + length, r.top, mCornerPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + length, mCornerPaint);
            canvas.drawLine(r.right, r.top, r.right - length, r.top, mCornerPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + length, mCornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left + length, r.bottom, mCornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - length, mCornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right - length, r.bottom, mCornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - length, mCornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image or window, touches are left to the parent.
        if (!isEnabled() || mBitmap == null || mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActiveHandle = findHandle(x, y);
                mLastX = x;
                mLastY = y;
                if (mActiveHandle != HANDLE_NONE) {
                    // Keeps a scrolling parent from taking over the drag once a handle is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                    return true;
                }
                // Returning false on ACTION_DOWN means the view receives no further events of this
                // gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mActiveHandle == HANDLE_MOVE) {
                    moveBy(x - mLastX, y - mLastY);
                } else if (mActiveHandle != HANDLE_NONE) {
                    resizeTo(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mActiveHandle != HANDLE_NONE) {
                    mActiveHandle = HANDLE_NONE;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a handle is held.
                return mActiveHandle != HANDLE_NONE;
        }
    }

    private int findHandle(float x, float y) {
        // Corners are tested before the interior, so a touch inside the window near a corner
        // resizes instead of moving.
        float slop = dp(TOUCH_SLOP_DP);
        RectF r = mCropRect;
        if (near(x, y, r.left, r.top, slop)) {
            return HANDLE_TOP_LEFT;
        } else if (near(x, y, r.right, r.top, slop)) {
            return HANDLE_TOP_RIGHT;
        } else if (near(x, y, r.left, r.bottom, slop)) {
            return HANDLE_BOTTOM_LEFT;
        } else if (near(x, y, r.right, r.bottom, slop)) {
            return HANDLE_BOTTOM_RIGHT;
        } else if (r.contains(x, y)) {
            return HANDLE_MOVE;
        }
        return HANDLE_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        // The hit area is a square of side 2 * slop around the point, not a circle.
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    /**
     * Moves the window by the offset, stopping at the image edges.
     */
    private void moveBy(float dx, float dy) {
        // Clamps the offset so no edge passes the image: a window 10 inside the image's left edge,
        // moved by -30, moves only -10.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(dx, mImageRect.right - mCropRect.right));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(dy, mImageRect.bottom - mCropRect.bottom));
        mCropRect.offset(dx, dy);
    }

    /**
     * Moves the active corner to the touch point while the opposite corner stays put. The window
     * stays inside the image, keeps a minimum size, and keeps the aspect ratio when it is fixed.
     */
    private void resizeTo(float x, float y) {
        boolean left = mActiveHandle == HANDLE_TOP_LEFT || mActiveHandle == HANDLE_BOTTOM_LEFT;
        boolean top = mActiveHandle == HANDLE_TOP_LEFT || mActiveHandle == HANDLE_TOP_RIGHT;
        float anchorX = left ? mCropRect.right : mCropRect.left;
        float anchorY = top ? mCropRect.bottom : mCropRect.top;
        // Capping by the image's shorter side keeps the minimum reachable on a very small image.
        float minSide = Math.min(dp(MIN_CROP_SIDE_DP), Math.min(mImageRect.width(), mImageRect.height()));

        // Room between the fixed corner and the image edge on the dragged side.
        float maxWidth = left ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxHeight = top ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        // abs lets a drag cross the anchor, but the window is still laid out on the handle's own
        // side: anchorX 300 with a left handle dragged to 350 gives width 50 placed from 250 to
        // 300.
        float width = Math.max(minSide, Math.min(Math.abs(x - anchorX), maxWidth));
        float height = Math.max(minSide, Math.min(Math.abs(y - anchorY), maxHeight));
        if (mFixAspectRatio) {
            float ratio = mAspectRatioX / (float) mAspectRatioY;
            // The side that is too long for the ratio is shortened: 200x100 at ratio 1 becomes
            // 100x100.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            // Shortening can still leave a side beyond the edge room, so each side is clamped
            // again and the other side follows the ratio.
            if (width > maxWidth) {
                width = maxWidth;
                height = width / ratio;
            }
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        // The opposite corner, the anchor, keeps its place; only the dragged corner moves.
        float newLeft = left ? anchorX - width : anchorX;
        float newTop = top ? anchorY - height : anchorY;
        mCropRect.set(newLeft, newTop, newLeft + width, newTop + height);
    }

    private float dp(float value) {
        // Converts dp to pixels with the display density, e.g. 16 dp is 48 pixels at a density of
        // 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
