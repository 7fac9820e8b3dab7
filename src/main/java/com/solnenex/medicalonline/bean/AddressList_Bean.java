/*
 * Holds a list of address records as plain mutable data, with no logic beyond field access. The
 * outer object only wraps the list. Each DataBean carries contact fields and the region, stored
 * twice: as a nested name object and as a separate numeric id for province, city and district.
 * Nothing here ties a name object to its matching id, so a caller that changes one must also set
 * the other.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class AddressList_Bean {

    /**
     * The list reference is stored and returned unchanged, so edits made through getData() change
     * this object; it is null until set.
     */
    private List<AddressList_Bean.DataBean> data;

    public List<AddressList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<AddressList_Bean.DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable while the outer class does not, so a single record can go through
     * Java serialization on its own. That works only because the three nested region types are
     * also Serializable; a non-serializable field value would make serialization fail.
     */
    public static class DataBean implements Serializable {

        private String consignee;
        private String mobile;
        /**
         * Province, city and district each appear twice, once as a one-field object here and once
         * as an int id below, and either form may be missing on its own.
         */
        private AddressList_Bean.DataBean.ProvinceBean province;
        private AddressList_Bean.DataBean.CityBean city;
        private AddressList_Bean.DataBean.DistrictBean district;
        private String address;
        /**
         * Stored as an int, not a boolean. This class gives its values no meaning, and it reads 0
         * when never set.
         */
        private int is_default;
        private int province_id;
        private int city_id;
        private int district_id;
        /**
         * Like the other int fields, it defaults to 0 rather than null when never assigned, so a
         * stored 0 cannot be told apart from a missing value.
         */
        private int id;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public AddressList_Bean.DataBean.ProvinceBean getProvince() {
            return province;
        }

        public AddressList_Bean.DataBean.CityBean getCity() {
            return city;
        }

        public AddressList_Bean.DataBean.DistrictBean getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public int getId() {
            return id;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvince(AddressList_Bean.DataBean.ProvinceBean province) {
            this.province = province;
        }

        public void setCity(AddressList_Bean.DataBean.CityBean city) {
            this.city = city;
        }

        public void setDistrict(AddressList_Bean.DataBean.DistrictBean district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setDistrict_id(int district_id) {
            this.district_id = district_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Wraps a single name string; the city and district classes below have the same one-field
         * shape.
         */
        public static class ProvinceBean implements Serializable {

            private String province;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }

        public static class CityBean implements Serializable {

            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        public static class DistrictBean implements Serializable {

            private String district;

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }
    }
}
