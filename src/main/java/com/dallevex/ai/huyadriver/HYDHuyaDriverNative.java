package com.dallevex.ai.huyadriver;

/**
 * Drivers of the native AI library, chosen by type: 0 face map, 1 gesture, 2 segmentation.
 * Results come back as JSON strings; null or empty means nothing was found.
 */
public class HYDHuyaDriverNative {
	private long mNativeHandle = 0;

	static {
		System.loadLibrary("huya_face");
	}

	public native boolean initDriver(int driverType, HYDInitParam param);

	public native boolean initDriverAsset(int driverType, HYDInitParamAsset param);

	public native String runDriver(int driverType, HYDImage image);

	/** The result image, e.g. the segmentation mask, is written into outImage. */
	public native String runDriver(int driverType, HYDImage image, HYDImage outImage);

	/** params: extra input such as 106 face points as interleaved x,y. */
	public native String runDriver(int driverType, HYDImage image, float[] params);

	public native boolean uninitDriver(int driverType);
}
