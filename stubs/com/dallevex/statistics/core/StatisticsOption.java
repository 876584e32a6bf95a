// Stand-in for the vendor's analytics SDK StatisticsOption: the product, channel, version and platform events are reported under.
package com.dallevex.statistics.core;

public class StatisticsOption {
    private final String productName;
    private final String channel;
    private final String version;
    private final String productCode;
    private final String platform;

    public StatisticsOption(String productName, String channel, String version, String productCode, String platform) {
        this.productName = productName;
        this.channel = channel;
        this.version = version;
        this.productCode = productCode;
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "pro=" + productName + " chan=" + channel + " ver=" + version + " code=" + productCode + " platform=" + platform;
    }
}
