/*
 * Carries what SDK initialisation needs. The Builder constructor requires the user id and token,
 * while encoder type, decode type and local mixing are optional with defaults. build() copies the
 * Builder's current values into an object that has no setters.
 */
package com.dallevex.live.multilink.module.bean;

/**
 * @description: MultiLink 初始化SDK所需参数
 */
public class MultiLinkInitParam {

    private  long uid;
    private  String token;
    private int encoderType;
    private int decodeType;
    private boolean useLocalMix;

    private MultiLinkInitParam(long uid, String token,int encoderType,int decodeType,boolean useLocalMix) {
        this.uid = uid;
        this.token = token;
        this.encoderType = encoderType;
        this.decodeType = decodeType;
        this.useLocalMix = useLocalMix;
    }

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }


    public int getEncoderType() {
        return encoderType;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public boolean isUseLocalMix() {
        return useLocalMix;
    }

    public static final class Builder{

        private  long uid;
        private  String token;
        /**
         * HARD and SOFT come from EncodeType and DecodeType; the setters accept any other int as
         * is.
         */
        private int encoderType = EncodeType.HARD;
        private int decodeType = DecodeType.SOFT;
        /**
         * Left at the Java default of false unless setUseLocalMix is called.
         */
        private boolean useLocalMix;

        public Builder(long uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        public Builder setEncoderType(int encoderType) {
            this.encoderType = encoderType;
            return this;
        }

        public Builder setDecodeType(int decodeType) {
            this.decodeType = decodeType;
            return this;
        }

        public Builder setUseLocalMix(boolean useLocalMix) {
            this.useLocalMix = useLocalMix;
            return this;
        }

        /**
         * Can be called repeatedly; each result is a separate object reflecting the values set so
         * far.
         */
        public MultiLinkInitParam build(){
            return new MultiLinkInitParam(uid, token,encoderType,decodeType,useLocalMix);
        }
    }
}
