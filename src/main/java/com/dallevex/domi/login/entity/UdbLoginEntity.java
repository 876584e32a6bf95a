/*
 * Holds the identity fields, token and optional third-party login data from one successful account
 * login. The login result handler fills it, UserManager saves it as Base64-encoded JSON, and
 * UserManager later writes domiId into it and reads its token back. toString prints every field
 * and writes null when there is no third-party entity.
 */
package com.dallevex.domi.login.entity;

import com.dallevex.commonlib.thirdparty.entity.ThirdLoginEntity;

import java.io.Serializable;

public class UdbLoginEntity implements Serializable {
    public String uId;
    public String hyId;
    public String passport;
    public String cred;
    public String mobileMask;
    public String emailMask;
    public String token;
    public int tokenType;
    public String domiId; //呼呼号

    public ThirdLoginEntity mThirdEntity;

    @Override
    public String toString() {
        return "UdbLoginEntity{" +
                "uId='" + uId + '\'' +
                ", hyId='" + hyId + '\'' +
                ", passport='" + passport + '\'' +
                ", cred='" + cred + '\'' +
                ", mobileMask='" + mobileMask + '\'' +
                ", emailMask='" + emailMask + '\'' +
                ", token='" + token + '\'' +
                ", tokenType=" + tokenType +
                ", domiId='" + domiId + '\'' +
                ", mThirdEntity=" + (mThirdEntity == null ? "null" : mThirdEntity.toString()) +
                '}';
    }
}
