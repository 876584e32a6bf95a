/*
 * An empty FileProvider subclass that inherits all behavior unchanged.
 */
package com.dallevex.mtp.upgrade.provider;

import android.support.v4.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {
}
