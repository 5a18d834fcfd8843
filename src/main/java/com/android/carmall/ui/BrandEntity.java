package com.android.carmall.ui;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One car brand of the brand pickers: its name (which the index letters come from), the full URL
 * of its logo and its id.
 */
public class BrandEntity implements IndexableEntity {
    public String name;
    public String imgUrl;
    public String brandid;
    private String pinyin;

    public BrandEntity(String name, String imgUrl, String brandid) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.brandid = brandid;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
