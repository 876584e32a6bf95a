// Stand-in for the old Agora SDK raw-data plugin (io.agora.rtc.plugin.rawdata, not served by any registry): turns a rendered I420 frame into a Bitmap.
package io.agora.rtc.plugin.rawdata;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {
    private static final BitmapUtil sInstance = new BitmapUtil();

    public static BitmapUtil getInstance() {
        return sInstance;
    }

    /**
     * data holds an I420 frame of width x height starting at offsetX + offsetY * width. The image
     * is flipped left to right when mirror is non-zero and then turned by rotation degrees. Returns
     * null when the sizes do not fit the data.
     */
    public Bitmap getBitmap(int width, int height, int mirror, int size, byte[] data, int offsetX, int offsetY, int rotation) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        int start = Math.max(0, offsetX + offsetY * width);
        int ySize = width * height;
        int uvWidth = (width + 1) / 2;
        int uvSize = uvWidth * ((height + 1) / 2);
        if (start + ySize + 2 * uvSize > data.length) {
            return null;
        }
        int[] argb = new int[ySize];
        int uStart = start + ySize;
        int vStart = uStart + uvSize;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (data[start + row * width + col] & 0xff) - 16;
                int uvIndex = (row / 2) * uvWidth + col / 2;
                int u = (data[uStart + uvIndex] & 0xff) - 128;
                int v = (data[vStart + uvIndex] & 0xff) - 128;
                int c = Math.max(0, y) * 1192;
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (mirror == 0 && rotation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (mirror != 0) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
