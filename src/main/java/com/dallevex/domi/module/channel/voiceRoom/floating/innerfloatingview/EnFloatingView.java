/*
 * Floating magnet view that inflates audio_floating_view into itself and shows one icon, set
 * either from a drawable resource or from an image URL loaded as a borderless circle.
 */
package com.dallevex.domi.module.channel.voiceRoom.floating.innerfloatingview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;

public class EnFloatingView extends FloatingMagnetView {

    private final ImageView mIcon;

    public EnFloatingView(@NonNull Context context) {
        super(context, null);
        inflate(context, R.layout.audio_floating_view, this);
        // Must come after inflate, because the icon only exists once the layout has been inflated
        // into this view.
        mIcon = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        mIcon.setImageResource(resId);
    }

    public void setIconImage(String imagerUrl) {
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(imagerUrl, "h_100,w_100");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mIcon, R.drawable.aurora_headicon_default);
    }
}
