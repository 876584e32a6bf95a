/*
 * Holds two microphone toggles, auto gain and noise suppression. Each is stored as a boolean in
 * the "audio_info" preferences and defaults to true. initView reads each stored value, shows it on
 * the toggle, pushes it to AudioSettingManager, and then attaches a listener. On each change the
 * listener updates the manager and writes the preference. onResume reads the preferences again so
 * the toggles match what is stored when the screen comes back.
 */
package com.dallevex.domi.module.setting.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.module.channel.voiceRoom.impl.AudioSettingManager;
import com.dallevex.domi.widget.ItemSettingCellView;

/**
 * 语音通话 - 音频设置
 */
public class AudioSettingActivity extends BaseUiActivity {

    private static final String TAG = "AudioSettingActivity";

    private ItemSettingCellView mMicGain;
    private ItemSettingCellView mMicNoiseSuppression;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_setting);
        setTitle(R.string.audio_setting_title);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the stored state, which also runs right after onCreate; the keys and defaults
        // must match those used in initView.
        boolean autoGainState = SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_gain", true);
        if(null != mMicGain){
            mMicGain.setRightToggleBtnState(autoGainState);
        }
        boolean micNoiseSuppression = SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_noise_suppression", true);
        if(null != mMicNoiseSuppression){
            mMicNoiseSuppression.setRightToggleBtnState(micNoiseSuppression);
        }

    }

    private void initView(){
        this.mMicGain = (ItemSettingCellView)findViewById(R.id.mic_gain);
        if(null != mMicGain){
            mMicGain.initData(getString(R.string.mic_auto_gain),true);
            boolean autoGainState = SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_gain", true);
            mMicGain.setRightToggleBtnState(autoGainState);
            // Applies the stored value to the audio manager on open, so it matches the toggle even
            // if the user never touches it.
            AudioSettingManager.setAutoGainState(autoGainState);
            // Attached only after the stored state is set, so loading the initial value does not
            // go through this listener or rewrite the preference.
            mMicGain.getRightToggleButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AudioSettingManager.setAutoGainState(isChecked);
                    SharedPreferenceManager.WriteBooleanPreferences("audio_info", "mic_gain", isChecked);
                }
            });

        }

        // 噪音抑制
        this.mMicNoiseSuppression = (ItemSettingCellView)findViewById(R.id.mic_noise_suppression);
        if(null != mMicNoiseSuppression){
            mMicNoiseSuppression.initData(getString(R.string.mic_noise_suppression), true);
            boolean micNoiseSuppression = SharedPreferenceManager.ReadBooleanPreferences("audio_info", "mic_noise_suppression", true);
            mMicNoiseSuppression.setRightToggleBtnState(micNoiseSuppression);
            // Same order as for auto gain: show the stored value, apply it to the manager, and
            // only then listen for changes.
            AudioSettingManager.setNoiseSuppressionState(micNoiseSuppression);
            mMicNoiseSuppression.getRightToggleButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AudioSettingManager.setNoiseSuppressionState(isChecked);
                    // Writes the new state under the key that onResume and initView read back.
                    SharedPreferenceManager.WriteBooleanPreferences("audio_info", "mic_noise_suppression", isChecked);
                }
            });
        }


    }




}
