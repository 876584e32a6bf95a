/*
 * Controller for the floating view: attach or detach it to an activity or container, set its icon,
 * layout parameters and listener, and add or remove it. Every method except getView returns
 * FloatingView, so calls can be chained.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {

    FloatingView attach(Activity activity);

    FloatingView attach(FrameLayout container);

    FloatingView detach(Activity activity);

    FloatingView detach(FrameLayout container);

    FloatingView icon(String imagerUrl);

    FloatingView icon(@DrawableRes int resId);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    EnFloatingView getView();

    FloatingView add();

    FloatingView remove();

    FloatingView listener(MagnetViewListener magnetViewListener);
}
