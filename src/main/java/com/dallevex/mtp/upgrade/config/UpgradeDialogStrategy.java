package com.dallevex.mtp.upgrade.config;

import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;

/**
 * How the app wants the upgrade dialog to look (set with HYUpgrade.setUpgradeDialogStrategy).
 */
public interface UpgradeDialogStrategy {

    /** Asked each time the dialog is shown. */
    UpgradeDialogConfig getDialogConfig();
}
