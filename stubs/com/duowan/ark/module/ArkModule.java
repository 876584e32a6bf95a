// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: the base of
// the app's long-lived modules. Ark.startModule creates each module once and calls onStart.
package com.duowan.ark.module;

public abstract class ArkModule {

    public ArkModule() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
