/*
 * Sets up the hybrid Flutter SDK for the application. init builds a config, giving the builder one
 * callback object per concern, and passes the result to setup along with the application. The
 * module registry links native code to Flutter by listing HYFSendMessageModule, so its annotated
 * methods can be reached from Dart. The exception, log, SDK-event, request, event and plugin
 * callbacks have empty bodies, so nothing the SDK hands them is acted on. After setup, init also
 * installs a rendering cover creator for Flutter views.
 */
package com.dallevex.domi.hyflutter;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.hybrid.flutter.HYFlutter;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.IFlutterEventRegistry;
import com.dallevex.hybrid.flutter.core.IFlutterModuleRegistry;
import com.dallevex.hybrid.flutter.dev.StackFrame;
import com.dallevex.hybrid.flutter.event.BaseFlutterEvent;
import com.dallevex.hybrid.flutter.oak.ExceptionHandler;
import com.dallevex.hybrid.flutter.oak.JceRequestHandler;
import com.dallevex.hybrid.flutter.oak.JceResponseHandler;
import com.dallevex.hybrid.flutter.oak.LogHandler;
import com.dallevex.hybrid.flutter.oak.OAKFlutterConfig;
import com.dallevex.hybrid.flutter.oak.OAKFlutterSDK;
import com.dallevex.hybrid.flutter.oak.SDKEventHandler;
import com.dallevex.hybrid.flutter.plugins.IFlutterPluginRegistry;
import com.dallevex.hybrid.flutter.ui.HYFlutterView;

import io.flutter.plugin.common.PluginRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HyFlutter {
    private static final String TAG = "HyFlutter";
    /**
     * Takes the Application because both the config builder and setup are given it.
     */
    public static void init(Application application){
        OAKFlutterSDK.setup(application,
                OAKFlutterConfig.newBuilder(application)
                        .setExceptionHandler(new ExceptionHandler() {
                            @Override
                            public void exception(String error, StackFrame[] stackFrames) {

                            }
                        })
                        .setLogHandler(new LogHandler() {
                            @Override
                            public void log(int level, String msg) {

                            }
                        })
                        .setSDKEventHandler(new SDKEventHandler() {
                            @Override
                            public void event(String type, Map<String, Object> data) {

                            }
                        })
                        .setJceRequestHandler(new JceRequestHandler() {
                            @Override
                            public void request(Map<String, Object> jce, int cmd, JceResponseHandler responseHandler) {

                            }
                        })
                        .setFlutterModuleRegistry(new IFlutterModuleRegistry() {
                            @Override
                            @Nullable
                            public List<Class<? extends BaseFlutterNativeModule>> modules() {
                                // Further BaseFlutterNativeModule subclasses go in this list to be
                                // registered alongside this one.
                                return Arrays.<Class<? extends BaseFlutterNativeModule>>asList(HYFSendMessageModule.class);
                            }
                        })
                        .setFlutterEventRegistry(new IFlutterEventRegistry() {
                            @Override
                            public void receiveEvent(String s, Object o) {

                            }

                            @Nullable
                            @Override
                            public List<Class<? extends BaseFlutterEvent>> events() {
                                // Returns null, which the @Nullable annotation allows, so no event
                                // classes are supplied.
                                return null;
                            }
                        })
                        .setFlutterPluginRegistry(new IFlutterPluginRegistry() {
                            @Override
                            public void registerWith(PluginRegistry registrar) {

                            }
                        })
                        .build());

        // Set after setup and outside the config builder, and applies to HYFlutterView rendering.
        HYFlutter.setRenderingProgressCoverCreator(new HYFlutterView.RenderingProgressCoverCreator() {
            @Override
            public View createRenderingProgressCover(Context context) {
                // Returning null supplies no cover view while a Flutter view renders.
                return null;
            }
        });

    }


}
