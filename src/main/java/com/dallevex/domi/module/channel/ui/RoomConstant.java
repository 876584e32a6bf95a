/*
 * Shared constants for the room screens. They cover key strings for room info, room type, channel
 * id and entry source, entry-source codes, channel-switch mode names, broadcast command codes and
 * generic keys for object, int, String and boolean values. The groups reuse numbers: COMMAND_ROOM
 * and FROM_CREATE_CHANNEL are both 100, so a value should be read only within its own group.
 */
package com.dallevex.domi.module.channel.ui;

public interface RoomConstant {
    
    String KEY_ROOM_INFO = "KEY_ROOM_INFO";
    String KEY_ROOM_TYPE = "KEY_ROOM_TYPE";
    String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    String KEY_ENTER_FROM = "KEY_ENTER_FROM";

    //进入房间的来源定义
    int FROM_CREATE_CHANNEL = 100;    //创建频道
    /**
     * The entry-source codes run without gaps from 100 to 120, and each one names a single place a
     * room can be entered from.
     */
    int FROM_CHANNEL_LIST = 101;      //从频道进入
    int FROM_NOTIFICATION = 102;      //通知
    int FROM_OUT_INVITE_LINK = 103;   //外部链接
    int FROM_FLOAT = 104;             //频道悬浮球
    int FROM_PLANE_TICKET = 105;
    int FROM_ENTER_DIALOG = 106;
    int FROM_INPUT_INVITE_LINK = 107; //用口令进用户部频道
    int FROM_PLANE_TICKET_FRIEND = 108;  //好友分享频道
    int FROM_FEEDBACK = 109;
    int FROM_MAIN_GROUND = 110; //头部Banner
    int FROM_MAIN_GROUND_BANNER = 111; //主界面Tab下Banner
    int FROM_TOPIC_TICKET = 112; //话题分享频道
    int FROM_CHANNEL_MAIN_LIST = 113;
    int FROM_MY_CHANNEL_LIST = 114;
    int FROM_USER_PROFILE_POST_CHANNEL = 115; //个人动态大卡片
    int FROM_SEARCH = 116; // 搜索大厅
    int FROM_CHANNEL_RECOMM = 117; // 大厅首页推荐卡片
    int FROM_CHANNEL_RECOMM_CHAT = 118; // 深度聊大厅首页卡片
    int FROM_FIND_POST_PLAYGROUND = 119; // 发现大厅Tab
    int FROM_MAIN_RECOM_GRID_BANNER = 120; // 热门活动


    /** ----------------------------CHANNEL INFO SET-------------------------------------- */
    // 切换频道的方式
    String SWITCH_CHANNEL_CLICK = "click";
    String SWITCH_CHANNEL_LOCATE = "locate";
    String SWITCH_CHANNEL_DEFAULT = "default";
    String SWITCH_CHANNEL_JUMP = "jump";



    /** ----------------------------BROADCAST-------------------------------------- */
    int COMMAND_ROOM = 100;  //频道使用的命令
    /**
     * The command codes run from 100 to 103, with COMMAND_ROOM at the base.
     */
    int COMMAND_KEY_SWITCH_ROOM_EVENT = 101;       //通知其它Delegate _当前房间切换通知
    int COMMAND_KEY_JOIN_CHANNEL = 102;
    int COMMAND_KEY_RELOAD = 103;                  //页面重加载接口

    /**
     * set object params
     */
    String PARAM_KEY_OBJECT = "extra_key_object";

    /**
     * set int params
     */
    String PARAM_KEY_INT = "extra_key_int";
    /**
     * Second int and String keys let one bundle carry two values of the same type under distinct
     * names.
     */
    String PARAM_KEY_INT2 = "extra_key_int2";

    /**
     * set String params
     */
    String PARAM_KEY_STRING = "extra_key_string";
    String PARAM_KEY_STRING2 = "extra_key_string2";

    /**
     * set Boolean params
     */
    String PARAM_KEY_BOOLEAN = "extra_key_boolean";


}
