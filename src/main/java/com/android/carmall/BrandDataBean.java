/*
 * Holds a brand id and name together with a series id and name as four string fields. Each field
 * is read and written through its own getter and setter, with no checks or conversion.
 */
package com.android.carmall;

public class BrandDataBean {
    private String brandName;
    private String series_Name;
    private String series_id;
    private String brandId;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeries_Name() {
        return series_Name;
    }

    public void setSeries_Name(String series_Name) {
        this.series_Name = series_Name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
