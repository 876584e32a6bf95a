/*
 * Mutable carrier for one game-control request: an action name, an optional effect path or
 * key/value payload, a flag saying whether the caller waits for a result, and a slot for that
 * result.
 */
package com.dallevex.mint.filter.api.beatuty.game;

public class GameControlData {
    public String actionKey;
    /**
     * Constructors that do not take this flag leave it false.
     */
    public boolean needWaitResult;
    public String dataKey;
    public Object dataValue;
    public String effectPath;
    /**
     * No constructor sets this field; it stays null until it is assigned after construction.
     */
    public Object resultValue;

    public GameControlData(String actionKey) {
        this.actionKey = actionKey;
    }

    public GameControlData(String actionKey, String effectPath) {
        this.actionKey = actionKey;
        this.effectPath = effectPath;
    }

    public GameControlData(String actionKey, boolean needWaitResult) {
        this.actionKey = actionKey;
        this.needWaitResult = needWaitResult;
    }

    public GameControlData(String actionKey, boolean needWaitResult, String dataKey, Object dataValue) {
        this.actionKey = actionKey;
        this.needWaitResult = needWaitResult;
        this.dataKey = dataKey;
        this.dataValue = dataValue;
    }

    public GameControlData(String actionKey, String dataKey, Object dataValue) {
        this.actionKey = actionKey;
        this.dataKey = dataKey;
        this.dataValue = dataValue;
    }
}
