/*
 * Serializable holder for one third-party login result, filled field by field and carried to
 * listeners inside ThirdAuthEvent. toString lists all eight fields.
 */
package com.dallevex.commonlib.thirdparty.entity;

import java.io.Serializable;

public class ThirdLoginEntity implements Serializable {
    public String id;           //第三方ID
    public String username;     //第三方username
    public String secret;       //第三方secret
    public String token;        //第三方令牌
    public String avatorUrl;    //第三方头像
    /**
     * Boxed, so it can be null when no birthday was set; toString then prints "null".
     */
    public Long birthDay;       //生日
    public int platform;        //平台
    public int openType;

    @Override
    public String toString() {
        return "ThirdLoginEntity{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", secret='" + secret + '\'' +
                ", token='" + token + '\'' +
                ", avatorUrl='" + avatorUrl + '\'' +
                ", birthDay=" + birthDay +
                ", platform=" + platform +
                ", openType=" + openType +
                '}';
    }

}
