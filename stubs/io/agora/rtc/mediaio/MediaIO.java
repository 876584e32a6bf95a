// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): media I/O constants.
package io.agora.rtc.mediaio;

public class MediaIO {

    public enum BufferType {
        TEXTURE(3);

        private final int value;

        BufferType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
