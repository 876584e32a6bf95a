/*
 * Tracks whether the app holds audio focus and tells an AudioFocusChangeListener when that
 * changes. requestAudioFocus asks AudioManager for focus, using an AudioFocusRequest on API 26 and
 * above and the stream-based call below that. Below API 30 it also registers a call-state
 * listener, and then it reports the result of the request. abandonAudioFocus releases the same
 * request or listener and unregisters the phone listener. Focus changes and phone call states both
 * pass through onGainAudioFocus and onLossAudioFocus, which use mFocus so that a repeated state is
 * not reported twice.
 */
package com.dallevex.mint.common.utils;

import android.app.Service;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;

public class AudioFocusManager {
    private static final String TAG = AudioFocusManager.class.getSimpleName();
    /**
     * Set true on a permanent focus loss and false on any change other than the two loss codes.
     */
    private boolean mLoss;
    /**
     * Last state reported to the listener; it gates onGainAudioFocus and onLossAudioFocus.
     */
    private boolean mFocus;
    private AudioManager mAudioManager;
    private AudioFocusChangeListener mListener;
    private PhoneStateListener mPhoneListener;

    public interface AudioFocusChangeListener{
        void lostAudioFocus();
        void gainAudioFocus();
    }

    public void setListener(AudioFocusChangeListener listener){
        this.mListener = listener;
    }

    public void requestAudioFocus(){
        L.info(TAG, "requestAudioFocus...");
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) ArkValue.gContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager == null) {
            return ;
        }

        // The listener is built once and reused, so abandonAudioFocus passes the same one that
        // was registered.
        if (afChangeListener == null) {
            afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    L.info(TAG, "onAudioFocusChange focusChange:%d", focusChange);
                    // With no listener set, focus changes are ignored completely, including the
                    // mLoss update.
                    if (mListener != null) {
                        if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
                            onLossAudioFocus();
                        } else if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
                            mLoss = true;
                        } else {
                            mLoss = false;
                            onGainAudioFocus();
                        }
                    }
                }
            };
        }

        int res;
        if (Build.VERSION.SDK_INT >= 26){
            // Built once and kept, because abandonAudioFocusRequest must get the same object that
            // was requested.
            if (mFocusRequest == null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(afChangeListener)
                        .build();
            }
            res = mAudioManager.requestAudioFocus(mFocusRequest);
        }else{
            res = mAudioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        // Registered whatever the request result was.
        registerPhoneStateListener();

        // Reports the request result straight to the listener and records it in mFocus. Only
        // DELAYED is reported as a loss; every other result counts as a gain.
        if (mListener!= null) {
            if (res == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                mFocus = false;
                mListener.lostAudioFocus();
            } else {
                mFocus = true;
                mListener.gainAudioFocus();
            }
        }
    }

    /**
     * mFocus is not reset here, so the next request or callback compares against the last reported
     * state.
     */
    public void abandonAudioFocus(){
        if (Build.VERSION.SDK_INT >= 26){
            if (mFocusRequest != null && mAudioManager != null){
                int res = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
                L.info(TAG, "onAudioFocusChange stopPush ,api %d,res:%d", Build.VERSION.SDK_INT, res);
            }
        }else{
            if (mAudioManager != null && afChangeListener != null){
                int res = mAudioManager.abandonAudioFocus(afChangeListener);
                L.info(TAG, "onAudioFocusChange stopPush ,api %d,res:%d", Build.VERSION.SDK_INT, res);
            }
        }

        unRegisterPhoneStateListener();
    }

    private void registerPhoneStateListener() {
        // On API 30 and above the phone listener is neither registered nor unregistered.
        if (Build.VERSION.SDK_INT >= 30) {// r
            L.error(TAG, "registerPhoneStateListener, bigger than Android 11 temp not register Phone stateListener");
            return;
        }
        L.info(TAG, "registerPhoneStateListener...");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ArkValue.gContext.getSystemService(Service.TELEPHONY_SERVICE);
            if ( telephonyManager != null ) {
                // Created once and reused on each request, so unRegisterPhoneStateListener stops
                // the same object that listen received.
                if (null == mPhoneListener) {
                    mPhoneListener = new PhoneStateListener() {
                        @RequiresApi(api = Build.VERSION_CODES.O)
                        @Override
                        public void onCallStateChanged(int state,String phoneNumber) {
                            L.info(TAG, "onCallStateChanged %d,phoneNumber %s,mLoss %s", state, phoneNumber,mLoss);
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:
                                    // Idle notifies a gain only if mFocus is false, so an idle
                                    // state after a ringing state restores focus, while two idle
                                    // states in a row report once.
                                    onGainAudioFocus();
                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    onLossAudioFocus();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                }
                telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);//只监听电话状态
            }
        } catch (Exception exp) {
            L.error(TAG, "registerPhoneStateListener failed:" + exp.getMessage());
        }
    }

    private void unRegisterPhoneStateListener() {
        if (Build.VERSION.SDK_INT >= 30) {// r
            L.error(TAG, "unRegisterPhoneStateListener, bigger than Android 11 temp not unregister");
            return;
        }
        L.info(TAG, "unRegisterPhoneStateListener...");
        TelephonyManager telephonyManager = (TelephonyManager) ArkValue.gContext.getSystemService(Service.TELEPHONY_SERVICE);
        PhoneStateListener listener = mPhoneListener;
        if (telephonyManager != null && listener != null) {
            // LISTEN_NONE stops all callbacks for this listener.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void onGainAudioFocus() {
        AudioFocusChangeListener listener = mListener;
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        if (!mFocus && listener != null) {
            L.error(TAG, "onGainAudioFoucus");
            mFocus = true;
            listener.gainAudioFocus();
        }
    }

    private void onLossAudioFocus(){
        AudioFocusChangeListener listener = mListener;
        if (mFocus && listener != null) {
            L.error(TAG, "onLossAudioFoucus");
            mFocus = false;
            listener.lostAudioFocus();
        }
    }
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioFocusRequest mFocusRequest;
}
