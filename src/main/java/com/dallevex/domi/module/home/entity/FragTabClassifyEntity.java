/*
 * Describes a navigation tab: on top of a FragClassifyEntity it holds the tab's name and icon
 * resource ids, an animation asset name, a theme id and a red-point config string. Equality looks
 * only at the inherited id, so two tabs with the same id are equal whatever their other fields
 * hold; hashCode is left to the parent class.
 */
package com.dallevex.domi.module.home.entity;

public class FragTabClassifyEntity extends FragClassifyEntity {
    protected String fragTabAnimAsset;
    protected int fragTabNameResId;
    /**
     * Starts at -1 rather than 0 until an icon is set.
     */
    protected int fragTabIconResId = -1;
    protected int themeId;
    /**
     * Starts as an empty string, so the getter returns null only if null is set explicitly.
     */
    protected String redPointConfig = "";

    public String getRedPointConfig() {
        return redPointConfig;
    }

    public void setRedPointConfig(String redPointConfig) {
        this.redPointConfig = redPointConfig;
    }

    public int getFragTabNameResId() {
        return fragTabNameResId;
    }

    public void setFragTabNameResId(int fragTabNameResId) {
        this.fragTabNameResId = fragTabNameResId;
    }

    public int getFragTabIconResId() {
        return fragTabIconResId;
    }

    public void setFragTabIconResId(int fragTabIconResId) {
        this.fragTabIconResId = fragTabIconResId;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getFragTabAnimAsset() {
        return fragTabAnimAsset;
    }

    public void setFragTabAnimAsset(String fragTabAnimAsset) {
        this.fragTabAnimAsset = fragTabAnimAsset;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Stays false for null or any object that is not a FragTabClassifyEntity; otherwise the
        // result depends only on whether the ids match.
        boolean resultFlag = false;

        if (this == obj) {
            resultFlag = true;
        } else if (obj == null) {
            resultFlag = false;
        } else if (obj instanceof FragTabClassifyEntity) {
            FragTabClassifyEntity temp = (FragTabClassifyEntity) obj;

            if (id != temp.id) {
                resultFlag = false;
            } else {
                resultFlag = true;
            }
        }

        return resultFlag;
    }
}
