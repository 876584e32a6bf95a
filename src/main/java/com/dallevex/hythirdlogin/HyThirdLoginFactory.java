/*
 * Maps a login type to a fully qualified provider class name and creates that class by reflection,
 * so provider modules only have to be present at run time, not referenced at compile time.
 */
package com.dallevex.hythirdlogin;

public class HyThirdLoginFactory {
    public static HyThirdLogin build(HyThirdLoginType type) {

        String className = null;
        if (type == HyThirdLoginType.GOOGLE) {
            className = "com.dallevex.hythirdloginoverseas.HyThirdLoginGoogle";
        } else if (type == HyThirdLoginType.FACEBOOK) {
            className = "com.dallevex.hythirdloginoverseas.HyThirdLoginFacebook";
        } else if (type == HyThirdLoginType.TWITTER) {
            className = "com.dallevex.hythirdloginoverseas.HyThirdLoginTwitter";
        } else if (type == HyThirdLoginType.LINE) {
            className = "com.dallevex.hythirdloginoverseas.HyThirdLoginLine";
        } else if (type == HyThirdLoginType.INS) {
            className = "com.dallevex.hythirdloginoverseas.HyThirdLoginIns";
        } else if (type == HyThirdLoginType.QQ) {
            className="com.dallevex.hythirdloginhome.HyThirdLoginQQ";
        } else if (type == HyThirdLoginType.WECHAT) {
            className="com.dallevex.hythirdloginhome.HyThirdLoginWeChat";
        }
        else if (type == HyThirdLoginType.WEIBO) {
            className="com.dallevex.hythirdloginhome.HyThirdLoginWeibo";
        }
        // UNKNOW, or a null type, matches no branch and yields null here.
        if (className == null) {
            return null;
        }

        try {
            // Loading or instantiating fails if the class is absent, lacks a public no-arg
            // constructor, or is not a HyThirdLogin; the catch turns each of these into a null
            // result.
            Class<?> cls = Class.forName(className);
            return (HyThirdLogin) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
