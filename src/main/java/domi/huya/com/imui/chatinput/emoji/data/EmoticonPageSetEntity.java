/*
 * Splits one list of emoticons into pages when it is built. The Builder collects rows (line),
 * columns (row), the delete-cell mode and the page view listener. build passes the Builder to the
 * constructor, which cuts the list into slices of the page's capacity. Each slice is wrapped in an
 * EmoticonPageEntity that shares those settings.
 */
package domi.huya.com.imui.chatinput.emoji.data;

import domi.huya.com.imui.chatinput.emoji.listener.PageViewInstantiateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emoticons split into pages of line rows by row columns when it is built. Emoticons
 * added to the list after build() do not show.
 */
public class EmoticonPageSetEntity<T> {

    private final List<EmoticonPageEntity<T>> mPageEntityList;
    private final String mIconUri;

    private EmoticonPageSetEntity(Builder<T> builder) {
        mIconUri = builder.mIconUri;
        mPageEntityList = new ArrayList<>();
        // A null list counts as empty.
        List<T> emoticons = builder.mEmoticonList != null ? builder.mEmoticonList : new ArrayList<T>();
        int cells = builder.mLine * builder.mRow;
        // A delete cell takes one place on every page.
        int perPage = builder.mDelBtnStatus == EmoticonPageEntity.DelBtnStatus.GONE ? cells : cells - 1;
        // A zero or negative size, or a one-cell page that also needs a delete cell, leaves no
        // room and is refused here; otherwise start would never advance.
        if (perPage <= 0) {
            throw new IllegalArgumentException("A page needs room for at least one emoticon");
        }
        int start = 0;
        // With the default 3 by 7 and a delete cell, perPage is 20, so 45 emoticons give pages of
        // 20, 20 and 5. The do-while makes an empty list still produce one empty page.
        do {
            int end = Math.min(start + perPage, emoticons.size());
            mPageEntityList.add(new EmoticonPageEntity<>(new ArrayList<>(emoticons.subList(start, end)),
                    builder.mLine, builder.mRow, builder.mDelBtnStatus, builder.mInstantiateListener));
            start = end;
        } while (start < emoticons.size());
    }

    public List<EmoticonPageEntity<T>> getPageEntityList() {
        return mPageEntityList;
    }

    public static class Builder<T> {
        /**
         * The defaults give 3 rows of 7 columns, 21 cells a page, with no delete cell.
         */
        private int mLine = 3;
        private int mRow = 7;
        private List<T> mEmoticonList;
        private EmoticonPageEntity.DelBtnStatus mDelBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private PageViewInstantiateListener<EmoticonPageEntity<T>> mInstantiateListener;
        private String mIconUri;

        /**
         * @param line rows of a page
         */
        public Builder<T> setLine(int line) {
            mLine = line;
            return this;
        }

        /**
         * @param row columns of a page
         */
        public Builder<T> setRow(int row) {
            mRow = row;
            return this;
        }

        public Builder<T> setEmoticonList(List<T> emoticonList) {
            mEmoticonList = emoticonList;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            mDelBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity<T>> listener) {
            mInstantiateListener = listener;
            return this;
        }

        /**
         * @param iconUri the set's icon, see ImageBase.Scheme
         */
        public Builder<T> setIconUri(String iconUri) {
            mIconUri = iconUri;
            return this;
        }

        /**
         * Each call splits the builder's current list again into new pages.
         */
        public EmoticonPageSetEntity<T> build() {
            return new EmoticonPageSetEntity<>(this);
        }
    }
}
