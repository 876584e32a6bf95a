/*
 * Base for the channel screen's fragments, with hooks for header scroll idle state and post button
 * clicks.
 */
package com.dallevex.domi.module.channel.ui;

import com.dallevex.domi.base.DelegateFragment;

public abstract class ChannelBaseFragment extends DelegateFragment {
    public abstract void onHeadScrollStateChange(boolean idle);
    public abstract void onPostBtnClick();
}
