/*
 * Wraps one native statistics event, held as a handle in `event` that `createEvent_c` returns in
 * the constructor. Every setter passes that handle to a native method together with a key from
 * `EventKey` and a value. Once `destory` frees the native event, it sets the handle to zero.
 * `HYCodecCore.addStatEvent` submits the event by passing this handle.
 */
package com.hy.androidcodec;

public class HYCStatEvent {

    /**
     * Native handle to the event; it is zero after `destory`, and every native call receives it as
     * its first argument.
     */
    private long event;

    static {
        // The native methods below resolve only after this library has loaded, so it loads once
        // per class.
        System.loadLibrary("native_decoder");
    }

    public HYCStatEvent(long instance_id, int eventType) {
        event = createEvent_c(instance_id, eventType);

    }

    public void setID(long instance_id){
        setEventId_c(event,instance_id);
    }

    public void setEventType(int eventType) {
        // The native attributes are released before the new type is set, so values set through
        // `setInt` or `setLong` for the old type are dropped.
        this.clear();
        setEventType_c(event, eventType);
    }


    public void setInt(String key, int value) {
        setInt32_c(event, key, value);
    }

    public void setLong(String key, long value) {
        setLong_c(event, key, value);
    }

    public void destory() {
        // The native event is freed, and then the handle is zeroed so later callers see zero
        // rather than the freed value.
        destoryEvent_c(event);
        event = 0;
    }

    /**
     * Returns the native handle itself, which `HYCodecCore.addStatEvent` passes to the native
     * side.
     */
    public long getEventID(){
        return event;
    }



    public void clear(){
        release_c(event);
    }

    private native long createEvent_c(long id ,int eventType);

    private native void destoryEvent_c(long event);

    private native void setEventId_c(long event, long id);


    private native void setEventType_c(long event, int eventType);

    private native void setInt32_c(long event, String key, int value);

    private native void setLong_c(long event, String key, long value);

    private native void release_c(long event);


    /**
     * Attribute key strings for `setInt` and `setLong`; the `UINT32` or `UINT64` part of each name
     * pairs with `setInt` or `setLong` respectively.
     */
    public static class EventKey {

        public static String ATTR_UINT32_STATUS =  "attr_uint32_status";
        public static String ATTR_UINT32_TIMESTAMP =  "attr_uint32_timestamp";

        public static String ATTR_UINT64_STREAMID = "attr_uint64_streamid";                  //流id
        public static String ATTR_UINT32_HARDWARE =  "attr_uint32_hardware";                //是否硬解码
        public static String ATTR_UINT32_VIDEOTYPE =  "attr_uint32_videotype";               //视频编码类型
        public static String ATTR_UINT32_WIDTH =  "attr_uint32_width";                       //视频宽
        public static String ATTR_UINT32_HEIGHT =  "attr_uint32_height";                     //视频高
        public static String ATTR_UINT32_BITRATE = "attr_uint32_bitrate";                    //视频码率
        public static String ATTR_UINT32_FPS = "attr_uint32_fps";                            //视频帧率
        public static String ATTR_UINT32_REFS = "attr_uint32_refs";

        public static String ATTR_UINT32_FRAMETYPE = "attr_uint32_frametype";                    //帧类型
        public static String ATTR_UINT32_NALTYPE = "attr_uint32_naltype";                          //NAL类型
        public static String ATTR_UINT32_PTS = "attr_uint32_pts";                                  //PTS
        public static String ATTR_UINT32_DTS = "attr_uint32_dts";                                  //DTS
        public static String ATTR_UINT32_SIZE = "attr_uint32_size";                                //大小


    }

}
