/*
 * Maps one JSON response onto Java objects for Gson: the top level holds code, message and a data
 * object, and each @SerializedName ties a field to its exact JSON key. DataBean keeps carDetail,
 * detail and pengDetail typed as plain Object, so Gson fills them with generic values rather than
 * the nested bean classes. A JSON object becomes a Map, an array a List, a number a Double and a
 * string a String. CarDetailBean, PengDetailBean and DetailBean describe those shapes, and the
 * adapter in this package takes a List of PengDetailBean. No field is checked or defaulted beyond
 * Java's own 0, false and null.
 */
package com.android.carmall.home.weibao.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of the whole response. Gson reads and writes the fields directly by reflection, so the
 * field types and annotation keys decide what is parsed, not the getters and setters.
 */
public class WeiBaoDetailBean {

    /**
     * Typed Object, so the key may hold a number or a string. A JSON 1 arrives as the Double 1.0
     * while a JSON "1" arrives as the String "1", and their toString values differ ("1.0" vs "1"),
     * so a comparison must allow for both.
     */
    @SerializedName("code")
    private Object code;
    /**
     * Null when the key is absent or JSON null; nothing here converts it to a String.
     */
    @SerializedName("message")
    private Object message;
    /**
     * Null when the response has no data key or data is JSON null, so a read through getData needs
     * a null check before reaching into DataBean.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the value exactly as Gson stored it, with no conversion to int or String.
     */
    public Object getCode() {
        return code;
    }

