/*
 * Checks the stream names of a video chat. createHuyaUploadConfig gives a user the same push
 * stream name again after the clock moves, with a sequence number one higher, and a different uid
 * changes the name's leading fields. StreamNameMgr's mix output name must stay the same across a
 * clock change and differ only by its low-latency or smooth tag.
 */
package com.dallevex.mint.common.cloudmix;

import android.app.Application;
import android.os.SystemClock;

import com.dallevex.live.multilink.module.VideoChatConfigHelper;
import com.dallevex.mint.upload.huya.HuyaUploadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stream names of a video chat: the own push stream that VideoChatConfigHelper puts in each
 * upload config, and the cloud-mix output that CloudMixPolicy derives from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamNameMgrTest {

    @Test
    public void eachUserKeepsOnePushStreamNameAcrossRestarts() {
        HuyaUploadConfig first = VideoChatConfigHelper.createHuyaUploadConfig(null, null, 12L);
        // Moving the clock a second ahead shows that the name does not follow the current time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        HuyaUploadConfig again = VideoChatConfigHelper.createHuyaUploadConfig(null, null, 12L);
        HuyaUploadConfig other = VideoChatConfigHelper.createHuyaUploadConfig(null, null, 1L);

        // The uid fills the first two fields; the third field is any number, and the fifth is
        // 10057 or 10060.
        assertTrue(first.streamName, first.streamName.matches("12-12-\\d+-123480-100(57|60)-A-0-1"));
        assertEquals(first.streamName, again.streamName);
        // Each new config for the same user raises seqNum by one.
        assertEquals(first.seqNum + 1, again.seqNum);
        assertTrue(other.streamName, other.streamName.startsWith("1-1-"));
    }

    @Test
    public void mixOutputNameStaysTheSameBetweenTaskAndAnswer() {
        StreamNameMgr names = StreamNameMgr.getInstance();
        String sent = names.getStreamName(false, "7001-7001-5-137458-10057-A-0-1");
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000);
        String answered = names.getStreamName(false, "7001-7001-5-137458-10057-A-0-1");

        assertEquals(sent, answered);
        assertTrue(sent, sent.matches("7001-7001-5-137458-10057-A-0-1-low-latency-mix-\\d+"));
        // true selects the smooth mix name and false the low-latency one; the rest of the name is
        // the same.
        assertEquals(sent.replace("low-latency", "smooth"), names.getStreamName(true, "7001-7001-5-137458-10057-A-0-1"));
    }
}
