package com.dallevex.mint.filter.api.beatuty.bean;

/**
 * Face shaping and colour parameters of the normal (non-HD) beauty mode. All values start at 0,
 * which leaves the picture as it is; the colour values apply only with enableColorEffect.
 */
public class BeautyNewConfig {
    public float boneRadius;
    public float boneRang;
    public float boneStrength;
    public float chinRadius;
    public float chinRang;
    public float chinStrength;
    public float eyeLength;
    public float eyeRadius;
    public float faceRadius;
    public float faceRang;
    public float faceStrength;
    public float leftBone;
    public float leftChin;
    public float leftFace;
    public float nose;
    public float rightBone;
    public float rightChin;
    public float rightFace;
    public float middlechinRang;
    public float middlechinStrength;
    public float middlechinRadius;

    public boolean enableColorEffect;
    public float contrast;
    public float hue;
    public float saturation;
    public float balance;
    public float temperature;
}
