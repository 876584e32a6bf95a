/*
 * Contract for a holder of BaseAuthItems: it lists them, records the selected one, and receives
 * activity results and detach calls.
 */
package com.dallevex.commonlib.thirdparty.login;

import android.content.Intent;

import java.util.List;

public interface IThirdAuthWrapper {

    void detach();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void setCurrentSelectItem(BaseAuthItem item);

    List<BaseAuthItem> getAuthItems();
}
