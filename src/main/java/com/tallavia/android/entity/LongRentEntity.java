/*
 * Models long-term rental parking data. The outer object carries a platform code, a sort-time
 * string, a payment way and two nested beans: LongRentingVoBean for the rental term fields and
 * ResponseCarInfoVoBean for the car-info fields. Only ResponseCarInfoVoBean and its PlateNoInfo
 * items are Parcelable. They write their fields to a Parcel in a fixed order and rebuild
 * themselves through their CREATOR fields by reading the fields back in that same order, with each
 * PlateNoInfo nested inside its owner's parcel. The outer class and LongRentingVoBean are plain
 * holders whose toString methods give debug text.
 */
package com.tallavia.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租停车实体类
 */
public class LongRentEntity {

    private int platForm;
    private String sortTime;
    /**
     * Unlike the other ints, this does not start at 0: the constructor presets it to 10.
     */
    private int payWay;
    private LongRentingVoBean longRentingVo;
    private ResponseCarInfoVoBean responseCarInfoVo;

    /**
     * Presets payWay to 10 and leaves every other field at its default; setPayWay replaces the
     * preset afterwards, for example setPayWay(20) makes getPayWay return 20.
     */
    public LongRentEntity() {
        payWay = 10;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getPlatForm() {
        return platForm;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public LongRentingVoBean getLongRentingVo() {
        return longRentingVo;
    }

    public void setLongRentingVo(LongRentingVoBean longRentingVo) {
        this.longRentingVo = longRentingVo;
    }

    public ResponseCarInfoVoBean getResponseCarInfoVo() {
        return responseCarInfoVo;
    }

    public void setResponseCarInfoVo(ResponseCarInfoVoBean responseCarInfoVo) {
        this.responseCarInfoVo = responseCarInfoVo;
    }

    @Override
    public String toString() {
        // Prints platForm and sortTime, then the two nested beans through their own toString, or
        // the text null when one is unset; payWay does not appear.
        return "LongRentEntity{" +
                "platForm=" + platForm +
                ", sortTime='" + sortTime + '\'' +
                ", longRentingVo=" + longRentingVo +
                ", responseCarInfoVo=" + responseCarInfoVo +
                '}';
    }

    /**
     * 长租租金
     */
    public static class LongRentingVoBean {
        /**
         * Plain holder for the rental term; beginTime and endTime are Strings here, and int fields
         * such as deadline and rentDays are 0 until set.
         */
        private int longRentingId;
        private String beginTime;
        private String endTime;
        private int parkId;
        private String parkName;
        private int type;
        private int isOnlinePay;
        private int deadline;
        private String plateNo;
        private int rentDays;
        private int plateNoColour;

        public int getLongRentingId() {
            return longRentingId;
        }

        public void setLongRentingId(int longRentingId) {
            this.longRentingId = longRentingId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getParkId() {
            return parkId;
        }

        public void setParkId(int parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsOnlinePay() {
            return isOnlinePay;
        }

        public void setIsOnlinePay(int isOnlinePay) {
            this.isOnlinePay = isOnlinePay;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public int getRentDays() {
            return rentDays;
        }

        public void setRentDays(int rentDays) {
            this.rentDays = rentDays;
        }

        public int getPlateNoColour() {
            return plateNoColour;
        }

        public void setPlateNoColour(int plateNoColour) {
            this.plateNoColour = plateNoColour;
        }

        @Override
        public String toString() {
            // Lists the fields from longRentingId to rentDays; plateNoColour does not appear.
            return "LongRentingVoBean{" +
                    "longRentingId=" + longRentingId +
                    ", beginTime='" + beginTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", parkId=" + parkId +
                    ", parkName='" + parkName + '\'' +
                    ", type=" + type +
                    ", isOnlinePay=" + isOnlinePay +
                    ", deadline=" + deadline +
                    ", plateNo='" + plateNo + '\'' +
                    ", rentDays=" + rentDays +
                    '}';
        }
    }

    /**
     * 车位租金
     */
    public static class ResponseCarInfoVoBean implements Parcelable {
        /**
         * Parcelable holder for car info, so it can be written to and rebuilt from an Android
         * Parcel through writeToParcel and CREATOR.
         */
        private int id;
        private String userName;
        private String phone;
        private String startTime;
        private String endTime;
        private int status;
        private String statusStr;
        private String isEnable;
        private int ruleId;
        private int truckSpace;
        private int payable;
        private String payableStr;
        private long totalTime;
        private long lastTime;
        /**
         * May be null; writeIntArray writes a null array as a -1 length, and createIntArray turns
         * that back into null.
         */
        private int[] parkIds;
        private List<String> plateNos;
        private List<String> parkNames;
        /**
         * Initialized here so the list already exists when the Parcel constructor calls
         * readTypedList, which fills a list that is passed in instead of creating one; field
         * initializers run before the constructor body.
         */
        private List<PlateNoInfo> plateNoInfos = new ArrayList<>();

        /**
         * Reads each field in exactly the order writeToParcel writes it: id, userName, phone and
         * so on through plateNoInfos. Any field added, removed or reordered must change both
         * methods at the same position. If they differ, for example by swapping status and ruleId,
         * the two values silently trade places. A mismatch between an int and a String misreads
         * everything after it.
         */
        protected ResponseCarInfoVoBean(Parcel in) {
            id = in.readInt();
            userName = in.readString();
            phone = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            status = in.readInt();
            statusStr = in.readString();
            isEnable = in.readString();
            ruleId = in.readInt();
            truckSpace = in.readInt();
            payable = in.readInt();
            payableStr = in.readString();
            totalTime = in.readLong();
            lastTime = in.readLong();
            parkIds = in.createIntArray();
            plateNos = in.createStringArrayList();
            parkNames = in.createStringArrayList();
            // Builds each element with PlateNoInfo.CREATOR, which reads that item's own three
            // fields from the same Parcel.
            in.readTypedList(plateNoInfos,PlateNoInfo.CREATOR);
        }

        /**
         * Android looks up this public static field by the name CREATOR to unparcel the class.
         * createFromParcel defers to the protected constructor, and newArray returns an array of
         * the given size holding only nulls.
         */
        public static final Creator<ResponseCarInfoVoBean> CREATOR = new Creator<ResponseCarInfoVoBean>() {
            @Override
            public ResponseCarInfoVoBean createFromParcel(Parcel in) {
                return new ResponseCarInfoVoBean(in);
            }

            @Override
            public ResponseCarInfoVoBean[] newArray(int size) {
                return new ResponseCarInfoVoBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(String isEnable) {
            this.isEnable = isEnable;
        }

        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public int getTruckSpace() {
            return truckSpace;
        }

        public void setTruckSpace(int truckSpace) {
            this.truckSpace = truckSpace;
        }

        public int getPayable() {
            return payable;
        }

        public void setPayable(int payable) {
            this.payable = payable;
        }

        public String getPayableStr() {
            return payableStr;
        }

        public void setPayableStr(String payableStr) {
            this.payableStr = payableStr;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through it show in this object
         * and in the next writeToParcel.
         */
        public List<String> getPlateNos() {
            return plateNos;
        }

        public void setPlateNos(List<String> plateNos) {
            this.plateNos = plateNos;
        }

        public int[] getParkIds() {
            return parkIds;
        }

        public void setParkIds(int[] parkIds) {
            this.parkIds = parkIds;
        }

        public List<String> getParkNames() {
            return parkNames;
        }

        public void setParkNames(List<String> parkNames) {
            this.parkNames = parkNames;
        }

        public List<PlateNoInfo> getPlateNoInfos() {
            return plateNoInfos;
        }

        public void setPlateNoInfos(List<PlateNoInfo> plateNoInfos) {
            this.plateNoInfos = plateNoInfos;
        }

        @Override
        public String toString() {
            // parkIds is concatenated as an int array, which prints the array's identity text
            // rather than its elements, and plateNoInfos does not appear.
            return "ResponseCarInfoVoBean{" +
                    "id=" + id +
                    ", userName='" + userName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", status=" + status +
                    ", statusStr='" + statusStr + '\'' +
                    ", isEnable='" + isEnable + '\'' +
                    ", ruleId=" + ruleId +
                    ", truckSpace=" + truckSpace +
                    ", payable=" + payable +
                    ", payableStr='" + payableStr + '\'' +
                    ", totalTime=" + totalTime +
                    ", lastTime=" + lastTime +
                    ", plateNos=" + plateNos +
                    ", parkIds=" + parkIds +
                    ", parkNames=" + parkNames +
                    '}';
        }

        /**
         * 0 means the written contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not consulted. The write order here is the contract the Parcel
         * constructor reads back, so the two lists of fields must stay identical in order and
         * type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(userName);
            dest.writeString(phone);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeInt(status);
            dest.writeString(statusStr);
            dest.writeString(isEnable);
            dest.writeInt(ruleId);
            dest.writeInt(truckSpace);
            dest.writeInt(payable);
            dest.writeString(payableStr);
            dest.writeLong(totalTime);
            dest.writeLong(lastTime);
            dest.writeIntArray(parkIds);
            // A null list is written as a -1 count, and createStringArrayList returns null for it,
            // so plateNos and parkNames keep null across a round trip.
            dest.writeStringList(plateNos);
            dest.writeStringList(parkNames);
            // Writes the element count and then calls each PlateNoInfo's own writeToParcel, so
            // each item's three fields sit inline in this parcel.
            dest.writeTypedList(plateNoInfos);
        }

        /**
         * Parcelable holder for one plate entry, read and written only as part of its owner's
         * plateNoInfos list; colour is an int and defaults to 0.
         */
        public static class PlateNoInfo implements Parcelable {

            private String plateNo;
            private int colour;
            private String description;

            /**
             * Reads plateNo, colour and description in the same order that writeToParcel below
             * writes them; changing one side alone misaligns every item after it in the owner's
             * parcel.
             */
            protected PlateNoInfo(Parcel in) {
                plateNo = in.readString();
                colour = in.readInt();
                description = in.readString();
            }

            /**
             * The creator used by ResponseCarInfoVoBean's readTypedList to build each list element
             * from the shared Parcel.
             */
            public static final Creator<PlateNoInfo> CREATOR = new Creator<PlateNoInfo>() {
                @Override
                public PlateNoInfo createFromParcel(Parcel in) {
                    return new PlateNoInfo(in);
                }

                @Override
                public PlateNoInfo[] newArray(int size) {
                    return new PlateNoInfo[size];
                }
            };

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public int getColour() {
                return colour;
            }

            public void setColour(int colour) {
                this.colour = colour;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the three fields in the order the Parcel constructor reads them; the flags
             * argument is not consulted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(plateNo);
                dest.writeInt(colour);
                dest.writeString(description);
            }
        }
    }
}
