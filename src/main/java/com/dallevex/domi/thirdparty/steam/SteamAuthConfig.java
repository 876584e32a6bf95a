/*
 * Builds and carries the settings for a Steam OpenID 2.0 sign-in. The Builder collects a client
 * id, scopes and a realm domain. The private constructor derives the return_to URI and the full
 * login URL from the realm once, so both stay fixed for the object's lifetime. The class is
 * Parcelable so SteamClient can pass it in an Intent to SteamAuthActivity, which loads
 * authorizeUrl.
 */
package com.dallevex.domi.thirdparty.steam;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * steam 登录配置
 */

public class SteamAuthConfig implements Parcelable {
    final String clientId;
    final String scope;
    //openid.realm
    final String realm;
    //openid.return_to
    final String redirectUri;
    // 最后要请求的url
    final String authorizeUrl;

    static final String AUTH_BASE_URL = "https://steamcommunity.com/openid/login";
    static final int DEFAULT_REQUEST_CODE = 111;

    private SteamAuthConfig(Builder builder) {
        this.clientId = builder.clientId;
        this.scope = builder.scope;
        this.realm = builder.realm;
        this.redirectUri = "https://" + realm + "/signin/";
        // Must run after realm and redirectUri are assigned, because buildAuthUrl reads both.
        this.authorizeUrl = buildAuthUrl();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the strings.
     */
    protected SteamAuthConfig(Parcel in) {
        clientId = in.readString();
        scope = in.readString();
        realm = in.readString();
        redirectUri = in.readString();
        authorizeUrl = in.readString();
    }

    private String buildAuthUrl() {

        String query = null;
        query = appendQueryParameter(query, "openid.claimed_id", "http://specs.openid.net/auth/2.0/identifier_select");
        query = appendQueryParameter(query, "openid.identity", "http://specs.openid.net/auth/2.0/identifier_select");
        query = appendQueryParameter(query, "openid.mode", "checkid_setup");
        query = appendQueryParameter(query, "openid.ns", "http://specs.openid.net/auth/2.0");
        query = appendQueryParameter(query, "openid.realm", "https://" + this.realm);
        query = appendQueryParameter(query, "openid.return_to", redirectUri);
        return AUTH_BASE_URL + "?" + query;
    }

    private String appendQueryParameter(String query, String key, String value) {
        // A null or empty query starts the string without a leading "&".
        if (null == query || query.length() == 0) {
            query = key + "=" + value;
        } else {
            query = query + "&" + key + "=" + value;
        }
        return query;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(scope);
        dest.writeString(realm);
        dest.writeString(redirectUri);
        dest.writeString(authorizeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SteamAuthConfig> CREATOR = new Creator<SteamAuthConfig>() {
        @Override
        public SteamAuthConfig createFromParcel(Parcel in) {
            return new SteamAuthConfig(in);
        }

        @Override
        public SteamAuthConfig[] newArray(int size) {
            return new SteamAuthConfig[size];
        }
    };

    /**
     * Gets the request code that is sent back when on activity result.
     */
    public int getRequestCode() {
        // Always the same constant; SteamClient uses it both to launch the sign-in and to
        // recognise its result.
        return DEFAULT_REQUEST_CODE;
    }

    public static class Builder {
        private String clientId;
        private String scope;
        private String realm;


        public Builder(String clientId) {
            this.clientId = clientId;
        }

        /**
         * @param scopes auth scopes, joined with "+"; "basic" when none are given
         */
        public Builder scope(String... scopes) {
            if (null == scopes || scopes.length == 0) {
                this.scope = "basic";
            } else {
                StringBuilder sb = new StringBuilder();
                // Adds "+" only between items, so ("a", "b") becomes "a+b" with no trailing
                // separator.
                for (int i = 0; i < scopes.length; i++) {
                    sb.append(scopes[i]);
                    if (i != scopes.length - 1) {
                        sb.append("+");
                    }
                }
                this.scope = sb.toString();
            }
            return this;
        }

        /**
         * @param realm the domain used as openid.realm and as the host of the redirect uri
         */
        public Builder realm(String realm) {
            this.realm = realm;
            return this;
        }

        public SteamAuthConfig build() {
            return new SteamAuthConfig(this);
        }
    }

}
