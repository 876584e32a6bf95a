/*
 * Builds the car tile and the game tile for a member carrying the signed-in user's udb id, in an
 * activity whose ConnectivityManager reports no active network. Each tile must then show the
 * offline notice text while tv_ai_face stays hidden. The car tile's update takes two more numbers
 * and the game tile's takes one; all are passed as 0.
 */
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

/** The local user's tile in a game room, in the car game and in the other games. */
@RunWith(RobolectricTestRunner.class)
public class MemberLayoutsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theOfflineNoticeHasItsOwnViewBesideTheFaceHintInTheCarTile() throws Exception {
        Activity activity = offlineActivity();
        MemberCarLayout tile = new MemberCarLayout(activity);
        tile.update(me(), 0, 0);
        assertNoticeBesideFaceHint(tile);
    }

    @Test
    public void theOfflineNoticeHasItsOwnViewBesideTheFaceHintInTheGameTile() throws Exception {
        Activity activity = offlineActivity();
        MemberGameLayout tile = new MemberGameLayout(activity);
        tile.update(me(), 0);
        assertNoticeBesideFaceHint(tile);
    }

    private static Activity offlineActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no active network, the device looks offline to the tile.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return activity;
    }

    private static MemberInfo me() {
        MemberInfo me = new MemberInfo();
        me.lDomiId = 1;
        // Copies whatever udb id UserManager holds; this class does no sign-in of its own.
        me.lUdbUserId = UserManager.getInstance().getLoginUdbId();
        me.iStatus = 12;
        return me;
    }

    private static void assertNoticeBesideFaceHint(View tile) throws Exception {
        assertNotNull(UiWait.findText(tile, "Network disconnected"));
        // The notice has its own view: the face hint stays GONE while the notice text is found.
        assertEquals(View.GONE, tile.findViewById(R.id.tv_ai_face).getVisibility());
    }
}
