/*
 * Picks a ROM-specific floating window permission strategy from the ROM type stored in preferences
 * and hands checks and requests to it. When no type is stored yet, both entry points schedule
 * detection through DomiLoaderManager and give up for that call: the check reports false and the
 * request does nothing. Detection writes the type, and for some ROMs a version code, which later
 * calls read back. The chosen strategy is cached in a volatile field shared by both entry points.
 */
package com.dallevex.commonlib.permission.romFloat.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dallevex.commonlib.manager.file.DomiLoaderManager;
import com.dallevex.commonlib.permission.romFloat.CommonRom;
import com.dallevex.commonlib.permission.romFloat.HuaWeiRom;
import com.dallevex.commonlib.permission.romFloat.MeiZuRom;
import com.dallevex.commonlib.permission.romFloat.MiUIRom;
import com.dallevex.commonlib.permission.romFloat.OppoRom;
import com.dallevex.commonlib.permission.romFloat.QiKuRom;
import com.dallevex.commonlib.permission.romFloat.VivoRom;
import com.dallevex.commonlib.permission.romFloat.base.FloatExtraInfoBean;
import com.dallevex.commonlib.permission.romFloat.base.IRomPermissionVersionKey;
import com.dallevex.commonlib.utils.RomUtil;

public class RomManager implements IRomManager {

    private static final Object sRomLock = new Object();
    private static volatile RomManager mInstance = null;
    /**
     * Strategy chosen by an earlier call; once set, getRomFactory returns it instead of building a
     * new one.
     */
    private volatile IRomPermissionVersionKey mIRomFloatPermission;

    private RomManager() {
    }

    public static RomManager getInstance() {
        if (mInstance == null) {
            synchronized (RomManager.class) {
                if (mInstance == null) {
                    mInstance = new RomManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Maps a stored ROM type to a strategy; romType must be non-null, because a switch on a null
     * String throws NullPointerException. It does not store its result itself; the callers assign
     * it to mIRomFloatPermission, and from then on this method returns that cached object whatever
     * type is passed.
     */
    private IRomPermissionVersionKey getRomFactory(String romType) {
        if (mIRomFloatPermission == null) {
            synchronized (sRomLock) {
                if (mIRomFloatPermission == null) {
                    switch (romType) {
                        case "flyme":
                            //魅族
                            return new MeiZuRom();
                        case "huawei":
                            //华为
                            return new HuaWeiRom();
                        case "oppo":
                            //oppo
                            return new OppoRom();
                        // Below API 23 (M), xiaomi, qiku and vivo get their own strategies; from
                        // API 23 on they share CommonRom. For example, "xiaomi" gives MiUIRom on
                        // API 21 but CommonRom on API 23, as "other" does on any level.
                        default:
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                switch (romType) {
                                    case "xiaomi":
                                        //小米
                                        return new MiUIRom();
                                    case "qiku":
                                        return new QiKuRom();
                                    case "vivo":
                                        return new VivoRom();
                                    default:
                                        return new CommonRom();
                                }
                            } else {
                                return new CommonRom();
                            }
                    }
                }
            }
        }
        return mIRomFloatPermission;
    }

    @Override
    public boolean checkFloatPermission(Context context) {
        String romType = RomPreferenceManager.getMobileRomType();
        // TextUtils.isEmpty treats null, the preference default, as empty, so a first run with
        // nothing recorded lands here.
        if (TextUtils.isEmpty(romType)) {
            checkAndRecordRomInfo();
            return false;
        }
        mIRomFloatPermission = getRomFactory(romType);
        return mIRomFloatPermission.checkFloatPermission(context);
    }

    @Override
    public void applyFloatPermission(Activity activity, int requestCode, boolean forceSetting,
                                     FloatExtraInfoBean floatExtraInfoBean) {
        String romType = RomPreferenceManager.getMobileRomType();
        if (TextUtils.isEmpty(romType)) {
            checkAndRecordRomInfo();
            return;
        }
        mIRomFloatPermission = getRomFactory(romType);
        mIRomFloatPermission.applyFloatPermission(activity, requestCode, forceSetting, floatExtraInfoBean);
    }

    @Override
    public void checkAndRecordRomInfo() {
        DomiLoaderManager.getInstance().execute(new CheckAndRecordRomInfoRunnable());
    }

    private class CheckAndRecordRomInfoRunnable implements Runnable {

        @Override
        public void run() {
            // Detection is skipped only when both type and version code are stored; the flyme,
            // oppo, qiku, vivo and other branches store no version code, so on those ROMs each run
            // detects again and rewrites the type.
            String romType = RomPreferenceManager.getMobileRomType();
            String romVersionCode = RomPreferenceManager.getMobileRomVersionCode();
            if (!TextUtils.isEmpty(romType) && !TextUtils.isEmpty(romVersionCode)) {
                return;
            }

            // The first matching check wins, and Meizu, Huawei and Oppo are tested before the API
            // level, in the same order as the cases in getRomFactory.
            if (RomUtil.checkIsMeizuRom()) {
                RomPreferenceManager.setMobileRomType("flyme");
                return;
            }

            if (RomUtil.checkIsHuaweiRom()) {
                RomPreferenceManager.setMobileRomType("huawei");
                RomPreferenceManager.setMobileRomVersionCode(RomUtil.getEmuiVersion());
                return;
            }

            if (RomUtil.checkIsOppoRom()) {
                RomPreferenceManager.setMobileRomType("oppo");
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (RomUtil.checkIsMiUiRom()) {
                    RomPreferenceManager.setMobileRomType("xiaomi");
                    RomPreferenceManager.setMobileRomVersionCode(String.valueOf(RomUtil.getMiuiVersion()));
                } else if (RomUtil.checkIs360Rom()) {
                    RomPreferenceManager.setMobileRomType("qiku");
                } else if (RomUtil.checkIsVivoRom()) {
                    RomPreferenceManager.setMobileRomType("vivo");
                } else {
                    RomPreferenceManager.setMobileRomType("other");
                }
            } else {
                // From API 23 on, every ROM not matched above is stored as "other", which
                // getRomFactory maps to CommonRom.
                RomPreferenceManager.setMobileRomType("other");
            }
        }
    }

}
