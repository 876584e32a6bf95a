/*
 * Defines integer effect levels for the engine's effect categories and maps an effect package to a
 * single level. getHBKEffectLevel asks BKRenderWrapper to resolve the package's effect codes. It
 * keeps the lowest level among makeup (40), custom collection (140) and 3D face (110) codes, and
 * returns 1000 when none of these codes appear.
 */
package com.dallevex.mint.filter.beauty;

import com.dallevex.beautykit.BKRenderWrapper;
import com.dallevex.beautykit.HBKCustomCollectionEffect;
import com.dallevex.beautykit.HBKFace3DEffect;
import com.dallevex.beautykit.HBKMakeupEffect;

/**
 * Levels are plain int constants declared out of numeric order; HBK_EFFECTS_FACEU, at 129, sits
 * between the multiples of ten.
 */
public class HBKEffectLevel {
    public final static int HBK_EFFECTS_FACEU = 129;  //美颜算法，使用faceu算法
    public final static int HBKEffectSkinGrind = 10; // 磨皮
    public final static int HBKEffectFaceBeautify = 20; // 美型
    public final static int HBKEffectMakeup = 40; // 美妆
    public final static int HBKEffectSkinWhite = 30; // 美白
    public final static int HBKEffectFacialWarp = 50; // 面部特效
    public final static int HBKEffectExaggeratedWarp = 60; // 局部夸张特效
    public final static int HBKEffectBodyWarp = 70; // 美体
    public final static int HBKEffectFaceMesh = 80; // 2D贴纸跟踪
    public final static int HBKEffectCustomCollection = 140; //主播端自定义道具展示
    public final static int HBKEffectGestureCustom = 130; //主播端自定义手势展示
    public final static int HBKEffectDrumBeat = 120; //播放鼓点
    public final static int HBKEffectColorAdjust = 100; //调色
    public final static int HBKEffectCommonFilter = 90; //配置文件滤镜效果，包括各种风景，风格滤镜
    public final static int HBKEffectSticker = 110; // 贴纸
    public final static int HBKEffectSpecialFilter = 150; //包括三维查找表，模糊，灰度扭曲等特殊滤镜
    public final static int HBKEffectSVGAPlayer = 160; //svga动画效果
    public final static int HBKEffectOtherFilter = 170; //渐变色滤镜，增强分辨率滤镜等一些其他的小滤镜
    public final static int HBKEffectRhythmFilter = 180; //鼓点滤镜也就是根据音乐的强度与脉搏变化的滤镜，如长条形波动等
    public final static int HBKEffect3DTextRender = 190; //3D文字渲染
    public final static int HBKEffectSegment = 200; //抠图/背景替换类滤镜
    public final static int HBKEffectParticleSystem = 210;//粒子系统
    public final static int HBKEffectFreeMoveableStickers = 220;//游离态运动的贴图雪花/气泡等
    public final static int HBKEffectMiniGame = 230;//小游戏
    public final static int HBKAllEffects = 240;//全部使用

    public static int getHBKEffectLevel(String effect) {
        // 1000 is higher than every level here, so callers get it for packages with no makeup,
        // custom collection or 3D face code.
        int order = 1000;
        for (Integer code : BKRenderWrapper.resolveEffectPackageInfo(effect).getEffectCodeList()) {
            // Keeping the minimum means a mixed package reports its lowest level. For example, a
            // custom collection code followed by a makeup code sets the level to 140 and then to
            // 40.
            if (code != null && code == HBKMakeupEffect.effectCode()) {
                if (order > 40)
                    order = 40;
                continue;
            }
            if (code != null && code == HBKCustomCollectionEffect.effectCode()) {
                if (order > 140)
                    order = 140;
                continue;
            }
            // The 110 used for 3D face effects equals HBKEffectSticker.
            if (code != null && code == HBKFace3DEffect.effectCode()) {
                if (order > 110)
                    order = 110;
            }
        }
        return order;
    }
}
