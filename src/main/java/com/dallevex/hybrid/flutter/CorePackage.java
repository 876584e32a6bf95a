/*
 * Lists the native module classes that make up the core Flutter bridge package. The list holds
 * classes, not instances.
 */
package com.dallevex.hybrid.flutter;

import android.support.annotation.NonNull;

import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.modules.HYFDartLifeCycleModule;
import com.dallevex.hybrid.flutter.modules.HYFDataCenterModule;
import com.dallevex.hybrid.flutter.modules.HYFExceptionReporter;
import com.dallevex.hybrid.flutter.modules.HYFLogModule;
import com.dallevex.hybrid.flutter.modules.HYFNativeEventCenterModule;
import com.dallevex.hybrid.flutter.modules.HYFPageInvokingModule;

import java.util.ArrayList;
import java.util.List;

public class CorePackage {

    @NonNull
    public static List<Class<? extends BaseFlutterNativeModule>> core() {
        List<Class<? extends BaseFlutterNativeModule>> modules = new ArrayList<>();
        modules.add(HYFDartLifeCycleModule.class);
        modules.add(HYFDataCenterModule.class);
        modules.add(HYFExceptionReporter.class);
        modules.add(HYFLogModule.class);
        modules.add(HYFNativeEventCenterModule.class);
        modules.add(HYFPageInvokingModule.class);
        return modules;
    }

}
