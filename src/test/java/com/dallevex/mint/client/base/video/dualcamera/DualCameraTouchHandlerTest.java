package com.dallevex.mint.client.base.video.dualcamera;

import android.app.Application;
import android.graphics.Point;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The dual camera's small picture, dragged on screen: it stays inside the 16:9 or 9:16 content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DualCameraTouchHandlerTest {

    @Test
    public void onAWiderScreenThePictureStaysOutOfTheSideBars() {
        // 16:9 content on 2400x1080 fills the height; 240 px bars lie left and right.
        RectF rect = new RectF(0f, 0f, 0.2f, 0.2f);
        new DualCameraTouchHandler().init(rect, new Point(2400, 1080));

        assertEquals(0.1f, rect.left, 1e-6f);
        assertEquals(0f, rect.top, 1e-6f);
    }
}
