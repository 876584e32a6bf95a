/*
 * Native side of a Flutter module that opens the terms or privacy web page and returns a version
 * label. Each method replies through the FlutterResult it is given.
 */
package com.dallevex.domi.hyflutter;

import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.VersionUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.hybrid.flutter.core.BaseFlutterNativeModule;
import com.dallevex.hybrid.flutter.core.FlutterMethod;
import com.dallevex.hybrid.flutter.core.FlutterResult;

public  class HYFSendMessageModule extends BaseFlutterNativeModule {
    private static String TAG = "HYFSendMessageModule";

    /**
     * Flutter sends the type as an int, which is matched against each constant's ordinal, so
     * reordering these constants changes which page an int opens; for example, 1 selects
     * PRIVACY_POLICY.
     */
    enum  TYPE{
        USER_TERM,
        PRIVACY_POLICY,
        FEED_BACK
    }


    @FlutterMethod
    public void onAboutItemClicked(int type, FlutterResult result){
        KLog.info(TAG,"onAboutItemClicked %d",type);
        if(type == TYPE.USER_TERM.ordinal()){
            JumpManager.gotoWebViewActivity(getCurrentActivity(), AppConfig.userTermUrl.value, ResourceUtils.getString(R.string.term));
        }else if(type == TYPE.PRIVACY_POLICY.ordinal()){
            JumpManager.gotoWebViewActivity(getCurrentActivity(), AppConfig.privacyPolicyUrl.value, ResourceUtils.getString(R.string.privacy_policy));
        }
        // Every type, including FEED_BACK or an unknown int, gets the same success reply, whether
        // or not a page was opened.
        result.success("Success");
    }

    @FlutterMethod
    public void getVersion(FlutterResult result){
        // Joins the version name and code with an underscore, so name 1.2.0 and code 45 give
        // "1.2.0_45".
        String vesionName = VersionUtil.getLocalName(DomiApplication.getContext()) + "_" + VersionUtil.getVersionCode(DomiApplication.getContext());
        if (vesionName.isEmpty()) {
            return;
        }
        // The reply is the localized version label, a colon, then that combined string.
        String vesionMsg = ResourceUtils.getString(R.string.version) + ":" + vesionName;
        KLog.info(TAG,"domi flutter vesionMsg :" + vesionMsg);
        result.success(vesionMsg);
    }

    @Override
    protected String getName() {
        return "DomiNativeModule";
    }
}
