// Stand-in for the UDB sign-in SDK's ThirdLoginOption: the third-party account id and OAuth details sent with a third-party login.
package com.huyaudbunify.bean;

public class ThirdLoginOption {
    private String partnerUid;
    private String oauthType;
    private String tokenSecret;

    public String getPartnerUid() {
        return partnerUid;
    }

    public void setPartnerUid(String partnerUid) {
        this.partnerUid = partnerUid;
    }

    public void setOauthType(String oauthType) {
        this.oauthType = oauthType;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
