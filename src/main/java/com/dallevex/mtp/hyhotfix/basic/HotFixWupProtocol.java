package com.dallevex.mtp.hyhotfix.basic;

import com.dallevex.mtp.hyns.wup.WupProtocol;

/**
 * The WUP protocol of the hotfix server, kept apart from the app's own so that it has its own
 * transporter and url (see HotFixSdk.initNs).
 */
public class HotFixWupProtocol extends WupProtocol {
}
