/*
 * Attaches a headless fragment to the host activity so that activity results reach the share
 * templates. The constructor adds a LifeCycleFragment with the tag SHARE_EMPTY_FRAGMENT_TAG and
 * hands it this instance. The fragment then forwards each onActivityResult to
 * handleActivityResult. A host that is not a FragmentActivity gets no fragment, so no results are
 * forwarded. Each construction adds another fragment under the same tag.
 */
package com.dallevex.domi.thirdparty.share;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dallevex.commonlib.thirdparty.share.IShareTemplates;

public abstract class AbsShareMessageTemplates implements IShareTemplates {

    public final static String SHARE_EMPTY_FRAGMENT_TAG = "share_empty_fragment";

    public AbsShareMessageTemplates(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            LifeCycleFragment emptyFragment = new LifeCycleFragment();
            emptyFragment.setIShareMessageTemplates(this);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost of the fragment possibly being absent after a restore.
            supportFragmentManager.beginTransaction().add(emptyFragment, SHARE_EMPTY_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    public static class LifeCycleFragment extends Fragment {
        private IShareTemplates iShareMessageTemplates;

        public void setIShareMessageTemplates(IShareTemplates shareMessageTemplates) {
            iShareMessageTemplates = shareMessageTemplates;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A fragment whose setter was never called, such as one rebuilt through the default
            // constructor, keeps a null reference and ignores results.
            if (iShareMessageTemplates != null) {
                iShareMessageTemplates.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
