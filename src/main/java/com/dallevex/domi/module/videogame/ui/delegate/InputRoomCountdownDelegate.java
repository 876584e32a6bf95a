/*
 * Shows, places or hides a countdown tip when a ShowInputRoomCountdownEvent arrives on the main
 * thread. initView caches the root, arrow and tip views. The event either hides the root, or fills
 * the tip with the countdown time and moves the root down by the event's Y value, the tip by its X
 * value and the arrow by its arrow offset. attachView must run before the first event, because the
 * handler uses the cached views.
 */
package com.dallevex.domi.module.videogame.ui.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.module.video.event.ShowInputRoomCountdownEvent;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class InputRoomCountdownDelegate extends FacadeDelegate {
    private static String TAG = "InputRoomCountdownDelegate";
    private View mLayoutRoot;
    private ImageView mImgArrow;
    private TextView mTvTips;

    public InputRoomCountdownDelegate(IFacade pluginFacade) {
        super(pluginFacade);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        initView(view);
    }

    private void initView(View view) {
        mLayoutRoot = view.findViewById(R.id.layout_input_room_countdown);
        mImgArrow = (ImageView) view.findViewById(R.id.triangle);
        mTvTips = (TextView) view.findViewById(R.id.tips_tv);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ShowInputRoomCountdownEvent event) {
        KLog.debug(TAG, "ShowInputRoomCountdownEvent " + event.toString());
        // On show, the time is turned into a string and placed into the format text before the
        // layout is moved.
        if (event.getMIsShow()) {

            String format = ResourceUtils.getString(R.string.input_room_countdown_prompt_text);
            mTvTips.setText(String.format(format, event.getMTime()+""));

            mLayoutRoot.setVisibility(View.VISIBLE);
            // These casts require the root to sit in a FrameLayout and the tip and arrow in a
            // RelativeLayout. Any other parent throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayoutRoot.getLayoutParams();
            params.topMargin = event.getMLocationY();
            mLayoutRoot.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvTips.getLayoutParams();
            // Start margins follow the layout direction, so in right-to-left layouts the offset
            // counts from the right edge.
            params1.setMarginStart(event.getMLocationX());
            mTvTips.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mImgArrow.getLayoutParams();
            params2.setMarginStart(event.getMLocationArrow());
            mImgArrow.setLayoutParams(params2);

        } else {
            // Hiding leaves the margins as they were. The next show event sets all three again.
            mLayoutRoot.setVisibility(View.GONE);
        }
    }

}
