/*
 * Contract for driving a scripted game. Implementations load and remove it, set typed initial
 * parameters and custom attributes by string key, and read attributes back, each getter taking a
 * caller-supplied default. They also forward touch input and expose the script state as a long
 * handle.
 */
package com.dallevex.live.multilink.module.bean;

public interface IGameControl {
    void loadGame(String gameParam);

    void removeGame();


    void clearScriptParams();


    void setScriptInitialBoolParam(String key, boolean bValue);

    void setScriptInitialIntParam(String key, int iValue);

    void setScriptInitialFloatParam(String key, float fValue);

    void setScriptInitialStringParam(String key, String sValue);

    void setScriptCustomBoolAttribute(String key, boolean bValue);

    void setScriptCustomIntAttribute(String key, int iValue);

    void setScriptCustomFloatAttribute(String key, float fValue);

    void setScriptCustomStringAttribute(String key, String sValue);

    void removeScriptCustomAttribute(String key);

    boolean getScriptCustomBoolAttribute(String key, boolean defaultValue);

    int getScriptCustomIntAttribute(String key, int defaultValue);

    float getScriptCustomFloatAttribute(String key, float defaultValue);


    void onTouch(int gesture, float x, float y, int type);

    void addString2ScriptCustomArray(String key, String sValue);

    long getLuaState();
}
