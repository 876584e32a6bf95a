package com.dallevex.domi.module.chat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * InetAddresses.isNumericAddress as Android answers it: only address literals are numeric.
 * Robolectric's own shadow resolves the name, so that "localhost" counts as an IP address and the
 * object store's SDK then wants a Host header for it (ClientConfiguration.ipWithHeader), which the
 * app doesn't set; uploads to the stand-in at localhost:port need Android's answer.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("[0-9.]+") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
