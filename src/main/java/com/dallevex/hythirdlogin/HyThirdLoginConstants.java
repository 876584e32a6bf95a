/*
 * Keys for the parameter map given to HyThirdLogin.init.
 */
package com.dallevex.hythirdlogin;

public class HyThirdLoginConstants {
    public static String ClientId = "clientId";
    public static String Callback = "callback";
    public static String Key = "key";
    public static String Secret = "secret";
}
