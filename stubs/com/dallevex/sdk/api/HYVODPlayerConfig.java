// Stand-in for the vendor media SDK (com.dallevex.sdk): the VOD player config; the app only ever passes the defaults.
package com.dallevex.sdk.api;

public class HYVODPlayerConfig {
}
