/*
 * Opens a user's profile page from the intent that JumpManager.gotoUserProfile starts, building
 * FragContainerActivity by hand in two stages. Create and start come first; once the nickname text
 * appears anywhere in the window, postCreate, resume and visible follow. A second wait checks that
 * the tv_nick view itself holds the nickname, and OnScreen.check is applied to it before the
 * activity is returned. Any wait that runs out fails with an assertion.
 */
package com.dallevex.domi.module.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dallevex.domi.OnScreen;
import com.dallevex.domi.R;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.push.JumpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: opens a user's profile page (UserProfileFragment) and waits until it shows the user. */
public final class ProfilePage {

    /**
     * No instances; only the static open is used.
     */
    private ProfilePage() {
    }

    public static Activity open(long domiId, String nick) throws Exception {
        JumpManager.gotoUserProfile(RuntimeEnvironment.getApplication(), domiId);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Not setup(): the lifecycle is split so the first wait runs before resume.
        ActivityController<FragContainerActivity> page = Robolectric.buildActivity(FragContainerActivity.class, next).create().start();
        FragmentActivity profile = page.get();
        // The page's answer comes first, before the list has laid out the header that shows it.
        assertTrue("answer shown in the title", UiWait.until(() -> UiWait.findText(profile.getWindow().getDecorView(), nick) != null));
        page.postCreate(null).resume().visible();
        assertTrue("profile shows " + nick, UiWait.until(() -> profile.findViewById(R.id.tv_nick) != null
                && nick.contentEquals(((TextView) profile.findViewById(R.id.tv_nick)).getText())));
        OnScreen.check("nickname", profile.findViewById(R.id.tv_nick));
        return profile;
    }
}
