/*
 * Checks that a reused row of the invite list, once bound again to an entry whose friend info is
 * null, selects no one when clicked, neither the friend it showed before nor anyone else.
 */
package com.dallevex.domi.module.videocall.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dallevex.domi.module.videocall.ui.entity.InviteFriendEntity;
import com.duowan.DOMI.FriendInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friend rows of the invite list. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsAdapterTest {

    /** A row that showed Ann and is bound again to an entry without friend info toggles no one. */
    @Test
    public void rowReboundWithoutFriendInfoTogglesNoOne() {
        FriendInfo info = new FriendInfo();
        info.lDomiId = 1;
        info.sNick = "Ann";
        InviteFriendEntity ann = new InviteFriendEntity(info, false, false, false);
        InviteFriendsAdapter adapter = new InviteFriendsAdapter();
        adapter.setFriList(Collections.singletonList(ann), 6, 0, 0);
        // The holder is created for position 1 and later bound twice at that position, which
        // mimics a recycled row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);

        // Swaps the list for an entry with null friend info while the holder still shows Ann.
        adapter.setFriList(Collections.singletonList(new InviteFriendEntity(null, false, false, false)), 6, 0, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        // The test still holds Ann's entry, so its flag shows whether the click reached the stale
        // friend.
        assertFalse(ann.selected);
        assertTrue(adapter.getSelFriList().isEmpty());
    }
}
