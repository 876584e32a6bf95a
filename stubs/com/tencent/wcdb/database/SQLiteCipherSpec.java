// Stand-in for WCDB's SQLiteCipherSpec: WCDB is served, but its native SQLCipher engine can't load on
// the JVM host that runs the app (Robolectric); this keeps the cipher settings the caller gives.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    public int pageSize = 4096;
    public int kdfIteration;

    public SQLiteCipherSpec setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SQLiteCipherSpec setKDFIteration(int kdfIteration) {
        this.kdfIteration = kdfIteration;
        return this;
    }
}
