/*
 * Callback base for header and footer item events of type T; every hook does nothing by default.
 */
package com.dallevex.commonlib.widget.indexablerv.database;

public class HeaderFooterDataObserver<T> {

    public void onAdd(boolean isHeader, T item, T rigthPreItem) {

    }

    public void onChanged() {

    }

    public void onRemove(boolean isHeader, T item) {

    }
}
