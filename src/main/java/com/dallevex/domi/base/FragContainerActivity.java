/*
 * Hosts any Fragment class inside one container activity. Callers go through start,
 * startActivityForResult or getIntent, which pack the fragment's class name and the caller's
 * bundle into a single Intent. onCreate reads the class name back, instantiates the class by
 * reflection and passes it the full extras as its arguments. A fragment already present in the
 * container is kept instead of being recreated. In both paths a fragment implementing
 * IActivityBackClickListener is registered with the activity.
 */
package com.dallevex.domi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dallevex.commonlib.base.frame.IActivityBackClickListener;
import com.dallevex.domi.R;

public class FragContainerActivity extends BaseUiActivity {
    /**
     * Extra key for the fragment's fully qualified class name, written by getIntent and read in
     * onCreate.
     */
    public static final String KEY_FRAG_CLASS = "KEY_FRAG_CLASS";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frag_container_activity);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.frag_container);
        String fragClass = getIntent().getStringExtra(KEY_FRAG_CLASS);
        // A fragment is created only when the container is empty and a class name was supplied; a
        // fragment the FragmentManager put back after recreation takes the else branch and is only
        // re-registered.
        if (fragment == null && !TextUtils.isEmpty(fragClass)) {
            try {
                // Needs a public no-argument constructor; a missing class, a non-Fragment class or
                // a failed constructor lands in the catch, which only prints the error and leaves
                // the container empty.
                fragment = (Fragment) Class.forName(fragClass).newInstance();
                // The fragment receives every extra, including KEY_FRAG_CLASS and the title entry.
                fragment.setArguments(getIntent().getExtras());
                if (fragment instanceof IActivityBackClickListener) {
                    IActivityBackClickListener listener = (IActivityBackClickListener) fragment;
                    registerActivityKeyListener(listener);
                }
                fm.beginTransaction().add(R.id.frag_container, fragment).commit();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (fragment instanceof IActivityBackClickListener) {
            registerActivityKeyListener((IActivityBackClickListener) fragment);
        }
    }
    /**
     * Same as the four-argument form with an empty title.
     */
    public static void start(Context context, Class fragClazz, Bundle bundle) {
        FragContainerActivity.start(context, fragClazz, "", bundle);
    }
    public static void start(Context context, Class fragClazz, String title, Bundle bundle) {
        context.startActivity(FragContainerActivity.getIntent(context, fragClazz, title, bundle));
    }
    public static void startActivityForResult(Activity context, Class fragClazz, Bundle bundle, int requestCode) {
        FragContainerActivity.startActivityForResult(context, fragClazz, "", bundle, requestCode);
    }
    public static void startActivityForResult(Activity context, Class fragClazz, String title, Bundle bundle, int requestCode) {
        context.startActivityForResult(FragContainerActivity.getIntent(context, fragClazz, title, bundle), requestCode);
    }
    public static Intent getIntent(Context context, Class fragClazz, String title, Bundle bundle) {
        Intent intent = new Intent(context, FragContainerActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Written after putExtras, so it overrides any same-named key the caller's bundle carried.
        intent.putExtra(KEY_FRAG_CLASS, fragClazz.getName());
        intent.putExtra("KEY_FRAG_TITLE", title);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
