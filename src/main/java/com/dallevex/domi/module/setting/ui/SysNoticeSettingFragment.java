/*
 * Shows whether the system lets this app post notifications, and offers a link to the system
 * settings when they are off. initView builds the hint text with its last four characters as a
 * clickable link that calls gotoSetting. gotoSetting chooses the settings intent by API level.
 * onResume reads the state again each time the fragment comes back, so a change made in system
 * settings shows up on return.
 */
package com.dallevex.domi.module.setting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;

public class SysNoticeSettingFragment extends DelegateFragment {

    private TextView mTvNoticeState;
    private TextView mTvOpenNotice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_global_notice_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(getResources().getString(R.string.message_setting));
        mTvNoticeState = view.findViewById(R.id.tv_notice_state);
        mTvOpenNotice = view.findViewById(R.id.tv_open_system_notice);
        mTvOpenNotice.setClickable(true);
        // The link covers the last four characters of this string, so the resource must have at
        // least four characters or setSpan throws.
        String tipNotice = getActivity().getString(R.string.open_system_notice);
        SpannableString spannableString = new SpannableString(tipNotice);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoSetting();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the default link paint, and these lines then set the
                // link color and turn off the underline.
                ds.setColor(getResources().getColor(R.color.color_FF53E1E6));
                ds.setUnderlineText(false);
            }
        }, tipNotice.length() - 4, tipNotice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span would still be drawn, but taps would never reach its
        // onClick.
        mTvOpenNotice.setMovementMethod(LinkMovementMethod.getInstance());
        mTvOpenNotice.setText(spannableString);
    }

    /**
     * On API 26 and up it uses the EXTRA_APP_PACKAGE extra. Versions 21 to 25 send the same action
     * with "app_package" and "app_uid" extras. Older versions open the app's details page through
     * a package URI.
     */
    private void gotoSetting() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());

        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        } else {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        }
        // Starts the settings screen in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from settings, so the label and link match
        // the current system state.
        if (isNotificationEnabled()) {
            mTvNoticeState.setText("已开启");
            mTvOpenNotice.setVisibility(View.GONE);
        } else {
            mTvNoticeState.setText("已关闭");
            mTvOpenNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception from the lookup is printed and treated as disabled, which leaves the settings
     * link visible.
     */
    private boolean isNotificationEnabled() {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
            return notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
