/*
 * Wraps a two-level tree of choices in a data field: a list of cities, each with a name, an id and
 * its own list of hospitals with names and ids. The classes hold data only. A caller picking a
 * hospital walks getData().getCity() and then a city's getHospitals(). Ids are kept per level, so
 * a hospital id alone says nothing about its city, and nothing here checks for duplicate ids or
 * names.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class BabyNanyScreencondition_Bean {

    private BabyNanyScreencondition_Bean.DataBean data;

    public BabyNanyScreencondition_Bean.DataBean getData() {
        return data;
    }

    public void setData(BabyNanyScreencondition_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BabyNanyScreencondition_Bean.DataBean.CityBean> city;

        public List<BabyNanyScreencondition_Bean.DataBean.CityBean> getCity() {
            return city;
        }

        public void setCity(List<BabyNanyScreencondition_Bean.DataBean.CityBean> city) {
            this.city = city;
        }

        public static class CityBean {

            private String name;
            /**
             * Null until set. Both an empty list and a null list are possible, and callers must
             * handle each.
             */
            private List<BabyNanyScreencondition_Bean.DataBean.CityBean.HospitalsBean> hospitals;
            private int id;

            public String getName() {
                return name;
            }

            public List<BabyNanyScreencondition_Bean.DataBean.CityBean.HospitalsBean> getHospitals() {
                return hospitals;
            }

            public int getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHospitals(List<BabyNanyScreencondition_Bean.DataBean.CityBean.HospitalsBean> hospitals) {
                this.hospitals = hospitals;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Each hospital entry holds only a name and an int id, and the id reads 0 when unset.
             */
            public static class HospitalsBean {

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
