/*
 * Holds the OAuth settings for one login flow; they are created through Builder and passed between
 * components as a Parcelable. Building from a Builder computes authorizeUrl once from the other
 * four fields. The Parcel constructor reads that URL back instead of rebuilding it, so
 * writeToParcel and the Parcel constructor must keep the same five-string order. getRequestCode
 * always returns DEFAULT_REQUEST_CODE, which InstagramClient compares against directly.
 */
package com.dallevex.domi.thirdparty.instagram;

import android.os.Parcel;
import android.os.Parcelable;

public class InstagramAuthConfig implements Parcelable {

    static final int DEFAULT_REQUEST_CODE = 111;

    final String clientId;
    final String scope;
    final String state;
    final String redirectUri;
    final String authorizeUrl;

    private InstagramAuthConfig(Builder builder) {
        this.clientId = builder.clientId;
        this.scope = builder.scope;
        this.state = builder.state;
        this.redirectUri = builder.redirectUri;
        // buildAuthUrl reads the fields assigned above, so it must stay after them.
        this.authorizeUrl = buildAuthUrl();
    }

    protected InstagramAuthConfig(Parcel in) {
        clientId = in.readString();
        scope = in.readString();
        state = in.readString();
        redirectUri = in.readString();
        authorizeUrl = in.readString();
    }

    private String buildAuthUrl() {
        StringBuilder sb = new StringBuilder();

        sb.append("https://api.instagram.com/oauth/authorize/").append("?");
        //client id
        String finalUrl = appendQueryParameter(null, "client_id",
                                               clientId);
        //scope
        if (scope != null) {
            finalUrl = appendQueryParameter(finalUrl, "scope",
                                            scope);
        }

        //state
        if (state != null) {
            finalUrl = appendQueryParameter(finalUrl, "state",
                                            state);
        }

        //redirect uri
        if (redirectUri != null) {
            finalUrl = appendQueryParameter(finalUrl, "redirect_uri",
                                            redirectUri);
        }

        //response_type
        finalUrl = appendQueryParameter(finalUrl, "response_type",
                                        "code");
        return sb.append(finalUrl).toString();
    }

    private String appendQueryParameter(String url, String param, String value) {
        // The first parameter gets no leading '&', because the '?' is already in the
        // StringBuilder.
        if (url == null || url.length() == 0) {
            return param + "=" + value;
        }
        return url + "&" + param + "=" + value;
    }

    public static class Builder {

        private String clientId;
        private String scope;
        private String state;
        private String redirectUri;


        /**
         * clientId is the one setting required up front; the other fields stay null unless their
         * setters are called.
         */
        public Builder(String clientId) {
            this.clientId = clientId;
        }


        /**
         * Null or no scopes fall back to "basic". Otherwise the values are joined with '+', for
         * example (BASIC, LIKE) gives "basic+likes". Never calling this leaves scope null, and the
         * parameter is left out of the URL.
         */
        public Builder scope(@InstagramClient.Scope String... scopes) {
            if(scopes == null || scopes.length == 0) {
                scope = InstagramClient.Scope.BASIC;
            }else {
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0; i < scopes.length; i ++) {
                    stringBuilder.append(scopes[i]);
                    if(i != scopes.length - 1) {
                        stringBuilder.append("+");
                    }
                }
                scope = stringBuilder.toString();
            }

            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }


        public Builder redirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public InstagramAuthConfig build() {
            return new InstagramAuthConfig(this);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(clientId);
        dest.writeString(scope);
        dest.writeString(state);
        dest.writeString(redirectUri);
        dest.writeString(authorizeUrl);
    }

    /**
     * The same fixed value is returned for every config, so two concurrent flows cannot be told
     * apart by request code.
     */
    public int getRequestCode() {
        return DEFAULT_REQUEST_CODE;
    }

    public static final Creator<InstagramAuthConfig> CREATOR = new Creator<InstagramAuthConfig>() {
        @Override
        public InstagramAuthConfig createFromParcel(Parcel in) {
            return new InstagramAuthConfig(in);
        }

        @Override
        public InstagramAuthConfig[] newArray(int size) {
            return new InstagramAuthConfig[size];
        }
    };
}
