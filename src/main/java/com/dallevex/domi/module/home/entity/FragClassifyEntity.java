package com.dallevex.domi.module.home.entity;

import android.os.Bundle;

/**
 * Describes one page of a pager or tab bar: its id within its group, the fragment class to
 * instantiate and the arguments handed to it.
 */
public class FragClassifyEntity {
    protected int id;
    protected Class<?> fragClass;
    protected Bundle bundle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Class<?> getFragClass() {
        return fragClass;
    }

    public void setFragClass(Class<?> fragClass) {
        this.fragClass = fragClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
