package com.dallevex.mint.common.draw;

import android.graphics.Rect;

import com.dallevex.domi.TestBackend;
import com.dallevex.live.multilink.module.VideoChatConfigHelper;
import com.dallevex.live.multilink.module.bean.LinkUser;
import com.dallevex.live.multilink.module.bean.UserRenderInfo;
import com.dallevex.mint.common.cloudmix.bean.BaseMixParam;
import com.dallevex.mint.common.draw.link.CloudSeiInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The SEI that tells every viewer of a cloud-mixed video where each user sits, from the mix task
 * the app builds (LinkSDK configured by the started app) to what CloudMixPolicy parses back, and
 * the viewports the previews and captures draw into.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawUtilTest {

    @BeforeClass
    public static void backendOnce() throws Exception {
        TestBackend.get();
    }

    @Before
    public void backend() throws Exception {
        TestBackend.get();
    }

    private static LinkUser user(long uid, boolean hasVideo) {
        LinkUser user = new LinkUser(uid, "http://127.0.0.1/" + uid + ".png", hasVideo, null);
        user.setStreamName("stream-" + uid);
        return user;
    }

    @Test
    public void mixTaskSeiNamesTheOtherUsersAtTheirMixedRects() {
        List<LinkUser> users = Arrays.asList(user(1, true), user(2, true), user(3, false));
        List<UserRenderInfo> layout = Arrays.asList(
                new UserRenderInfo(1, 540, 960, new Rect(0, 0, 360, 640)),
                new UserRenderInfo(2, 540, 960, new Rect(360, 0, 720, 640)),
                new UserRenderInfo(3, 540, 960, new Rect(0, 640, 360, 1280)));

        BaseMixParam param = VideoChatConfigHelper.createBaseCloudMixParam(1, users, layout);
        List<CloudSeiInfo> sei = DrawUtil.parseSeiData(param.seiData);

        assertEquals(2, sei.size());
        for (int i = 0; i < 2; i++) {
            long uid = i + 2;
            assertEquals(uid, sei.get(i).getUid());
            assertEquals(VideoChatConfigHelper.findMixInputItemByUid(uid, param.inputItems).putRect, sei.get(i).getPutRect());
        }
        assertEquals(param.seiData, DrawUtil.toSeiData(sei));

        // Only the own picture has a place: the SEI says so with the none tag, not an empty list.
        BaseMixParam alone = VideoChatConfigHelper.createBaseCloudMixParam(1, users, layout.subList(0, 1));
        assertEquals(VideoChatConfigHelper.SeiNoneTag, alone.seiData);
    }

    @Test
    public void seiWithABadNumberIsDroppedWholeAndShortEntriesAreSkipped() {
        assertNull(DrawUtil.parseSeiData("2,0,0,10,10#x,1,2,3,4#"));
        List<CloudSeiInfo> sei = DrawUtil.parseSeiData("2,0,0,10,10#3,1#");
        assertEquals(1, sei.size());
        assertEquals(new Rect(0, 0, 10, 10), sei.get(0).getPutRect());
    }

    @Test
    public void viewportsAreGivenFromTheBottomLeft() {
        // A 1280x720 frame in a 720x1280 view.
        assertEquals(new Rect(-777, 0, 1498, 1280), DrawUtil.calculateViewport(720, 1280, 1280, 720, 6, null));
        assertEquals(new Rect(0, 437, 720, 842), DrawUtil.calculateViewport(720, 1280, 1280, 720, 7, null));
        assertEquals(new Rect(0, 875, 720, 1280), DrawUtil.calculateViewport(720, 1280, 1280, 720, 2, null));
        // A put rect at the top left of the view lies at the top of GL's bottom-left space.
        assertEquals(new Rect(0, 640, 360, 1280), DrawUtil.calculateViewport(720, 1280, 1280, 720, 0, new Rect(0, 0, 360, 640)));
        assertEquals(new Rect(0, 0, 720, 1280), DrawUtil.calculateViewport(720, 1280, 1280, 720, 0, null));
    }
}
