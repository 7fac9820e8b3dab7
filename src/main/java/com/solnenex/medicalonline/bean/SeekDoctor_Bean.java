/*
 * Holds a city list in which each city carries its id, name and its own list of hospitals with ids
 * and names. The path is getData().getCity() and then each city's getHospitals(). Lists are stored
 * and returned by reference, and any level may be null.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class SeekDoctor_Bean {

    private SeekDoctor_Bean.DataBean data;

    public SeekDoctor_Bean.DataBean getData() {
        return data;
    }

    public void setData(SeekDoctor_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned in whatever order it was set in; nothing here sorts the list or removes
         * duplicate cities.
         */
        private List<SeekDoctor_Bean.DataBean.CityBean> city;

        public List<SeekDoctor_Bean.DataBean.CityBean> getCity() {
            return city;
        }

        public void setCity(List<SeekDoctor_Bean.DataBean.CityBean> city) {
            this.city = city;
        }

        public static class CityBean {

            private List<SeekDoctor_Bean.DataBean.CityBean.HospitalsBean> hospitals;
            /**
             * id reads 0 when unset, here and in HospitalsBean, so a zero id cannot be told apart
             * from a missing one.
             */
            private int id;
            private String name;

            public List<SeekDoctor_Bean.DataBean.CityBean.HospitalsBean> getHospitals() {
                return hospitals;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setHospitals(List<SeekDoctor_Bean.DataBean.CityBean.HospitalsBean> hospitals) {
                this.hospitals = hospitals;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class HospitalsBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
