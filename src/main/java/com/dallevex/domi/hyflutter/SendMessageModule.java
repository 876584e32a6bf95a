/*
 * Declares a DartModule contract with one call carrying text.
 */
package com.dallevex.domi.hyflutter;

import com.dallevex.hybrid.flutter.core.DartModule;

public interface SendMessageModule extends DartModule {
    void sendMessageToNative(String text);
}
