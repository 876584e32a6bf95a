// Stand-in for the vendor media SDK (com.dallevex.sdk): the event payloads its players hand to listeners.
package com.dallevex.sdk.live;

public class MediaEvent {

    public static class HYStreamDelayStatics {
    }

    public static class OneVideoSei {
        public int type;
        public byte[] sei;
    }
}
