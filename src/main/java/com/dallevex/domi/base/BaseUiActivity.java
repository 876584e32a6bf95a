package com.dallevex.domi.base;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.commonlib.base.frame.BaseActivity;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.module.channel.voiceRoom.floating.manager.FloatingViewManager;
import com.dallevex.domi.module.videocall.manager.VideoCallFloatWindowManager;
import com.duowan.ark.ArkValue;

/**
 * Base of the app's screens. On top of BaseActivity (delegates, transitions, login callbacks and
 * the event bus registration it already does) it gives each screen:
 * <ul>
 * <li>a title bar: the CustomTopBar with id top_bar_layout in the screen's own layout, driven by a
 * TitleDelegate from setContentView on, so getTopBar() works right after setContentView.
 * setTitle and setDisplayGoBackView may come before setContentView and are applied then. A layout
 * without that bar leaves getTopBar() null.</li>
 * <li>a side menu: the first DrawerLayout in the screen's layout, with its drawer child as the
 * menu, unless isEnableSideMenu() says no. Without one the menu is never open and show/hide do
 * nothing.</li>
 * </ul>
 */
public class BaseUiActivity extends BaseActivity {

    private TitleDelegate mTitleDelegate;
    private CharSequence mTitle;
    private boolean mDisplayGoBack = true;

    private DrawerLayout mSideMenuLayout;
    private View mSideMenu;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentViewSet();
    }

    private void onContentViewSet() {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        // Kept out of the delegate manager: its attach in onPostCreate would run attachView again
        // and undo what the screen set on the bar during onCreate.
        if (mTitleDelegate == null) {
            mTitleDelegate = new TitleDelegate(this, true);
        }
        mTitleDelegate.attachView(contentView);
        if (mTitle != null) {
            mTitleDelegate.setTitle(mTitle.toString());
        }
        mTitleDelegate.setBackVisible(mDisplayGoBack);

        mSideMenuLayout = null;
        mSideMenu = null;
        if (isEnableSideMenu()) {
            mSideMenuLayout = findDrawerLayout(contentView);
            if (mSideMenuLayout != null) {
                mSideMenu = findDrawer(mSideMenuLayout);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle = title;
        if (mTitleDelegate != null) {
            mTitleDelegate.setTitle(title == null ? null : title.toString());
        }
    }

    /**
     * Shows or hides the bar's back button. The button is shown unless this says otherwise.
     */
    public void setDisplayGoBackView(boolean display) {
        mDisplayGoBack = display;
        if (mTitleDelegate != null) {
            mTitleDelegate.setBackVisible(display);
        }
    }

    public CustomTopBar getTopBar() {
        return mTitleDelegate == null ? null : mTitleDelegate.getTopBar();
    }

    protected boolean isEnableSideMenu() {
        return true;
    }

    public boolean isSideMenuOpen() {
        return mSideMenuLayout != null && mSideMenu != null && mSideMenuLayout.isDrawerOpen(mSideMenu);
    }

    public void showSideMenu() {
        if (mSideMenuLayout != null && mSideMenu != null) {
            mSideMenuLayout.openDrawer(mSideMenu);
        }
    }

    public void hideSideMenu() {
        if (mSideMenuLayout != null && mSideMenu != null) {
            mSideMenuLayout.closeDrawer(mSideMenu);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The voice room's floating bubble is laid over, and asks its permission from, the screen
        // in front.
        FloatingViewManager floatingViewManager = ArkValue.getModule(FloatingViewManager.class);
        if (floatingViewManager != null) {
            floatingViewManager.attachActivity(this);
        }
        // The video call's small window is built on the home screen and shown over the others.
        ArkValue.getModule(VideoCallFloatWindowManager.class).attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTitleDelegate != null) {
            // Unregisters the delegate from the event bus.
            mTitleDelegate.onDestroy();
        }
    }

    private static DrawerLayout findDrawerLayout(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawerLayout found = findDrawerLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The child laid out at a side (layout_gravity start/end/left/right) is the drawer.
     */
    private static View findDrawer(DrawerLayout drawerLayout) {
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof DrawerLayout.LayoutParams) {
                int gravity = ((DrawerLayout.LayoutParams) params).gravity;
                // START and END carry the LEFT/RIGHT bits too.
                if ((gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0) {
                    return child;
                }
            }
        }
        return null;
    }
}
