/*
 * IntentService that reports one hotfix event for one rule, both taken from the intent extras, on
 * the service's worker thread. It builds the user identity from the HotFixSdk singleton. Download
 * events are sent with callbacks that only log. Every other event goes through
 * HotFixManager.reportInMainProc, which also updates the stored reported and pending state.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.app.IntentService;
import android.content.Intent;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyhotfix.jce.UserId;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;

public class HotFixReportService extends IntentService {

    public static final String EXTRA_RULEID = "extra_ruleid";
    public static final String EXTRA_EVENT  = "extra_event";

    public HotFixReportService() {
        super(HotFixReportService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing rule id defaults to 0 and a missing event to -1. isDownload rejects -1, so
        // such an intent takes the reportInMainProc path.
        final int ruleId = intent.getIntExtra(EXTRA_RULEID, 0);
        final int event = intent.getIntExtra(EXTRA_EVENT, -1);
        // Reads the singleton's fields, so HotFixSdk.installInstance must have run in this
        // service's process.
        UserId userId = new UserId();
        userId.lUid = HotFixSdk.getInstance().uid;
        userId.sGuid = HotFixSdk.getInstance().guid;
        userId.sHuYaUA = HotFixSdk.getInstance().ua;
        if (isDownload(event)) {
            NS.get(HotFixWupApi.class)
                    .reportMobileUpdateResult(
                            HotFixWupHelper
                                    .makeReportMobileUpdateResultReq(getApplicationContext(), userId, ruleId, event))
                    .enqueue(new NSCallback<Object>() {
                        @Override
                        public void onResponse(NSResponse<Object> response) {
                            MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onResponse");
                        }

                        @Override
                        public void onError(NSException e) {
                            MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onError", e);
                        }

                        @Override
                        public void onCancelled() {
                            MTPApi.LOGGER.debug("HotFixReportService", "reportMobileUpdateResult.onCancelled");
                        }
                    });
        } else {
            HotFixManager.reportInMainProc(this, userId, ruleId, event);
        }
    }

    /**
     * The literal 0 is TYPE_DOWNLOAD_SUCCEED, so both download codes (0 and 1) count as downloads.
     */
    private boolean isDownload(int event) {
        return event == 0 || Constants.TYPE_DOWNLOAD_FAIL == event;
    }
}