    /**
     * Gson never calls the setters; they only matter for code that builds or changes a bean by
     * hand.
     */
    public void setCode(Object code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload under the data key. Its own message key is separate from the envelope's message, and
     * any key left out of the JSON leaves the matching field null.
     */
    public static class DataBean {

        @SerializedName("message")
        private Object message;
        /**
         * One of three vin fields in this file (here, in ResultBean and in DetailBean); nothing
         * here checks that they agree.
         */
        @SerializedName("vin")
        private Object vin;
        @SerializedName("brand")
        private Object brand;
        /**
         * The key model_name reaches modelName only through this annotation; without it Gson's
         * default naming would look for a key spelled modelName.
         */
        @SerializedName("model_name")
        private Object modelName;
        /**
         * Kept as whatever JSON type arrived; no date parsing or formatting happens in this class.
         */
        @SerializedName("addtime")
        private Object addtime;
        /**
         * Typed Object, not CarDetailBean: a JSON object here arrives as a Map of its keys, and
         * CarDetailBean below only describes which keys to expect.
         */
        @SerializedName("car_detail")
        private Object carDetail;
        /**
         * Typed Object, not DetailBean, so its contents arrive as Maps, Lists, Strings and Doubles
         * rather than DetailBean fields.
         */
        @SerializedName("detail")
        private Object detail;
        /**
         * Typed Object although the adapter takes a List of PengDetailBean. A JSON array here
         * arrives as a List of Maps, so casting an element straight to PengDetailBean throws
         * ClassCastException, and the value has to be converted into that type first.
         */
        @SerializedName("peng_detail")
        private Object pengDetail;

        public Object getPengDetail() {
            return pengDetail;
        }

        public void setPengDetail(Object pengDetail) {
            this.pengDetail = pengDetail;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public Object getVin() {
            return vin;
        }

        public void setVin(Object vin) {
            this.vin = vin;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getModelName() {
            return modelName;
        }

        public void setModelName(Object modelName) {
            this.modelName = modelName;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getAddtime() {
            return addtime;
        }

        public void setAddtime(Object addtime) {
            this.addtime = addtime;
        }

        public Object getCarDetail() {
            return carDetail;
        }

        public void setCarDetail(Object carDetail) {
            this.carDetail = carDetail;
        }

        /**
         * Shape of a nested result holding status, msg and result. status is a primitive int, so
         * an absent or null status reads as 0 and cannot be told apart from a real 0.
         */
        public static class CarDetailBean {

            @SerializedName("status")
            private int status;
            @SerializedName("msg")
            private Object msg;
            /**
             * Null when result is absent; Gson builds a ResultBean only when the JSON holds an
             * object here.
             */
            @SerializedName("result")
            private ResultBean result;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getMsg() {
                return msg;
            }

            public void setMsg(Object msg) {
                this.msg = msg;
            }

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            /**
             * Flat set of attributes, all typed Object, so each value keeps its JSON type: strings
             * stay Strings and numbers become Doubles, so a seatnum of 5 reads back as 5.0.
             */
            public static class ResultBean {

                @SerializedName("name")
                private Object name;
                @SerializedName("brand")
                private Object brand;
                @SerializedName("typename")
                private Object typename;
                @SerializedName("logo")
                private Object logo;
                @SerializedName("manufacturer")
                private Object manufacturer;
                @SerializedName("fueltype")
                private Object fueltype;
                @SerializedName("gearbox")
                private Object gearbox;
                @SerializedName("drivemode")
                private Object drivemode;
                @SerializedName("cartype")
                private Object cartype;
                @SerializedName("yeartype")
                private Object yeartype;
                @SerializedName("environmentalstandards")
                private Object environmentalstandards;
                @SerializedName("comfuelconsumption")
                private Object comfuelconsumption;
                @SerializedName("vin")
                private Object vin;
                @SerializedName("maxhorsepower")
                private Object maxhorsepower;
                @SerializedName("engine")
                private Object engine;
                @SerializedName("gearnum")
                private Object gearnum;
                @SerializedName("geartype")
                private Object geartype;
                @SerializedName("seatnum")
                private Object seatnum;
                @SerializedName("bodystructure")
                private Object bodystructure;
                @SerializedName("sizetype")
                private Object sizetype;
                @SerializedName("maxpower")
                private Object maxpower;
                @SerializedName("parkingbraketype")
                private Object parkingbraketype;
                @SerializedName("rearbraketype")
                private Object rearbraketype;
                @SerializedName("frontbraketype")
                private Object frontbraketype;
                @SerializedName("chassis")
                private Object chassis;
                @SerializedName("price")
                private Object price;
                @SerializedName("fuelgrade")
                private Object fuelgrade;
                @SerializedName("displacement")
                private Object displacement;
                @SerializedName("reartiresize")
                private Object reartiresize;
                @SerializedName("fronttiresize")
                private Object fronttiresize;
                @SerializedName("carbody")
                private Object carbody;
                /**
                 * The only typed list in ResultBean. Gson builds CarlistBean elements from the
                 * JSON array, but an absent key leaves null rather than an empty list, so it needs
                 * a null check before iterating.
                 */
                @SerializedName("carlist")
                private List<CarlistBean> carlist;

                public Object getName() {
                    return name;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public Object getBrand() {
                    return brand;
                }

                public void setBrand(Object brand) {
                    this.brand = brand;
                }

                public Object getTypename() {
                    return typename;
                }

                public void setTypename(Object typename) {
                    this.typename = typename;
                }

                public Object getLogo() {
                    return logo;
                }

                public void setLogo(Object logo) {
                    this.logo = logo;
                }

                public Object getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(Object manufacturer) {
                    this.manufacturer = manufacturer;
                }

                public Object getCartype() {
                    return cartype;
                }

                public void setCartype(Object cartype) {
                    this.cartype = cartype;
                }

                public Object getYeartype() {
                    return yeartype;
                }

                public void setYeartype(Object yeartype) {
                    this.yeartype = yeartype;
                }

                public Object getEnvironmentalstandards() {
                    return environmentalstandards;
                }

                public void setEnvironmentalstandards(Object environmentalstandards) {
                    this.environmentalstandards = environmentalstandards;
                }

                public Object getComfuelconsumption() {
                    return comfuelconsumption;
                }

                public void setComfuelconsumption(Object comfuelconsumption) {
                    this.comfuelconsumption = comfuelconsumption;
                }

                public Object getEngine() {
                    return engine;
                }

                public void setEngine(Object engine) {
                    this.engine = engine;
                }

                public Object getFueltype() {
                    return fueltype;
                }

                public void setFueltype(Object fueltype) {
                    this.fueltype = fueltype;
                }

                public Object getGearbox() {
                    return gearbox;
                }

                public void setGearbox(Object gearbox) {
                    this.gearbox = gearbox;
                }

                public Object getDrivemode() {
                    return drivemode;
                }

                public void setDrivemode(Object drivemode) {
                    this.drivemode = drivemode;
                }

                public Object getCarbody() {
                    return carbody;
                }

                public void setCarbody(Object carbody) {
                    this.carbody = carbody;
                }

                public Object getFronttiresize() {
                    return fronttiresize;
                }

                public void setFronttiresize(Object fronttiresize) {
                    this.fronttiresize = fronttiresize;
                }

                public Object getReartiresize() {
                    return reartiresize;
                }

                public void setReartiresize(Object reartiresize) {
                    this.reartiresize = reartiresize;
                }

                public Object getDisplacement() {
                    return displacement;
                }

                public void setDisplacement(Object displacement) {
                    this.displacement = displacement;
                }

                public Object getFuelgrade() {
                    return fuelgrade;
                }

                public void setFuelgrade(Object fuelgrade) {
                    this.fuelgrade = fuelgrade;
                }

                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }

                public Object getChassis() {
                    return chassis;
                }

                public void setChassis(Object chassis) {
                    this.chassis = chassis;
                }

                public Object getFrontbraketype() {
                    return frontbraketype;
                }

                public void setFrontbraketype(Object frontbraketype) {
                    this.frontbraketype = frontbraketype;
                }

                public Object getRearbraketype() {
                    return rearbraketype;
                }

                public void setRearbraketype(Object rearbraketype) {
                    this.rearbraketype = rearbraketype;
                }

                public Object getParkingbraketype() {
                    return parkingbraketype;
                }

                public void setParkingbraketype(Object parkingbraketype) {
                    this.parkingbraketype = parkingbraketype;
                }

                public Object getMaxpower() {
                    return maxpower;
                }

                public void setMaxpower(Object maxpower) {
                    this.maxpower = maxpower;
                }

                public Object getSizetype() {
                    return sizetype;
                }

                public void setSizetype(Object sizetype) {
                    this.sizetype = sizetype;
                }

                public Object getGearnum() {
                    return gearnum;
                }

                public void setGearnum(Object gearnum) {
                    this.gearnum = gearnum;
                }

                public Object getGeartype() {
                    return geartype;
                }

                public void setGeartype(Object geartype) {
                    this.geartype = geartype;
                }

                public Object getSeatnum() {
                    return seatnum;
                }

                public void setSeatnum(Object seatnum) {
                    this.seatnum = seatnum;
                }

                public Object getBodystructure() {
                    return bodystructure;
                }

                public void setBodystructure(Object bodystructure) {
                    this.bodystructure = bodystructure;
                }

                public Object getMaxhorsepower() {
                    return maxhorsepower;
                }

                public void setMaxhorsepower(Object maxhorsepower) {
                    this.maxhorsepower = maxhorsepower;
                }

                public Object getVin() {
                    return vin;
                }

                public void setVin(Object vin) {
                    this.vin = vin;
                }

                /**
                 * Returns the stored list itself, so changes a caller makes to it are seen by
                 * every other holder of this bean.
                 */
                public List<CarlistBean> getCarlist() {
                    return carlist;
                }

                public void setCarlist(List<CarlistBean> carlist) {
                    this.carlist = carlist;
                }

                /**
                 * One entry of carlist. carid is an int, so a JSON number with a fraction, such as
                 * 3.5, or one beyond int range makes the parse fail, while name keeps its JSON
                 * type.
                 */
                public static class CarlistBean {

                    @SerializedName("carid")
                    private int carid;
                    @SerializedName("name")
                    private Object name;

                    public int getCarid() {
                        return carid;
                    }

                    public void setCarid(int carid) {
                        this.carid = carid;
                    }

                    public Object getName() {
                        return name;
                    }

                    public void setName(Object name) {
                        this.name = name;
                    }
                }
            }
        }

        /**
         * One record shape used by the adapter in this package. Each value is Object and the
         * adapter renders it with toString, so a total_fee of 1200 sent as a number shows as
         * 1200.0, while the string "1200" shows as 1200.
         */
        public static class PengDetailBean {

            @SerializedName("claim_date")
            private Object claimDate;
            @SerializedName("description")
            private Object description;
            /**
             * labor_fee, material_fee and total_fee are separate keys; nothing here checks that
             * the first two add up to the third.
             */
            @SerializedName("labor_fee")
            private Object laborFee;
            @SerializedName("material")
            private Object material;
            @SerializedName("material_fee")
            private Object materialFee;
            /**
             * The adapter shows this through toString, so a JSON object or array here would appear
             * as its Java Map or List text rather than as formatted text.
             */
            @SerializedName("repair_detail")
            private Object repairDetail;
            @SerializedName("total_fee")
            private Object totalFee;

            public Object getClaimDate() {
                return claimDate;
            }

            public void setClaimDate(Object claimDate) {
                this.claimDate = claimDate;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(Object totalFee) {
                this.totalFee = totalFee;
            }

            public Object getLaborFee() {
                return laborFee;
            }

            public void setLaborFee(Object laborFee) {
                this.laborFee = laborFee;
            }

            public Object getMaterialFee() {
                return materialFee;
            }

            public void setMaterialFee(Object materialFee) {
                this.materialFee = materialFee;
            }

            public Object getRepairDetail() {
                return repairDetail;
            }

            public void setRepairDetail(Object repairDetail) {
                this.repairDetail = repairDetail;
            }

            public Object getMaterial() {
                return material;
            }

            public void setMaterial(Object material) {
                this.material = material;
            }
        }

        /**
         * Report shape that mixes primitive counters and flags, which read as 0 or false when
         * their key is absent, with Object fields, which read as null.
         */
        public static class DetailBean {

            @SerializedName("reportNo")
            private Object reportNo;
            @SerializedName("vin")
            private Object vin;
            @SerializedName("makeDate")
            private Object makeDate;
            @SerializedName("manufacturer")
            private Object manufacturer;
            @SerializedName("modelName")
            private Object modelName;
            @SerializedName("carType")
            private Object carType;
            @SerializedName("transmissionType")
            private Object transmissionType;
            @SerializedName("displacement")
            private Object displacement;
            /**
             * The three flags are ints, not booleans: Gson accepts a JSON number or numeric string
             * here, while a JSON true or false makes the parse fail.
             */
            @SerializedName("mileageIsNormalFlag")
            private int mileageIsNormalFlag;
            @SerializedName("carConstructRecordsFlag")
            private int carConstructRecordsFlag;
            @SerializedName("carComponentRecordsFlag")
            private int carComponentRecordsFlag;
            @SerializedName("lastMainTainTime")
            private Object lastMainTainTime;
            @SerializedName("seriesName")
            private Object seriesName;
            @SerializedName("brand")
            private Object brand;
            @SerializedName("mileageEstimate")
            private Object mileageEstimate;
            /**
             * An absent key reads as 0, the same as a real count of zero.
             */
            @SerializedName("mainTainTimes")
            private int mainTainTimes;
            /**
             * Declared boolean, so Gson expects true or false here. A JSON string is read with
             * Boolean.parseBoolean, so any text other than true, such as a date, reads as false,
             * and a JSON number makes the parse fail.
             */
            @SerializedName("lastRepairTime")
            private boolean lastRepairTime;
            /**
             * A fractional value such as 1234.5 or a value beyond int range makes the parse fail;
             * an absent key reads as 0.
             */
            @SerializedName("mileageEveryYear")
            private int mileageEveryYear;
            @SerializedName("makeReportDate")
            private Object makeReportDate;
            /**
             * Gson builds typed NormalRepairRecordsBean elements in JSON array order; the field is
             * null when the key is absent.
             */
            @SerializedName("normalRepairRecords")
            private List<NormalRepairRecordsBean> normalRepairRecords;

            public Object getBrand() {
                return brand;
            }

            public void setBrand(Object brand) {
                this.brand = brand;
            }

            public Object getModelName() {
                return modelName;
            }

            public void setModelName(Object modelName) {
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

            public Object getMakeReportDate() {
                return makeReportDate;
            }

            public void setMakeReportDate(Object makeReportDate) {
                this.makeReportDate = makeReportDate;
            }

            public Object getReportNo() {
                return reportNo;
            }

            public void setReportNo(Object reportNo) {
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

            public Object getLastMainTainTime() {
                return lastMainTainTime;
            }

            public void setLastMainTainTime(Object lastMainTainTime) {
                this.lastMainTainTime = lastMainTainTime;
            }

            public Object getVin() {
                return vin;
            }

            public void setVin(Object vin) {
                this.vin = vin;
            }

            public Object getMileageEstimate() {
                return mileageEstimate;
            }

            public void setMileageEstimate(Object mileageEstimate) {
                this.mileageEstimate = mileageEstimate;
            }

            public int getMainTainTimes() {
                return mainTainTimes;
            }

            public void setMainTainTimes(int mainTainTimes) {
                this.mainTainTimes = mainTainTimes;
            }

            public boolean isLastRepairTime() {
                return lastRepairTime;
            }

            public void setLastRepairTime(boolean lastRepairTime) {
                this.lastRepairTime = lastRepairTime;
            }

            public int getMileageEveryYear() {
                return mileageEveryYear;
            }

            public void setMileageEveryYear(int mileageEveryYear) {
                this.mileageEveryYear = mileageEveryYear;
            }


            /**
             * Returns the stored list, not a copy, so sorting or filtering it changes this bean's
             * data too.
             */
            public List<NormalRepairRecordsBean> getNormalRepairRecords() {
                return normalRepairRecords;
            }

            public void setNormalRepairRecords(List<NormalRepairRecordsBean> normalRepairRecords) {
                this.normalRepairRecords = normalRepairRecords;
            }

            /**
             * One record of normalRepairRecords. Every field is Object, so dates and mileage keep
             * their JSON types and no ordering or range is enforced here.
             */
            public static class NormalRepairRecordsBean {

                @SerializedName("date")
                private Object date;
                @SerializedName("type")
                private Object type;
                @SerializedName("content")
                private Object content;
                @SerializedName("mileage")
                private Object mileage;
                /**
                 * Gson matches the key exactly as written in the annotation, so only the key
                 * string matters to the parse, not the Java field name.
                 */
                @SerializedName("materal")
                private Object materal;
                @SerializedName("mainTainDate")
                private Object mainTainDate;
                @SerializedName("payType")
                private Object payType;
                @SerializedName("remark")
                private Object remark;
                @SerializedName("repairRecordsDate")
                private Object repairRecordsDate;

                public Object getContent() {
                    return content;
                }

                public void setContent(Object content) {
                    this.content = content;
                }

                public Object getDate() {
                    return date;
                }

                public void setDate(Object date) {
                    this.date = date;
                }

                public Object getMainTainDate() {
                    return mainTainDate;
                }

                public void setMainTainDate(Object mainTainDate) {
                    this.mainTainDate = mainTainDate;
                }

                public Object getMateral() {
                    return materal;
                }

                public void setMateral(Object materal) {
                    this.materal = materal;
                }

                public Object getMileage() {
                    return mileage;
                }

                public void setMileage(Object mileage) {
                    this.mileage = mileage;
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

                public Object getRepairRecordsDate() {
                    return repairRecordsDate;
                }

                public void setRepairRecordsDate(Object repairRecordsDate) {
                    this.repairRecordsDate = repairRecordsDate;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }
            }
        }
    }
}
