/*
 * Hosts the at-me message list. It calls ApplicationController.killForSingleTop, sets a
 * single-container layout, and adds an AtMessageListFragment that receives the launch intent's
 * extras as its arguments.
 */
package com.dallevex.domi.module.msglist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.BaseUiActivity;

public class AtMessageActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationController.killForSingleTop(this);
        setContentView(R.layout.common_frag_container_activity);

        FragmentManager fm = getSupportFragmentManager();
        AtMessageListFragment listFragment = (AtMessageListFragment) fm.findFragmentById(com.dallevex.domi.R.id.frag_container);
        // A fragment already in the container, such as one restored after recreation, is reused.
        // Only a newly made fragment is registered as the activity's key listener and added.
        if (listFragment == null) {
            try {
                listFragment = new AtMessageListFragment();
                listFragment.setArguments(getIntent().getExtras());
                registerActivityKeyListener(listFragment);
                fm.beginTransaction().add(R.id.frag_container, listFragment).commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
