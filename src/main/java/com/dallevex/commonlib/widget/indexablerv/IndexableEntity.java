package com.dallevex.commonlib.widget.indexablerv;

/**
 * An item of an indexed list. The list is grouped and sorted by the first letter (the pinyin
 * initial for Chinese) of {@link #getFieldIndexBy()}.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the pinyin form of the index field that the sorting worked out.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
