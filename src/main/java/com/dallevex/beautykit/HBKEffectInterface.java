/*
 * Declares the operations every effect wrapper offers: native handle, name, lifecycle, config
 * loading, render group, trigger setup and status. HBKCustomCollectionEffect.addEffect uses
 * getNativePtr from this type to pass child effects.
 */
package com.dallevex.beautykit;

public interface HBKEffectInterface {
    long getNativePtr();
    String name();
    void activate();
    void reset();
    void destroy();
    void loadEffectConfig(String effect_config_json);
    void setRenderGroup(int render_group);
    void removeTrigger();
    void setTriggerByGesture(int trigger_gesture);
    void setTriggerAction(int trigger_action);
    void setTriggerDelayTimeAndPlayTime(double delay_time, double playtime);
    void setTriggerNeedKeepAction(boolean keep_action);
    void setTriggerTransitionTime(double transisition_time);
    void setTriggerIntensityRange(float min_intensity, float max_intensity);
    HBKEffectStatus getStatus();
}
