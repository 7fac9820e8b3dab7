package com.solnenex.medicalonline.bean;

import java.util.List;

public class AddressList_Bean {

    private List<AddressList_Bean.DataBean> data;

    public List<AddressList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<AddressList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String consignee;
        private String mobile;
        private AddressList_Bean.DataBean.ProvinceBean province;
        private AddressList_Bean.DataBean.CityBean city;
        private AddressList_Bean.DataBean.DistrictBean district;
        private String address;
        private int is_default;
        private ZzP792 province_id;
        private ZzP793 city_id;
        private ZzP794 district_id;
        private ZzP795 id;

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

        public ZzP792 getProvince_id() {
            return province_id;
        }

        public ZzP793 getCity_id() {
            return city_id;
        }

        public ZzP794 getDistrict_id() {
            return district_id;
        }

        public ZzP795 getId() {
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

        public void setProvince_id(ZzP792 province_id) {
            this.province_id = province_id;
        }

        public void setCity_id(ZzP793 city_id) {
            this.city_id = city_id;
        }

        public void setDistrict_id(ZzP794 district_id) {
            this.district_id = district_id;
        }

        public void setId(ZzP795 id) {
            this.id = id;
        }

        public static class ProvinceBean {

            private ZzP1184 province;

            public ZzP1184 getProvince() {
                return province;
            }

            public void setProvince(ZzP1184 province) {
                this.province = province;
            }
        }

        public static class CityBean {

            private ZzP1185 city;

            public ZzP1185 getCity() {
                return city;
            }

            public void setCity(ZzP1185 city) {
                this.city = city;
            }
        }

        public static class DistrictBean {

            private ZzP1186 district;

            public ZzP1186 getDistrict() {
                return district;
            }

            public void setDistrict(ZzP1186 district) {
                this.district = district;
            }
        }
    }
}
