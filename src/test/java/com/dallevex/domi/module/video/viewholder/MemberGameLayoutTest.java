package com.dallevex.domi.module.video.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.dallevex.domi.R;
import com.dallevex.domi.TestBackend;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.login.manager.UserManager;
import com.duowan.DOMI.MemberInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The local user's tile in a game room. */
@RunWith(RobolectricTestRunner.class)
public class MemberGameLayoutTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theOfflineNoticeHasItsOwnViewBesideTheFaceHint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MemberGameLayout tile = new MemberGameLayout(activity);
        MemberInfo me = new MemberInfo();
        me.lDomiId = 1;
        me.lUdbUserId = UserManager.getInstance().getLoginUdbId();
        me.iStatus = 12;
        tile.update(me, 0);

        assertNotNull(UiWait.findText(tile, "Network disconnected"));
        assertEquals(View.GONE, tile.findViewById(R.id.tv_ai_face).getVisibility());
    }
}
