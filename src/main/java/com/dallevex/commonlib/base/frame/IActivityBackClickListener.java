/*
 * Single-method callback an activity's back press can be passed to, answering with a boolean.
 */
package com.dallevex.commonlib.base.frame;

public interface IActivityBackClickListener {
    boolean onActivityBackPressed();
}
