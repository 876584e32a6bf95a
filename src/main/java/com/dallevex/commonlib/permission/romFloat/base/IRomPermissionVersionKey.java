/*
 * System property names used as keys for reading a ROM version string. Extending
 * IRomFloatPermission gives implementers such as BaseRom both the constants and the permission
 * contract.
 */
package com.dallevex.commonlib.permission.romFloat.base;

/**
 * @description rom版本号保存key值
 * 小米：ro.miui.ui.version.name          保存的是 5、6、7
 * 华为：ro.build.version.emui               保存的是 2.0、3、3.1、4.0 4.1 ....
 */
public interface IRomPermissionVersionKey extends IRomFloatPermission {
    String MIUI_VERSION_KEY = "ro.miui.ui.version.name";
    // 华为的key
    String HUAWEI_EMUI_VERSION_KEY = "ro.build.version.emui";
    String VIVO_VERSION_KEY = "ro.vivo.os.version";
}
