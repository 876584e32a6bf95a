// Stand-in for the vendor push service SDK: a push message as the SDK hands it around.
package com.dallevex.mtp.pushsvc.msg;

public class PushMessage {

    public PushMessage() {
    }
}
