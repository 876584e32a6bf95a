/*
 * Maps a string-keyed command protocol onto a HBKCustomCollectionEffect. dealControl reads the
 * actionKey of a GameControlData and picks the matching IGameControl method. For typed parameters
 * and attributes, the runtime type of dataValue picks the overload. Every typed method forwards
 * straight to the wrapped effect; the only local state is mHasLoadGame. Query results are written
 * into the request's resultValue, and the same request object goes back to the caller.
 */
package com.dallevex.mint.filter.beauty.game;

import com.dallevex.beautykit.HBKCustomCollectionEffect;
import com.dallevex.mint.filter.api.beatuty.game.GameControlData;
import com.dallevex.mint.filter.api.beatuty.game.IGameControl;

public class GameControl implements IGameControl {
    /**
     * Reflects only the last loadGame or removeGame call made through this object; it is never
     * read back from the effect.
     */
    private boolean mHasLoadGame;
    private HBKCustomCollectionEffect mGameHBKEffect;

    /**
     * The effect is stored as given; removeGame is the only method that checks it for null, so
     * every other method needs a non-null effect.
     */
    public GameControl(HBKCustomCollectionEffect gameEffect) {
        mGameHBKEffect = gameEffect;
    }

    /**
     * Mutates and returns the passed-in request. An actionKey matching no case, or a dataValue of
     * a type no branch handles, leaves the request untouched and calls nothing on the effect.
     */
    @Override
    public GameControlData dealControl(GameControlData data) {
        switch (data.actionKey) {
            case "loadGame":
                loadGame(data.effectPath);
                break;
            case "removeGame":
                removeGame();
                break;
            case "getLuaState":
                data.resultValue = getLuaState();
                break;
            case "setScriptInitialParam":
                // The numeric branches need a boxed Float or Integer exactly, so a Double or Long
                // is ignored; e.g. 1.5 as a Double sets nothing, while 1.5f sets a float
                // parameter.
                Object dataValue = data.dataValue;
                if (dataValue instanceof String) {
                    setScriptInitialStringParam(data.dataKey, (String) dataValue);
                } else if (dataValue instanceof Float) {
                    setScriptInitialFloatParam(data.dataKey, (Float) dataValue);
                } else if (dataValue instanceof Integer) {
                    setScriptInitialIntParam(data.dataKey, (Integer) dataValue);
                } else if (dataValue instanceof Boolean) {
                    setScriptInitialBoolParam(data.dataKey, (Boolean) dataValue);
                }
                break;
            case "clearScriptParams":
                clearScriptParams();
                break;
            case "removeScriptCustomAttribute":
                removeScriptCustomAttribute(data.dataKey);
                break;
            case "setScriptCustomAttribute":
                // Reuses the local declared in the setScriptInitialParam case, since all cases of
                // the switch share one scope.
                dataValue = data.dataValue;
                if (dataValue instanceof Float) {
                    setScriptCustomFloatAttribute(data.dataKey, (Float) dataValue);
                } else if (dataValue instanceof Integer) {
                    setScriptCustomIntAttribute(data.dataKey, (Integer) dataValue);
                } else if (dataValue instanceof String) {
                    setScriptCustomStringAttribute(data.dataKey, (String) dataValue);
                } else if (dataValue instanceof Boolean) {
                    setScriptCustomBoolAttribute(data.dataKey, (Boolean) dataValue);
                }
                break;
            case "addString2ScriptCustomArray":
                // Only String values are appended; a value of any other type is dropped without
                // notice.
                if (data.dataValue instanceof String) {
                    addString2ScriptCustomArray(data.dataKey, (String) data.dataValue);
                }
                break;
            case "getScriptCustomAttribute":
                // Here dataValue is also the default, and its type picks the getter; e.g. Integer
                // 0 calls getScriptCustomIntAttribute(key, 0) and stores a boxed Integer in
                // resultValue. A String default matches no branch, so resultValue keeps whatever
                // it held.
                dataValue = data.dataValue;
                if (data.dataValue instanceof Float) {
                    data.resultValue = getScriptCustomFloatAttribute(data.dataKey, (Float) dataValue);
                } else if (data.dataValue instanceof Integer) {
                    data.resultValue = getScriptCustomIntAttribute(data.dataKey, (Integer) dataValue);
                } else if (data.dataValue instanceof Boolean) {
                    data.resultValue = getScriptCustomBoolAttribute(data.dataKey, (Boolean) dataValue);
                }
                break;
        }
        return data;
    }

    @Override
    public void loadGame(String path) {
        // The flag is set before loadEffectConfig is called and does not depend on its outcome.
        mHasLoadGame = true;
        mGameHBKEffect.loadEffectConfig(path);
    }

    @Override
    public void removeGame() {
        // Clears the flag even when there is no effect to reset.
        mHasLoadGame = false;
        if (mGameHBKEffect != null) {
            mGameHBKEffect.reset();
        }
    }

    @Override
    public boolean hasLoadGame() {
        return mHasLoadGame;
    }

    /**
     * Returns the effect's native pointer as a raw long; dealControl boxes it into resultValue for
     * the getLuaState command.
     */
    @Override
    public long getLuaState() {
        return mGameHBKEffect.getNativePtr();
    }

    @Override
    public void setScriptInitialStringParam(String key, String value) {
        mGameHBKEffect.setScriptInitialStringParam(key, value);
    }

    @Override
    public void setScriptInitialFloatParam(String key, float value) {
        mGameHBKEffect.setScriptInitialFloatParam(key, value);
    }

    @Override
    public void setScriptInitialIntParam(String key, int value) {
        mGameHBKEffect.setScriptInitialIntParam(key, value);
    }

    @Override
    public void setScriptInitialBoolParam(String key, boolean value) {
        mGameHBKEffect.setScriptInitialBoolParam(key, value);
    }

    @Override
    public void clearScriptParams() {
        mGameHBKEffect.clearScriptParams();
    }

    @Override
    public void removeScriptCustomAttribute(String key) {
        mGameHBKEffect.removeScriptCustomAttribute(key);
    }

    @Override
    public void setScriptCustomFloatAttribute(String key, float value) {
        mGameHBKEffect.setScriptCustomFloatAttribute(key, value);
    }

    @Override
    public void setScriptCustomIntAttribute(String key, int value) {
        mGameHBKEffect.setScriptCustomIntAttribute(key, value);
    }

    @Override
    public void setScriptCustomStringAttribute(String key, String value) {
        mGameHBKEffect.setScriptCustomStringAttribute(key, value);
    }

    @Override
    public void setScriptCustomBoolAttribute(String key, boolean value) {
        mGameHBKEffect.setScriptCustomBoolAttribute(key, value);
    }

    @Override
    public void addString2ScriptCustomArray(String key, String value) {
        mGameHBKEffect.addString2ScriptCustomArray(key, value);
    }

    /**
     * Key and default go to the effect unchanged; the effect decides when the default is returned.
     */
    @Override
    public float getScriptCustomFloatAttribute(String key, float defValue) {
        return mGameHBKEffect.getScriptCustomFloatAttribute(key, defValue);
    }

    @Override
    public int getScriptCustomIntAttribute(String key, int defValue) {
        return mGameHBKEffect.getScriptCustomIntAttribute(key, defValue);
    }

    @Override
    public boolean getScriptCustomBoolAttribute(String key, boolean defValue) {
        return mGameHBKEffect.getScriptCustomBoolAttribute(key, defValue);
    }
}
