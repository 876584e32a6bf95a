/*
 * Process-wide singleton, created lazily through a holder class, that keeps two boolean switches
 * for test mode and the test environment, both false until set; setTestMode returns the instance
 * so calls can be chained, setDebugEnvironment does not.
 */
package com.dallevex.mint.common.base;

public class MintConfig {
    private static final class InstanceHolder {
        private static final MintConfig INSTANCE = new MintConfig();
    }

    public static MintConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //是否测试模式
    private boolean isTestMode;
    //是否使用测试环境
    private boolean isDebugEnvironment;

    public boolean isTestMode() {
        return isTestMode;
    }

    public MintConfig setTestMode(boolean testMode) {
        isTestMode = testMode;
        return MintConfig.this;
    }

    public boolean isDebugEnvironment() {
        return isDebugEnvironment;
    }

    public void setDebugEnvironment(boolean debugEnvironment) {
        isDebugEnvironment = debugEnvironment;
    }
}
