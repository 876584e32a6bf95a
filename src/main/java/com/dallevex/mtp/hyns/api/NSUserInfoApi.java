/*
 * Declares how the long link is told to log in as another user. NSUserInfo carries the uid, token
 * and token type, and it can be built only through its Builder.
 */
package com.dallevex.mtp.hyns.api;

/**
 * The user the long link logs in as.
 */
public interface NSUserInfoApi {

    /** Logs the long link in again as this user. */
    void updateUserInfo(NSUserInfo userInfo);

    /**
     * Has a private constructor and final fields, so its values are fixed once build returns.
     */
    class NSUserInfo {
        private final long mUid;
        private final String mToken;
        private final int mTokenType;

        private NSUserInfo(Builder builder) {
            mUid = builder.mUid;
            mToken = builder.mToken;
            mTokenType = builder.mTokenType;
        }

        public long getUid() {
            return mUid;
        }

        public String getToken() {
            return mToken;
        }

        public int getTokenType() {
            return mTokenType;
        }

        public static class Builder {
            private long mUid;
            /**
             * Never null: it starts as "" and setToken maps null to "". uid and token type default
             * to 0.
             */
            private String mToken = "";
            private int mTokenType;

            public Builder setUid(long uid) {
                mUid = uid;
                return this;
            }

            public Builder setToken(String token) {
                mToken = token == null ? "" : token;
                return this;
            }

            public Builder setTokenType(int tokenType) {
                mTokenType = tokenType;
                return this;
            }

            /**
             * Each call copies the builder's current values into a new instance, so the builder
             * can be changed and reused afterwards.
             */
            public NSUserInfo build() {
                return new NSUserInfo(this);
            }
        }
    }
}
