// Stand-in for the vendor media SDK (com.dallevex.sdk): told of each player HYLinkMic creates.
package com.dallevex.sdk.api;

public interface HYLinkMicListener {
    void onLivePlayerCreated(String streamName, HYLivePlayer player);
}
