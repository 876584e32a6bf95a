/*
 * Lifecycle contract shared by every delegate, with an id inherited from IdView. ILifeCycler gives
 * int codes so that a lifecycle step can be passed around as a number, and Helper.invoke turns
 * such a code back into the matching method call on a delegate.
 */
package com.dallevex.commonlib.base.frame;

import android.content.Intent;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IDelegate extends IdView{

    /**
     * Source-only retention means these constants exist for the compiler only. Each value is the
     * previous one plus one, so onResume is 1 and onBackPressed is 7.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ILifeCycler{
        int onResume = 1;
        int onPause = onResume + 1;
        int onStart = onPause + 1;
        int onStop = onStart + 1;
        int onDestroy = onStop + 1;
        int detachView = onDestroy + 1;
        int onBackPressed = detachView + 1;
    }

    class Helper {
        protected Helper() {
        }

        /**
         * A code outside 1 to 7 falls through the switch and nothing is called. For onBackPressed
         * the boolean result is thrown away.
         */
        public static void invoke(IDelegate delegate, int event) {
            switch (event) {
                case ILifeCycler.onResume:
                    delegate.onResume();
                    break;
                case ILifeCycler.onPause:
                    delegate.onPause();
                    break;
                case ILifeCycler.onStart:
                    delegate.onStart();
                    break;
                case ILifeCycler.onStop:
                    delegate.onStop();
                    break;
                case ILifeCycler.onDestroy:
                    delegate.onDestroy();
                    break;
                case ILifeCycler.detachView:
                    delegate.detachView();
                    break;
                case ILifeCycler.onBackPressed:
                    delegate.onBackPressed();
                    break;
            }
        }
    }

    /**
     * 是否显示中
     * @return
     */
    boolean isDelegateShow();

    void onResume();

    void onStart();

    void onStop();

    void onPause();

    void onDestroy();

    void detachView();

    void attachView(View contentView);

    boolean onBackPressed();

    void onHiddenChanged(boolean hidden);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTrimMemory(int level);

}
