/*
 * Routes detection across two backends, a licensed ST tracker and an HYAI tracker, each created on
 * the first addDetectOption call for its SDKType. An add call first makes sure the backend exists,
 * then asks it to configure the function, then records in mDetectConfigMap which backend owns that
 * function; a non-OK result at any step skips the later steps and is returned. Per frame,
 * executeDetectOnPixelData runs each backend that has configured functions and buildDetectResult
 * merges their output into one HYDetectInfo. License paths must be set before the first ST option,
 * because the license is checked only when the ST tracker is created.
 */
package com.dallevex.HYHumanAction.Detection;

import android.content.Context;

import com.dallevex.HYHumanAction.DetectInfo.HYDetectInfo;
import com.dallevex.HYHumanAction.DetectInfo.HYFaceInfo;
import com.dallevex.HYHumanAction.utils.DetectToolLicenseSet;
import com.dallevex.HYHumanAction.utils.HYDetectCommonNative;
import com.dallevex.HYHumanAction.utils.LogUtils;
import com.dallevex.HYHumanAction.utils.STLicenseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HYDetectTools {

    /**
     * Both start null; each is created and initialized once, by the first add call that asks for
     * its SDKType and passes any license check.
     */
    private AbsDetect mSTTracker = null;
    private AbsDetect mHYTracker = null;

    /**
     * One entry per function, so the map names at most one owning backend for each function.
     */
    private HashMap<HYDetectCommonNative.DetectFunction, HYDetectCommonNative.SDKType> mDetectConfigMap = new HashMap<>();
    /**
     * Holds at most one entry per SDKType when filled through setLicensePath, which replaces an
     * older entry of the same type.
     */
    private List<DetectToolLicenseSet> mSDKLicenseSet = new ArrayList<>();

    protected Context mContext;

    public HYDetectTools(Context context) {
        mContext = context;
    }


    /**
     * @param type
     * @param sdkLicensePath 各个sdk的licence路径设置
     */
    public void setLicensePath(HYDetectCommonNative.SDKType type, String sdkLicensePath, boolean isFromAssets) {

        /*
         * 判断传参不为空
         */
        if (sdkLicensePath == null || sdkLicensePath.length() == 0) {
            // A null or empty path is ignored and leaves any earlier entry for this type in place.
            return;
        }

        /*
         * 判断licensePath列表中是否已经存在相同类型的type,需要移除并添加，进行替换
         */
        if (checkLicSetContainsKey(type)) {
            // Removing before adding keeps a single entry per type; the new entry goes to the end
            // of the list.
            removeLicSetWithSDKType(type);
            addLicenseSet(type,sdkLicensePath,isFromAssets);
        } else {
            addLicenseSet(type,sdkLicensePath,isFromAssets);
        }

    }
    /**
     * Enables one function on the chosen backend with no model path: ensure the backend exists,
     * configure the function on it, then record function to type.
     */
    public HYDetectCommonNative.HYResultCode addDetectOption(HYDetectCommonNative.DetectFunction function, HYDetectCommonNative.SDKType type) {

        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

        /*
         * 各个sdk resource初始化
         */
        switch (type) {
            /*
             * sensetime SDK
             */
            case ST_DETECTOR:
                // Only the first ST request checks the license; once mSTTracker exists, later
                // calls go straight to configuration, so license paths set after that point have
                // no effect.
                if (mSTTracker == null) {

                    boolean isAuth = false;
                    // A registered entry supplies the path and the asset flag; an entry with an
                    // empty path leaves isAuth false, so the call returns
                    // HY_SENSETIME_LICENSE_ACTIVE_FAILD.
                    if (checkLicSetContainsKey(type)) {

                        String sensetimeLicensePath = getLicenseSetPath(type).getmSDKLicensePath();
                        boolean isFromAssets = getLicenseSetPath(type).ismIsFromAssets();
                        if (sensetimeLicensePath != null && sensetimeLicensePath.length() > 0) {
                            LogUtils.e("sensetime license path is :" + sensetimeLicensePath);
                            isAuth = STLicenseUtils.checkLicense(mContext, sensetimeLicensePath,isFromAssets);

                        } else {
                            LogUtils.e("sensetime license path is not exist in licenseSet");
                        }
                    } else {
                        // With no entry for this type, the license check runs through the overload
                        // that takes only the context.
                        isAuth = STLicenseUtils.checkLicense(mContext);
                    }

                    // On failure no tracker is created, so the next ST request repeats the license
                    // check.
                    if (!isAuth) {
                        LogUtils.e("sensetime license active faild!!!");
                        result = HYDetectCommonNative.HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD;
                    } else {
                        /*
                         * 创建STTracker 实例
                         */
                        mSTTracker = new STTracker();
                        mSTTracker.init(mContext);
                    }
                }
            break;

            /*
             * huya SDK
             */
            case HYAI_DETECTOR:
                // The HYAI backend needs no license and is created and initialized only once.
                if (mHYTracker == null) {

                    mHYTracker = new HYAITracker();
                    mHYTracker.init(mContext);
                }

                break;

            // Any other SDKType returns HY_SDK_TYPE_NOT_EXIST without configuring or touching the
            // map.
            default:
                result = HYDetectCommonNative.HYResultCode.HY_SDK_TYPE_NOT_EXIST;
                break;

        }

        /*
         * 配置模型或者参数
         */
        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

            // Configuring before recording keeps a function the backend rejects out of
            // mDetectConfigMap.
            result = configDetectorFunction(function, type);
            if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

                /*
                 * mDetectConfigMap中存在相同function,如果对应的type相同，什么也不改变，如果不同先移除，在添加新的type
                 */
                if (mDetectConfigMap.containsKey(function)) {
                    if (mDetectConfigMap.get(function) != type) {
                        result = removeDetectOption(function);

                        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {
                            mDetectConfigMap.put(function, type);
                        }
                    }
                } else {
                    mDetectConfigMap.put(function, type);
                }
            }
        }

        return result;

    }



    /**
     * @param hDetectFunction
     * @param type
     * @param modelPath
     * @return
     */
    public HYDetectCommonNative.HYResultCode addDetectOption(HYDetectCommonNative.DetectFunction hDetectFunction, HYDetectCommonNative.SDKType type, String modelPath) {
        // Follows the same steps as the two-argument overload, but passes modelPath to the
        // backend's updateDetectConfigure.
        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

        /*
         * 各个sdk resource初始化
         */
        switch (type) {
            /*
             * sensetime SDK
             */
            case ST_DETECTOR:
                // Same one-time license check and tracker creation as the overload without a path.
                if (mSTTracker == null) {
                    boolean isAuth = false;
                    if (checkLicSetContainsKey(type)) {

                        String sensetimeLicensePath = getLicenseSetPath(type).getmSDKLicensePath();
                        boolean isFromAssets = getLicenseSetPath(type).ismIsFromAssets();
                        if (sensetimeLicensePath != null && sensetimeLicensePath.length() > 0) {
                            LogUtils.e("sensetime license path is :" + sensetimeLicensePath);
                            isAuth = STLicenseUtils.checkLicense(mContext, sensetimeLicensePath,isFromAssets);

                        } else {
                            LogUtils.e("sensetime license path is not exist in licenseSet");
                        }
                    } else {
                        isAuth = STLicenseUtils.checkLicense(mContext);
                    }

                    if (!isAuth) {
                        LogUtils.e("sensetime license active faild!!!");
                        result = HYDetectCommonNative.HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD;
                    } else {
                        /*
                         * 创建STTracker 实例
                         */
                        mSTTracker = new STTracker();
                        mSTTracker.init(mContext);
                    }
                }

                break;

            /*
             * huya SDK
             */
            case HYAI_DETECTOR:
                if (mHYTracker == null) {

                    mHYTracker = new HYAITracker();
                    mHYTracker.init(mContext);
                }

                break;

            default:
                result = HYDetectCommonNative.HYResultCode.HY_SDK_TYPE_NOT_EXIST;
                break;

        }

        /*
         * 配置模型或者参数
         */
        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

            // Only a successful path-based configuration reaches the map update below.
            result = configDetectorFunction(hDetectFunction, type, modelPath);
            if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

                /*
                 *
                 * mDetectConfigMap中存在相同function,如果对应的type相同，什么也不改变，如果不同先移除，在添加新的type
                 */
                if (mDetectConfigMap.containsKey(hDetectFunction)) {

                    // A different owner is removed before the new type is recorded; a failed
                    // removal is returned and leaves the old owner in the map.
                    if (mDetectConfigMap.get(hDetectFunction) != type) {
                        result = removeDetectOption(hDetectFunction);

                        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {
                            mDetectConfigMap.put(hDetectFunction, type);
                        }
                    }
                } else {
                    mDetectConfigMap.put(hDetectFunction, type);
                }
            }
        }


        return result;
    }


    /**
     * @param hDetectFunction
     * @param type
     * @param modelPath 从asset获取配置文件或者模型
     * @return
     */
    public HYDetectCommonNative.HYResultCode addDetectOptionFromAssets(HYDetectCommonNative.DetectFunction hDetectFunction, HYDetectCommonNative.SDKType type, String modelPath) {
        // Follows the same steps as the path overload, but the backend loads modelPath from the
        // app's assets.
        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

     /*
         * 各个sdk resource初始化
         */
        switch (type) {
            /*
             * sensetime SDK
             */
            case ST_DETECTOR:
                // Same one-time license check and tracker creation as the other add overloads.
                if (mSTTracker == null) {
                    boolean isAuth = false;
                    if (checkLicSetContainsKey(type)) {

                        String sensetimeLicensePath = getLicenseSetPath(type).getmSDKLicensePath();
                        boolean isFromAssets = getLicenseSetPath(type).ismIsFromAssets();
                        if (sensetimeLicensePath != null && sensetimeLicensePath.length() > 0) {
                            LogUtils.e("sensetime license path is :" + sensetimeLicensePath);
                            isAuth = STLicenseUtils.checkLicense(mContext, sensetimeLicensePath,isFromAssets);

                        } else {
                            LogUtils.e("sensetime license path is not exist in licenseSet");
                        }
                    } else {
                        isAuth = STLicenseUtils.checkLicense(mContext);
                    }

                    if (!isAuth) {
                        LogUtils.e("sensetime license active faild!!!");
                        result = HYDetectCommonNative.HYResultCode.HY_SENSETIME_LICENSE_ACTIVE_FAILD;
                    } else {
                        /*
                         * 创建STTracker 实例
                         */
                        mSTTracker = new STTracker();
                        mSTTracker.init(mContext);
                    }
                }

                break;
            /*
             * huya SDK
             */
            case HYAI_DETECTOR:
                if (mHYTracker == null) {

                    mHYTracker = new HYAITracker();
                    mHYTracker.init(mContext);
                }

                break;

            default:
                result = HYDetectCommonNative.HYResultCode.HY_SDK_TYPE_NOT_EXIST;
                break;

        }

        /*
         * 配置模型或者参数
         */
        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

            // The asset-based configuration must return HY_OK before the function is recorded.
            result = configDetectorFunctionFromAssets(hDetectFunction, type, modelPath);
            if (result == HYDetectCommonNative.HYResultCode.HY_OK) {

                /*
                 *
                 * mDetectConfigMap中存在相同function,如果对应的type相同，什么也不改变，如果不同先移除，在添加新的type
                 */
                if (mDetectConfigMap.containsKey(hDetectFunction)) {

                    if (mDetectConfigMap.get(hDetectFunction) != type) {
                        result = removeDetectOption(hDetectFunction);

                        if (result == HYDetectCommonNative.HYResultCode.HY_OK) {
                            mDetectConfigMap.put(hDetectFunction, type);
                        }
                    }
                } else {
                    mDetectConfigMap.put(hDetectFunction, type);
                }
            }
        }

        return result;
    }




    /**
     * Asks the owning backend to drop the function, and removes the map entry only when the
     * backend reports HY_OK.
     */
    public HYDetectCommonNative.HYResultCode removeDetectOption(HYDetectCommonNative.DetectFunction function) {

        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;
        if (mDetectConfigMap.containsKey(function)) {
            HYDetectCommonNative.SDKType type = mDetectConfigMap.get(function);

            switch (type) {
                case ST_DETECTOR:
                    // If the owning tracker is null, result stays HY_OK and only the map entry is
                    // removed.
                    if (mSTTracker != null) {
                        result = mSTTracker.removeSubModelAndConfigFunc(function);
                    }
                    break;
                case HYAI_DETECTOR:
                    if (mHYTracker != null) {
                        result = mHYTracker.removeSubModelAndConfigFunc(function);
                    }
                    break;
                default:
                    result = HYDetectCommonNative.HYResultCode.HY_SDK_TYPE_NOT_EXIST;
                    break;
            }
            /*
             * 如果删除该选项成功，在mDetectConfigMap中移除该选项
             */
            if (result == HYDetectCommonNative.HYResultCode.HY_OK) {
                mDetectConfigMap.remove(function);
            }
        } else {
            // A function that was never added returns HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC
            // and changes nothing.
            result = HYDetectCommonNative.HYResultCode.HY_CURRENT_MAP_OPTION_NOT_EXIST_THIS_FUNC;
        }

        return result;

    }






    /*
     * 算法处理接口
     */
    public HYDetectInfo executeDetectOnPixelData(byte[] imageData, int imageWidth, int imageHeight, int imageStride, HYDetectCommonNative.DataFormatType format) {

        /*
         *  调用算法处理接口
         */
        if (mHYTracker != null && mHYTracker.mDetectConfigIdentity > 0) {

            // HYAI runs before ST, each only when its identity is above zero; the elapsed
            // wall-clock milliseconds go to the debug log.
            long startTimes = System.currentTimeMillis();
            mHYTracker.processDetect(imageData, imageWidth, imageHeight, imageStride, format);

            long endTimes = System.currentTimeMillis();
            LogUtils.d("HYDetect 耗时：%d ms", (endTimes - startTimes));
        }

        // ST receives the same buffer, size, stride and format, so both backends read the same
        // frame.
        if (mSTTracker != null && mSTTracker.mDetectConfigIdentity > 0) {

            long startTimes = System.currentTimeMillis();
            mSTTracker.processDetect(imageData, imageWidth, imageHeight, imageStride, format);

            long endTimes = System.currentTimeMillis();
            LogUtils.d("STDetect 耗时：%d ms", (endTimes - startTimes));
        }

        // buildDetectResult reads ST before HYAI into one object, so if both write the same field,
        // HYAI's write comes last.
        HYDetectInfo detectInfo = buildDetectResult();

        return detectInfo;
    }

    /**
     * Runs face-map only on the HYAI backend, and returns null otherwise. Example: identity 65
     * gives 65 >> 6 = 1, and 1 & 1 = 1, so it runs; identity 63 gives 0, so the result is null.
     */
    public HYDetectInfo executeFaceMapWithFaceData(HYFaceInfo[] detectfaceInfos, int faceCount, int faceMapResolution) {

        if (mHYTracker != null && ((mHYTracker.mDetectConfigIdentity >> 6) & 1) == 1) {

            return mHYTracker.executeFaceMapDetectWithFaceData(detectfaceInfos, faceCount, faceMapResolution);
        }
        return null;
    }

    /**
     * Resets HYAI then ST; mDetectConfigMap and the license entries are left as they are.
     */
    public void resetDetectTools() {

        if (mHYTracker != null) {
            mHYTracker.resetDetect();
        }

        if (mSTTracker != null) {
            mSTTracker.resetDetect();
        }
    }

    /**
     * Releases HYAI then ST; the map and license entries are not cleared here.
     */
    public void destroyDetectTools() {

        if (mHYTracker != null) {
            mHYTracker.releaseDetect();
        }

        if (mSTTracker != null) {
            mSTTracker.releaseDetect();
        }
    }


    /**
     * @param enable 是否 打印日志信息
     */
    public void setEnableLogs(boolean enable) {
        // LogUtils is called statically, so this switch applies to all logging through LogUtils,
        // not just this instance.
        LogUtils.setIsLoggable(enable);
    }

    /**
     * Logs each function and its owning type at debug level, in HashMap iteration order, which is
     * unspecified.
     */
    public void printCurrentDetectorOption() {

        Iterator iter = mDetectConfigMap.keySet().iterator();
        while (iter.hasNext()) {
            HYDetectCommonNative.DetectFunction function = (HYDetectCommonNative.DetectFunction) (iter.next());
            HYDetectCommonNative.SDKType type = mDetectConfigMap.get(function);

            LogUtils.d("printCurrentDetector Option:" + function.toString(), new Object());

            LogUtils.d("printCurrentDetector SdkType:" + type.toString(), new Object());


        }

        LogUtils.d("==========================================", new Object());
    }



    /**
     * Sends path-based configuration to the backend for type; a null tracker leaves HY_OK with
     * nothing configured.
     */
    private HYDetectCommonNative.HYResultCode configDetectorFunction(HYDetectCommonNative.DetectFunction function, HYDetectCommonNative.SDKType type, String modelPath) {

        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

        switch (type) {

            case ST_DETECTOR:
                if (mSTTracker != null) {
                    result = mSTTracker.updateDetectConfigure(function, modelPath);
                }

                break;

            case HYAI_DETECTOR:
                if (mHYTracker != null) {
                    result = mHYTracker.updateDetectConfigure(function, modelPath);
                }
                break;

            // Unknown types are only logged and HY_OK is returned; the add methods never get here
            // with one, because their own switch already returned HY_SDK_TYPE_NOT_EXIST.
            default:
                LogUtils.e("cconfigDetectorFunction with path 当前SDK列表中没有该选项 " + type);
                break;
        }
        return result;
    }




    /**
     * @param function
     * @param type
     * @param modelPath 从asset获取配置文件或者模型
     * @return
     */
    private HYDetectCommonNative.HYResultCode configDetectorFunctionFromAssets(HYDetectCommonNative.DetectFunction function, HYDetectCommonNative.SDKType type, String modelPath) {

        // As with the path variant, a null tracker or an unknown type yields HY_OK without
        // configuring anything.
        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

        switch (type) {

            case ST_DETECTOR:
                if (mSTTracker != null) {
                    result = mSTTracker.updateDetectConfigureFromAssetFile(function, modelPath);
                }

                break;

            case HYAI_DETECTOR:
                if (mHYTracker != null) {
                    result = mHYTracker.updateDetectConfigureFromAssetFile(function, modelPath);
                }
                break;

            default:
                LogUtils.e("configDetectorFunctionFromAssets 当前SDK列表中没有该选项 " + type);
                break;
        }
        return result;
    }

    /**
     * Configures the function with the backend's defaults; the null-tracker and unknown-type cases
     * return HY_OK as in the path variant.
     */
    private HYDetectCommonNative.HYResultCode configDetectorFunction(HYDetectCommonNative.DetectFunction function, HYDetectCommonNative.SDKType type) {

        HYDetectCommonNative.HYResultCode result = HYDetectCommonNative.HYResultCode.HY_OK;

        switch (type) {

            case ST_DETECTOR:
                if (mSTTracker != null) {
                    result = mSTTracker.updateDetectConfigure(function);
                }

                break;

            case HYAI_DETECTOR:
                if (mHYTracker != null) {
                    result = mHYTracker.updateDetectConfigure(function);
                }
                break;

            default:
                LogUtils.e("configDetectorFunction 当前SDK列表中没有该选项 " + type);
                break;
        }
        return result;
    }

    /**
     * Returns null when neither tracker exists; otherwise it returns a fresh object, left empty if
     * neither identity is above zero.
     */
    private HYDetectInfo buildDetectResult() {

        if (mHYTracker == null && mSTTracker == null) {
            return null;
        }

        HYDetectInfo detectInfo = new HYDetectInfo();

        if(mSTTracker != null && mSTTracker.mDetectConfigIdentity > 0) {
            mSTTracker.getDetectInfo(detectInfo);
        }

        if(mHYTracker != null && mHYTracker.mDetectConfigIdentity > 0) {
            mHYTracker.getDetectInfo(detectInfo);
        }

        return detectInfo;
    }

    /**
     * Linear scan by SDKType; an empty list gives false.
     */
    private boolean checkLicSetContainsKey(HYDetectCommonNative.SDKType type) {
        if (mSDKLicenseSet != null && mSDKLicenseSet.size() > 0) {
            for (int i = 0; i < mSDKLicenseSet.size(); i++) {
                DetectToolLicenseSet set = mSDKLicenseSet.get(i);
                if (set.getmSDKType() == type) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }

    }



    /**
     * Removes only the first matching entry and returns at once, so the loop never continues past
     * a shifted index.
     */
    private void removeLicSetWithSDKType(HYDetectCommonNative.SDKType type) {
        if (mSDKLicenseSet != null && mSDKLicenseSet.size() > 0) {
            for (int i = 0; i < mSDKLicenseSet.size(); i++) {
                DetectToolLicenseSet set = mSDKLicenseSet.get(i);
                if (set.getmSDKType() == type) {
                    mSDKLicenseSet.remove(i);
                    return;
                }
            }
        }

    }



    /**
     * Appends without checking for duplicates; setLicensePath removes any older entry of the same
     * type first.
     */
    private void addLicenseSet(HYDetectCommonNative.SDKType type, String licensePath, boolean isFromAssets) {
        DetectToolLicenseSet licenseSet = new DetectToolLicenseSet(type,licensePath,isFromAssets);
        mSDKLicenseSet.add(licenseSet);
    }

    /**
     * Returns the first entry of this type, or null; the add methods call it only after
     * checkLicSetContainsKey returned true, so no null is dereferenced there.
     */
    private DetectToolLicenseSet getLicenseSetPath(HYDetectCommonNative.SDKType type) {
        for (int i = 0; i < mSDKLicenseSet.size(); i++) {
            DetectToolLicenseSet set = mSDKLicenseSet.get(i);
            if (set.getmSDKType() == type){
                return set;
            }
        }
        return null;
    }

}
