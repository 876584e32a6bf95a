/*
 * Starts the login screen for a result: authorize puts the stored config into an intent under the
 * "auth_config" extra and launches InstagramAuthActivity. It uses the config's request code, so
 * the caller's onActivityResult can recognise the reply.
 */
package com.dallevex.domi.thirdparty.instagram;

import android.app.Activity;
import android.content.Intent;

final class InstagramAuth {

  private final InstagramAuthConfig instagramAuthConfig;

  public InstagramAuth(InstagramAuthConfig instagramAuthConfig) {
    this.instagramAuthConfig = instagramAuthConfig;
  }

  public void authorize(Activity activity) {
    // A null config given to the constructor is not rejected there. It only surfaces here, when
    // authorization is attempted.
    if (instagramAuthConfig == null) {
      throw new IllegalStateException("must initialize first");
    }
    activity.startActivityForResult(getAuthorizeIntent(activity),
                                    instagramAuthConfig.getRequestCode());
  }


  /**
   * Creates an intent to launch InstagramAuthActivity
   *
   * @return Intent
   */
  private Intent getAuthorizeIntent(Activity activity) {
    Intent intent = new Intent(activity,
                               InstagramAuthActivity.class);
    intent.putExtra("auth_config", instagramAuthConfig);
    return intent;
  }
}
