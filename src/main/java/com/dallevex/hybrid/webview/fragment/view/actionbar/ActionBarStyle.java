/*
 * Holds the action bar's background, button and title colors and its title size, each starting
 * from the defaults below. The only way to get an instance is ActionBarStyleBuilder, whose setters
 * write straight into one private instance. HYWebActionBar.initTheme reads the getters to tint the
 * buttons, color the background and format the title.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

public class ActionBarStyle {
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_TITLE_COLOR = 0xFF000000;
    private static final int DEFAULT_TTITL_SIZE = 15;
    private static final int DEFAULT_BTN_COLOR = 0X484852;

    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;

    private int mBackBtnColor = DEFAULT_BTN_COLOR;

    private int mCloseBtnColor = DEFAULT_BTN_COLOR;

    private int mTitleColor = DEFAULT_TITLE_COLOR;

    /**
     * Stored as a float because TextView.setTextSize takes a float. With the one-argument call
     * used by HYWebActionBar, the value is read in scaled pixels (sp).
     */
    private float mTitleSize = DEFAULT_TTITL_SIZE;

    private int mShareBtnColor = DEFAULT_BTN_COLOR;

    private int mRefreshBtnColor = DEFAULT_BTN_COLOR;

    /**
     * Private, so a style comes only from the builder. Any field the builder does not set keeps
     * the default above.
     */
    private ActionBarStyle() {

    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getBackBtnColor() {
        return mBackBtnColor;
    }

    public int getCloseBtnColor() {
        return mCloseBtnColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public float getTitleSize() {
        return mTitleSize;
    }

    public int getShareBtnColor() {
        return mShareBtnColor;
    }

    public int getRefreshBtnColor() {
        return mRefreshBtnColor;
    }

    /**
     * Each setter returns the builder so calls can be chained. A property that is never set keeps
     * its default.
     */
    public static class ActionBarStyleBuilder {
        private ActionBarStyle mStyle;

        public ActionBarStyleBuilder() {
            mStyle = new ActionBarStyle();
        }

        /**
         *  设置背景颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder backgroundColor(int color) {
            mStyle.mBackgroundColor = color;
            return this;
        }

        /**
         * 设置返回按键颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder backBtnColor(int color) {
            mStyle.mBackBtnColor = color;
            return this;
        }

        /**
         * 设置关闭按键颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder closeBtnColor(int color) {
            mStyle.mCloseBtnColor = color;
            return this;
        }

        /**
         * 设置标题颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder titleColor(int color) {
            mStyle.mTitleColor = color;
            return this;
        }

        /**
         * 设置标题字号
         * @param size 字号
         * @return Builder
         */
        public ActionBarStyleBuilder titleSize(float size) {
            mStyle.mTitleSize = size;
            return this;
        }

        /**
         * 设置分享按键颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder shareBtnColor(int color) {
            mStyle.mShareBtnColor = color;
            return this;
        }

        /**
         * 设置刷新按键颜色
         * @param color 颜色
         * @return Builder
         */
        public ActionBarStyleBuilder refreshBtnColor(int color) {
            mStyle.mRefreshBtnColor = color;
            return this;
        }

        /**
         * 创建样式
         * @return 样式
         */
        public ActionBarStyle build() {
            // Returns the builder's own instance, not a copy. Setters called on the same builder
            // after build still change the style already handed out, so use a new builder for each
            // separate style.
            return mStyle;
        }
    }
}
