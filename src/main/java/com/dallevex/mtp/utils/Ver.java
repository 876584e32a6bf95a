/*
 * Holds a three-part version and orders versions by major, then minor, then build, each as a plain
 * int. equals and hashCode use the same three parts, so equal versions hash alike.
 */
package com.dallevex.mtp.utils;

/**
 * A version major.minor.build, compared part by part.
 */
public class Ver {
    public int mMajor;
    public int mMinor;
    public int mBuild;

    public Ver(int major, int minor, int build) {
        mMajor = major;
        mMinor = minor;
        mBuild = build;
    }

    /**
     * Example: 1.2.10 against 1.3.0: majors match, minor 2 < 3, so -1 and the build is never
     * compared.
     */
    private int compareTo(Ver other) {
        if (mMajor != other.mMajor) {
            return mMajor < other.mMajor ? -1 : 1;
        }
        if (mMinor != other.mMinor) {
            return mMinor < other.mMinor ? -1 : 1;
        }
        if (mBuild != other.mBuild) {
            return mBuild < other.mBuild ? -1 : 1;
        }
        return 0;
    }

    /** True when this version is newer than other; a null other counts as older. */
    public boolean bigThan(Ver other) {
        return other == null || compareTo(other) > 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Ver && compareTo((Ver) o) == 0;
    }

    @Override
    public int hashCode() {
        // Example: 1.2.3 hashes to (1*31 + 2)*31 + 3 = 1026.
        return (mMajor * 31 + mMinor) * 31 + mBuild;
    }

    @Override
    public String toString() {
        return mMajor + "." + mMinor + "." + mBuild;
    }
}
