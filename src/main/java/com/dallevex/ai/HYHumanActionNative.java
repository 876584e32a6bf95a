/*
 * Java binding to the native face and body detection library. Loading the class loads the native
 * library. The class defines bit flags for instance creation and for per-frame detection, and
 * native methods that create an instance from a file or asset model, add sub-models, set
 * parameters, reset, run detection on a raw image buffer returning HYHumanAction, and destroy the
 * instance.
 */
package com.dallevex.ai;

import android.content.Context;
import android.content.res.AssetManager;

import com.dallevex.ai.model.HYHumanAction;

public class HYHumanActionNative {
	/**
	 * Starts at 0 and is never assigned in Java code.
	 */
	private long mNativeHandle = 0;

	static {
		// Runs once at class initialization. If the library is absent, UnsatisfiedLinkError is
		// thrown here, before any native method can be called.
		System.loadLibrary("huya_face");
	}

	/**
	 * The value 0x10 is also used by HY_MOBILE_DETECT_SRC_FACE_POINTS, so a bit's meaning depends
	 * on which flag group it is read against.
	 */
	public static final int HY_MOBILE_ENABLE_FACE_3D_LMK       = 0x00000010; ///< 开启3D关键点

	public static final int HY_MOBILE_ENABLE_FACE_DETECT       = 0x00000040; ///< 开启人脸检测

	public static final int HY_MOBILE_ENABLE_FACE_DETECT_FAST  = 0x00000020; ///< 开启人脸快速检测器

	public static final int HY_MOBILE_ENABLE_BODY_KEYPOINTS     = 0x00001000;  ///< 开启人体关键点

	public static final int HY_MOBILE_ENABLE_FACE_EXTRA_DETECT = 0x00000200; ///< 开启附加点的输出

	public static final int HY_MOBILE_ENABLE_DEBUG_LOG = 0x10000000;

	public static final int HY_MOBILE_DETECT_MODE_VIDEO = 0x00020000;        ///< 视频检测模式
	public static final int HY_MOBILE_DETECT_MODE_IMAGE = 0x00040000;        ///< 静态图检测模式
	public static final int HY_MOBILE_HUMAN_ACTION_MAX_FACE_COUNT = 5;

	/**
	 * These flags are long, matching the action_config parameter of humanActionDetect.
	 */
	public static final long HY_MOBILE_FACE_DETECT = 0x00000001;    ///< 检测人脸点，区域
	public static final long HY_MOBILE_FACE_BOX_DETECT_ONLY = 0x00000002;///< 仅检测人脸框
	public static final long HY_MOBILE_BODY_KEYPOINTS = 0x08000000;    ///< 检测人体关键点
	public static final long HY_MOBILE_DETECT_EXTRA_FACE_POINTS = 0x01000000;  ///< 检测extral106点

	public static final int HY_MOBILE_DETECT_3D_FACE_POINTS = 0x00000008;        ///< 人脸3D关键点
	public static final int HY_MOBILE_DETECT_SRC_FACE_POINTS = 0x00000010;        ///< 检测人脸点


	public static final int HY_MOBILE_BACKEND_CPU = 1;
	public static final int HY_MOBILE_BACKEND_GPU = 2;
	/**
	 * ORs face detect, extra points, body keypoints and video mode: 0x40 | 0x200 | 0x1000 |
	 * 0x20000 = 0x21240.
	 */
	public static final int HY_MOBILE_HUMAN_ACTION_DEFAULT_CONFIG_VIDEO =  (HY_MOBILE_ENABLE_FACE_DETECT |
		HY_MOBILE_ENABLE_FACE_EXTRA_DETECT |  HY_MOBILE_ENABLE_BODY_KEYPOINTS | HY_MOBILE_DETECT_MODE_VIDEO);

	/**
	 *
	 * @param model_file_name 模型文件名
	 * @param flag 初始化配置
	 * @return 初始化结果，true 成功；false 失败
	 */
	public native boolean createInstance(Context context,String model_file_name, int flag);

	/**
	 * Same as createInstance, but model_file_name is resolved through the given AssetManager.
	 */
	public native boolean createInstanceFromAssetFile(Context context,String model_file_name, int flag,AssetManager assetManager);

	public native void destroyInstance();

	public native int reset();

	public native int setParam(int type, float value);

	public native int addSubModel(String modelPath);
	/**
	 * Asset counterpart of addSubModel, with modelPath resolved through assetManager.
	 */
	public native int addSubModelFromAssetFile(String modelPath,AssetManager assetManager);

	/**
	 *
	 * @return 检测结果HYHumanAction
	 */
	public native HYHumanAction humanActionDetect(byte image[], int image_format, long action_config,
												  int width, int height, int orientation);

}
