package com.dallevex.domi.module.usercenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.dallevex.domi.R;
import com.dallevex.domi.UiWait;
import com.dallevex.domi.push.JumpManager;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Test support: opens a user's profile page (UserProfileFragment) and waits until it shows the user. */
public final class ProfilePage {

    private ProfilePage() {
    }

    public static Activity open(long domiId, String nick) throws Exception {
        JumpManager.gotoUserProfile(RuntimeEnvironment.getApplication(), domiId);
        Activity profile = UiWait.openStarted();
        // Under Robolectric the page's first answer can come before its first layout, when the
        // header that shows it isn't there yet; pull to refresh once the header is there, as a
        // user would.
        assertTrue(UiWait.until(() -> profile.findViewById(R.id.tv_nick) != null));
        ((UserProfileFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.frag_container)).refresh();
        assertTrue("profile shows " + nick,
                UiWait.until(() -> UiWait.findText(profile.getWindow().getDecorView(), nick) != null));
        return profile;
    }
}
