package com.dallevex.mint.filter.api.beatuty.game;

/**
 * Controls the game effect of the beauty kit: loading a game and reading and writing its script
 * parameters.
 */
public interface IGameControl {

    /**
     * Runs the action named by data.actionKey (a GameControlAction) and returns data, with
     * resultValue filled for the getters.
     */
    GameControlData dealControl(GameControlData data);

    void loadGame(String path);

    void removeGame();

    boolean hasLoadGame();

    long getLuaState();

    void setScriptInitialStringParam(String key, String value);

    void setScriptInitialFloatParam(String key, float value);

    void setScriptInitialIntParam(String key, int value);

    void setScriptInitialBoolParam(String key, boolean value);

    void clearScriptParams();

    void removeScriptCustomAttribute(String key);

    void setScriptCustomFloatAttribute(String key, float value);

    void setScriptCustomIntAttribute(String key, int value);

    void setScriptCustomStringAttribute(String key, String value);

    void setScriptCustomBoolAttribute(String key, boolean value);

    void addString2ScriptCustomArray(String key, String value);

    float getScriptCustomFloatAttribute(String key, float defValue);

    int getScriptCustomIntAttribute(String key, int defValue);

    boolean getScriptCustomBoolAttribute(String key, boolean defValue);
}
