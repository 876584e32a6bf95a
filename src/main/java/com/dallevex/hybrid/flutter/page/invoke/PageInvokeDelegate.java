package com.dallevex.hybrid.flutter.page.invoke;

/**
 * Lets a page's host take page calls before the page itself does.
 */
public abstract class PageInvokeDelegate {

    /**
     * @return true if the call was handled
     */
    public abstract boolean invoke(PageInvokeArgument argument);
}
