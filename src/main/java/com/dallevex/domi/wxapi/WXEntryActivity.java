package com.dallevex.domi.wxapi;

import com.dallevex.hythirdloginhome.HyThirdLoginWeChatActivity;

/**
 * WeChat hands its sign-in and share answers to the activity of this name in the app's package;
 * the third-party login module handles them.
 */
public class WXEntryActivity extends HyThirdLoginWeChatActivity {
}
