/*
 * Turns game commands and touch input into GameControlData messages and sends each one through the
 * shared VideoStream's doGameControl. loadGame and removeGame also switch the stream's AI
 * detection config before they send their command. onTouch relies on the source size and crop rect
 * passed to setData, so setData must be called first. Until then, touches are dropped with an
 * error log. The getters send a request built with a true flag and read resultValue from the
 * object that doGameControl returns, accepting it only if it has the expected boxed type.
 */
package com.dallevex.live.multilink.module;

import android.graphics.Rect;

import com.duowan.auk.util.L;
import com.dallevex.live.multilink.module.bean.IGameControl;
import com.dallevex.live.multilink.utils.AiDetectConfigHelper;
import com.dallevex.mint.client.base.video.VideoStream;
import com.dallevex.mint.filter.api.beatuty.game.GameControlData;

public class GameControl implements IGameControl {
    /**
     * The one stream that every command, touch and AI detection switch is sent to; it is fixed at
     * construction.
     */
    private VideoStream mVideoStream;
    private int mSrcWidth;
    private int mSrcHeight;
    private Rect mCropRect;

    public GameControl(VideoStream videoStream) {
        mVideoStream = videoStream;
    }

    /**
     * Stores the frame size and crop region that onTouch uses to map coordinates. A zero width or
     * height, or a null rect, makes onTouch drop every touch.
     */
    public void setData(int srcWidth, int srcHeight, Rect cropRect) {
        mSrcWidth = srcWidth;
        mSrcHeight = srcHeight;
        mCropRect = cropRect;
    }

    @Override
    public void loadGame(String gamePath) {
        // The detection config is looked up from the same gamePath and applied before the load
        // command is sent.
        mVideoStream.switchAiDetect(AiDetectConfigHelper.getAiDetectConfig(gamePath));

        GameControlData param = new GameControlData("loadGame", gamePath);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void removeGame() {
        // Passes a null config to switchAiDetect, the counterpart of the config applied in
        // loadGame, before the remove command is sent.
        mVideoStream.switchAiDetect(null);

        GameControlData param = new GameControlData("removeGame");
        mVideoStream.doGameControl(param);
    }

    @Override
    public void onTouch(int finger_id, float x, float y, int touch_type) {
        // 转换坐标点
        if (mSrcWidth == 0 || mSrcHeight == 0 || mCropRect == null) {
            L.error("GameControl", "onTouch: data is not set");
            return;
        }

        // Treats x and y as fractions of the crop rect and maps them to source pixels. For
        // example, a rect with left 100 and width 800 and x = 0.25 gives trueX = 200 + 100 = 300.
        float trueX = x * mCropRect.width() + mCropRect.left;
        float trueY = y * mCropRect.height() + mCropRect.top;
        // Divides by the full source size, so the result is a fraction of the whole frame.
        // Continuing the example, a source width of 1000 gives gamex = 0.3. The guard above keeps
        // these divisors non-zero.
        float gamex = trueX / mSrcWidth;
        float gamey = trueY / mSrcHeight;
        mVideoStream.doAiGameTouch(finger_id, gamex, gamey, touch_type);
    }

    @Override
    public long getLuaState() {
        GameControlData param = new GameControlData("getLuaState", true);
        // The answer comes back as a new object from doGameControl, so param is reassigned before
        // resultValue is read.
        param = mVideoStream.doGameControl(param);
        if (param != null && param.resultValue instanceof Long) {
            return (Long) param.resultValue;
        }
        // Returns -1 when no result object came back or its resultValue is not a Long.
        return -1;
    }

    @Override
    public void setScriptInitialStringParam(String key, String value) {
        // The four setScriptInitial*Param methods send the same command name. They differ only in
        // which constructor overload carries the value type.
        GameControlData param = new GameControlData("setScriptInitialParam", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptInitialFloatParam(String key, float value) {
        GameControlData param = new GameControlData("setScriptInitialParam", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptInitialIntParam(String key, int value) {
        GameControlData param = new GameControlData("setScriptInitialParam", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptInitialBoolParam(String key, boolean value) {
        GameControlData param = new GameControlData("setScriptInitialParam", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void clearScriptParams() {
        GameControlData param = new GameControlData("clearScriptParams");
        mVideoStream.doGameControl(param);
    }

    @Override
    public void removeScriptCustomAttribute(String key) {
        // Sends the key with a null value, using the same key/value shape as the set calls.
        GameControlData param = new GameControlData("removeScriptCustomAttribute", key, null);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptCustomFloatAttribute(String key, float value) {
        GameControlData param = new GameControlData("setScriptCustomAttribute", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptCustomIntAttribute(String key, int value) {
        GameControlData param = new GameControlData("setScriptCustomAttribute", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptCustomStringAttribute(String key, String value) {
        GameControlData param = new GameControlData("setScriptCustomAttribute", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void setScriptCustomBoolAttribute(String key, boolean value) {
        GameControlData param = new GameControlData("setScriptCustomAttribute", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public void addString2ScriptCustomArray(String key, String value) {
        GameControlData param = new GameControlData("addString2ScriptCustomArray", key, value);
        mVideoStream.doGameControl(param);
    }

    @Override
    public float getScriptCustomFloatAttribute(String key, float defValue) {
        // defValue travels inside the request. The result is used only if resultValue is a Float.
        GameControlData param = new GameControlData("getScriptCustomAttribute", true, key, defValue);
        param = mVideoStream.doGameControl(param);
        if (param != null && param.resultValue instanceof Float) {
            return (Float) param.resultValue;
        }
        return -1.0f;
    }

    @Override
    public int getScriptCustomIntAttribute(String key, int defValue) {
        GameControlData param = new GameControlData("getScriptCustomAttribute", true, key, defValue);
        // Only an Integer resultValue is accepted here, so a result of another numeric type falls
        // through.
        param = mVideoStream.doGameControl(param);
        if (param != null && param.resultValue instanceof Integer) {
            return (Integer) param.resultValue;
        }
        return -1;
    }

    @Override
    public boolean getScriptCustomBoolAttribute(String key, boolean defValue) {
        GameControlData param = new GameControlData("getScriptCustomAttribute", true, key, defValue);
        param = mVideoStream.doGameControl(param);
        if (param != null && param.resultValue instanceof Boolean) {
            return (Boolean) param.resultValue;
        }
        return false;
    }
}
