package com.android.carmall.home.Violation;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/open/2022 reply: the plate prefixes (lsprefix, e.g. "京") with the region
 * code (carorg) the violation search sends. A DataBean is also the EventBus event of a picked prefix.
 */
public class CarorgDataBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("lsprefix")
        private String lsprefix;
        @SerializedName("carorg")
        private String carorg;

        public String getLsprefix() {
            return lsprefix;
        }

        public String getCarorg() {
            return carorg;
        }
    }
}
