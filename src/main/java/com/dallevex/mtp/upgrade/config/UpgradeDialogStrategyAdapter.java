package com.dallevex.mtp.upgrade.config;

import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;

/**
 * A strategy with the dialog's default look; apps override what they want to change.
 */
public class UpgradeDialogStrategyAdapter implements UpgradeDialogStrategy {

    @Override
    public UpgradeDialogConfig getDialogConfig() {
        return new UpgradeDialogConfig();
    }
}
