/*
 * Abstracts the host screen so orientation code can check full-screen and finishing state, reach
 * the activity, resources and fragment manager, request an orientation and forward configuration
 * changes.
 */
package com.dallevex.commonlib.utils.land;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

public interface ILandView {
    boolean isFullScreen();

    FragmentManager getCompatFragmentManager();

    Activity getActivity();

    Resources getResources();

    void setRequestedOrientation(int screenOrientationUnspecified);

    boolean isFinishing();

    void onConfigurationChanged(Configuration config);
}
