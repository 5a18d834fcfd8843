/*
 * Gson model for a JSON reply with code, message and a nested data object. Each field is bound to
 * its key by @SerializedName. DataBean holds the top-level vehicle fields plus a DetailBean, which
 * in turn holds a list of NormalRepairRecordsBean entries, and Gson fills the whole tree in one
 * fromJson call. The classes are plain holders with no checks, so an absent key leaves a reference
 * field null and an int field 0.
 */
package com.android.carmall.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class wei{

    /**
     * Kept as a String, so a JSON number here is read as its text by Gson, e.g. 200 becomes "200",
     * and comparisons against it are string comparisons.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no data key or data is JSON null, so a reader must check it before
     * descending into DataBean.
     */
    @SerializedName("data")
    private DataBean data;

    public String getCode() {
        return code;
    }

    /**
     * Setters only overwrite the field; Gson fills the fields directly by reflection and does not
     * call them.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing wei instance.
     */
    public static class DataBean {

        @SerializedName("vin")
        private String vin;
        @SerializedName("brand")
        private String brand;
        /**
         * Bound to the snake_case key model_name, while DetailBean's field of the same Java name
         * uses the key modelName, so the two are filled from different keys.
         */
        @SerializedName("model_name")
        private String modelName;
        @SerializedName("addtime")
        private String addtime;
        /**
         * carDetail and pengDetail are held as plain strings; a JSON object or array under these
         * keys makes Gson fail with a type mismatch instead of storing it.
         */
        @SerializedName("car_detail")
        private String carDetail;
        @SerializedName("peng_detail")
        private String pengDetail;
        /**
         * Separate from the top-level message, because this one is read from inside data.
         */
        @SerializedName("message")
        private String message;
        /**
         * Nested object, null when the detail key is absent or JSON null.
         */
        @SerializedName("detail")
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public String getPengDetail() {
            return pengDetail;
        }

        public void setPengDetail(String pengDetail) {
            this.pengDetail = pengDetail;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCarDetail() {
            return carDetail;
        }

        public void setCarDetail(String carDetail) {
            this.carDetail = carDetail;
        }

        /**
         * Holds the detail fields of the report; its own keys are camelCase, unlike the snake_case
         * keys in DataBean.
         */
        public static class DetailBean {

            @SerializedName("brand")
            private String brand;
            @SerializedName("modelName")
            private String modelName;
            /**
             * Declared as Object, so Gson stores whatever JSON type arrives: null, a String, a
             * Double for any number, a Boolean, or a map or list for objects and arrays. Readers
             * need an instanceof check before casting; the same holds for the five Object fields
             * below.
             */
            @SerializedName("manufacturer")
            private Object manufacturer;
            @SerializedName("seriesName")
            private Object seriesName;
            @SerializedName("makeDate")
            private Object makeDate;
            @SerializedName("carType")
            private Object carType;
            @SerializedName("transmissionType")
            private Object transmissionType;
            @SerializedName("displacement")
            private Object displacement;
            @SerializedName("makeReportDate")
            private String makeReportDate;
            @SerializedName("reportNo")
            private String reportNo;
            /**
             * The int flags default to 0 when the key is absent, so a missing key and an explicit
             * 0 look the same. A fractional value such as 1.5 makes Gson fail instead of
             * truncating it.
             */
            @SerializedName("mileageIsNormalFlag")
            private int mileageIsNormalFlag;
            @SerializedName("carConstructRecordsFlag")
            private int carConstructRecordsFlag;
            @SerializedName("carComponentRecordsFlag")
            private int carComponentRecordsFlag;
            @SerializedName("lastMainTainTime")
            private String lastMainTainTime;
            @SerializedName("vin")
            private String vin;
            /**
             * Kept as text, while mileageEveryYear and mainTainTimes are ints, so only those two
             * can be used in arithmetic without parsing.
             */
            @SerializedName("mileageEstimate")
            private String mileageEstimate;
            @SerializedName("mileageEveryYear")
            private int mileageEveryYear;
            @SerializedName("mainTainTimes")
            private int mainTainTimes;
            @SerializedName("lastRepairTime")
            private String lastRepairTime;
            /**
             * Null, not empty, when the key is missing; an empty JSON array gives an empty list.
             */
            @SerializedName("normalRepairRecords")
            private List<NormalRepairRecordsBean> normalRepairRecords;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public Object getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(Object manufacturer) {
                this.manufacturer = manufacturer;
            }

            public Object getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(Object seriesName) {
                this.seriesName = seriesName;
            }

            public Object getMakeDate() {
                return makeDate;
            }

            public void setMakeDate(Object makeDate) {
                this.makeDate = makeDate;
            }

            public Object getCarType() {
                return carType;
            }

            public void setCarType(Object carType) {
                this.carType = carType;
            }

            public Object getTransmissionType() {
                return transmissionType;
            }

            public void setTransmissionType(Object transmissionType) {
                this.transmissionType = transmissionType;
            }

            public Object getDisplacement() {
                return displacement;
            }

            public void setDisplacement(Object displacement) {
                this.displacement = displacement;
            }

            public String getMakeReportDate() {
                return makeReportDate;
            }

            public void setMakeReportDate(String makeReportDate) {
                this.makeReportDate = makeReportDate;
            }

            public String getReportNo() {
                return reportNo;
            }

            public void setReportNo(String reportNo) {
                this.reportNo = reportNo;
            }

            public int getMileageIsNormalFlag() {
                return mileageIsNormalFlag;
            }

            public void setMileageIsNormalFlag(int mileageIsNormalFlag) {
                this.mileageIsNormalFlag = mileageIsNormalFlag;
            }

            public int getCarConstructRecordsFlag() {
                return carConstructRecordsFlag;
            }

            public void setCarConstructRecordsFlag(int carConstructRecordsFlag) {
                this.carConstructRecordsFlag = carConstructRecordsFlag;
            }

            public int getCarComponentRecordsFlag() {
                return carComponentRecordsFlag;
            }

            public void setCarComponentRecordsFlag(int carComponentRecordsFlag) {
                this.carComponentRecordsFlag = carComponentRecordsFlag;
            }

            public String getLastMainTainTime() {
                return lastMainTainTime;
            }

            public void setLastMainTainTime(String lastMainTainTime) {
                this.lastMainTainTime = lastMainTainTime;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getMileageEstimate() {
                return mileageEstimate;
            }

            public void setMileageEstimate(String mileageEstimate) {
                this.mileageEstimate = mileageEstimate;
            }

            public int getMainTainTimes() {
                return mainTainTimes;
            }

            public void setMainTainTimes(int mainTainTimes) {
                this.mainTainTimes = mainTainTimes;
            }

            public String getLastRepairTime() {
                return lastRepairTime;
            }

            public void setLastRepairTime(String lastRepairTime) {
                this.lastRepairTime = lastRepairTime;
            }

            public int getMileageEveryYear() {
                return mileageEveryYear;
            }

            public void setMileageEveryYear(int mileageEveryYear) {
                this.mileageEveryYear = mileageEveryYear;
            }

            /**
             * Returns the list that Gson built, not a copy, so changes made through it alter this
             * bean.
             */
            public List<NormalRepairRecordsBean> getNormalRepairRecords() {
                return normalRepairRecords;
            }

            public void setNormalRepairRecords(List<NormalRepairRecordsBean> normalRepairRecords) {
                this.normalRepairRecords = normalRepairRecords;
            }

            /**
             * One entry of normalRepairRecords. Its mileage is text, so sorting or summing by
             * mileage needs parsing first.
             */
            public static class NormalRepairRecordsBean {

                @SerializedName("date")
                private String date;
                @SerializedName("mileage")
                private String mileage;
                @SerializedName("type")
                private String type;
                @SerializedName("content")
                private String content;
                /**
                 * The annotation key materal is what binds this field; changing its spelling would
                 * leave the field null on every parse.
                 */
                @SerializedName("materal")
                private String materal;
                /**
                 * Like the Object fields in DetailBean, mainTainDate, payType and remark take
                 * whatever JSON type arrives and need type checks before use.
                 */
                @SerializedName("mainTainDate")
                private Object mainTainDate;
                @SerializedName("payType")
                private Object payType;
                @SerializedName("remark")
                private Object remark;
                /**
                 * A separate string from date; each is filled only from its own key.
                 */
                @SerializedName("repairRecordsDate")
                private String repairRecordsDate;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getMileage() {
                    return mileage;
                }

                public void setMileage(String mileage) {
                    this.mileage = mileage;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getMateral() {
                    return materal;
                }

                public void setMateral(String materal) {
                    this.materal = materal;
                }

                public Object getMainTainDate() {
                    return mainTainDate;
                }

                public void setMainTainDate(Object mainTainDate) {
                    this.mainTainDate = mainTainDate;
                }

                public Object getPayType() {
                    return payType;
                }

                public void setPayType(Object payType) {
                    this.payType = payType;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public String getRepairRecordsDate() {
                    return repairRecordsDate;
                }

                public void setRepairRecordsDate(String repairRecordsDate) {
                    this.repairRecordsDate = repairRecordsDate;
                }
            }
        }
    }
}
