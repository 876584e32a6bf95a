/*
 * Parcelable wrapper around one token string. writeToParcel and the Parcel constructor write and
 * read that single string in the same order. CREATOR is what Parcel uses to rebuild the object
 * from the result intent.
 */
package com.dallevex.domi.thirdparty.instagram;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The token an Instagram sign-in ends with, carried back from InstagramAuthActivity in the result
 * intent under InstagramAuthHandler.AUTH_DATA.
 */
public class AccessToken implements Parcelable {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    protected AccessToken(Parcel in) {
        accessToken = in.readString();
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags.
        return 0;
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
