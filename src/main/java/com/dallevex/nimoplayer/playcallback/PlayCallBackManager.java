/*
 * Keeps a position per data source in one static, access-ordered map. The record key comes from
 * the current RecordConfig's key provider. Every public method locks on the class, so the map and
 * the config it reads while evicting are changed under one lock. Recording or reading a key makes
 * it the newest entry.
 */
package com.dallevex.nimoplayer.playcallback;

import java.util.LinkedHashMap;
import java.util.Map;

import huya.com.nimoplayer.demand.bean.DataSource;

/**
 * Play records: the position each data source was left at, kept in memory. When there are more
 * than the configured number, the one used longest ago is dropped.
 */
public class PlayCallBackManager {

    /**
     * Replaced only as a whole by setRecordConfig; both keyOf and eviction read it at the time of
     * each call.
     */
    private static RecordConfig sRecordConfig = new RecordConfig.Builder().build();

    /** In access order, so the eldest entry is the one used longest ago. */
    private static final LinkedHashMap<String, Integer> sRecords = new LinkedHashMap<String, Integer>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            // Runs after each put: with the default limit of 200, the 201st key drops the least
            // recently used one. Only one entry goes per put, so after the limit is lowered the
            // map shrinks by at most one entry per new record.
            return size() > sRecordConfig.getMaxRecordCount();
        }
    };

    /**
     * Null keeps the current config. Existing records stay under the keys the old provider gave
     * them.
     */
    public static synchronized void setRecordConfig(RecordConfig recordConfig) {
        if (recordConfig != null) {
            sRecordConfig = recordConfig;
        }
    }

    /**
     * A null source gives a null key, so record, getRecord and removeRecord do nothing for it.
     */
    private static String keyOf(DataSource dataSource) {
        if (dataSource == null) {
            return null;
        }
        return sRecordConfig.getRecordKeyProvider().generatorKey(dataSource);
    }

    public static synchronized void record(DataSource dataSource, int position) {
        String key = keyOf(dataSource);
        if (key != null) {
            // A negative position is stored as 0; a key recorded again keeps one entry and moves
            // to newest.
            sRecords.put(key, Math.max(0, position));
        }
    }

    /**
     * 0 when the source has no record.
     */
    public static synchronized int getRecord(DataSource dataSource) {
        String key = keyOf(dataSource);
        // get on the access-ordered map also counts as use, so reading a record protects it from
        // eviction.
        Integer position = key == null ? null : sRecords.get(key);
        return position == null ? 0 : position;
    }

    public static synchronized void removeRecord(DataSource dataSource) {
        String key = keyOf(dataSource);
        if (key != null) {
            sRecords.remove(key);
        }
    }

    public static synchronized void clearRecord() {
        sRecords.clear();
    }

    public static class RecordConfig {

        private final int mMaxRecordCount;
        private final PlayCallBackKeyProvider mRecordKeyProvider;

        /**
         * Values are copied from the builder, so later changes to the builder leave a built config
         * unchanged.
         */
        private RecordConfig(Builder builder) {
            mMaxRecordCount = builder.mMaxRecordCount;
            mRecordKeyProvider = builder.mRecordKeyProvider;
        }

        public int getMaxRecordCount() {
            return mMaxRecordCount;
        }

        public PlayCallBackKeyProvider getRecordKeyProvider() {
            return mRecordKeyProvider;
        }

        /**
         * Defaults: 200 records, keyed by the source's address.
         */
        public static class Builder {
            private int mMaxRecordCount = 200;
            private PlayCallBackKeyProvider mRecordKeyProvider = new PlayCallBackKeyProvider() {
                @Override
                public String generatorKey(DataSource dataSource) {
                    // Sources with the same getData string share one record.
                    return dataSource.getData();
                }
            };

            public Builder setMaxRecordCount(int maxRecordCount) {
                // Clamped so at least one record is kept: 0 or -5 become 1.
                mMaxRecordCount = Math.max(1, maxRecordCount);
                return this;
            }

            public Builder setRecordKeyProvider(PlayCallBackKeyProvider recordKeyProvider) {
                // Null leaves the current provider in place.
                if (recordKeyProvider != null) {
                    mRecordKeyProvider = recordKeyProvider;
                }
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(this);
            }
        }
    }
}
