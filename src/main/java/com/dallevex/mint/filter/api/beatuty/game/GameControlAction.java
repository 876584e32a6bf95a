/*
 * Lists the string action names for game interactions and ties them to a @StringDef, so lint
 * checks String parameters annotated with GameControlAction against this set. With SOURCE
 * retention the annotation is dropped at compile time, and only the constants remain at runtime.
 */
package com.dallevex.mint.filter.api.beatuty.game;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description 游戏交互类型
 */
@StringDef({
        // A constant added below must also be listed here, or lint will reject it at annotated
        // parameters.
        GameControlAction.GetLuaState,
        GameControlAction.LoadGame,                         // 加载游戏资源
        GameControlAction.RemoveGame,                       // 移除游戏资源
        GameControlAction.ClearScriptParams,
        GameControlAction.SetScriptInitialParam,            // 脚本加载前设置参数
        GameControlAction.SetScriptCustomAttribute,         // 脚本加载后设置参数
        GameControlAction.GetScriptCustomAttribute,         // 脚本加载后获取参数
        GameControlAction.RemoveScriptCustomAttribute,
        GameControlAction.AddString2ScriptCustomArray

})
@Retention(RetentionPolicy.SOURCE)
public @interface GameControlAction {
    String GetLuaState = "getLuaState";
    String LoadGame = "loadGame";                           // 加载游戏资源
    String RemoveGame = "removeGame";                       // 移除游戏资源

    String ClearScriptParams = "clearScriptParams";
    String SetScriptInitialParam = "setScriptInitialParam"; // 脚本加载前设置参数
    String SetScriptCustomAttribute = "setScriptCustomAttribute";
    String GetScriptCustomAttribute = "getScriptCustomAttribute";
    String RemoveScriptCustomAttribute = "removeScriptCustomAttribute";
    String AddString2ScriptCustomArray = "addString2ScriptCustomArray";
}
