/*
 * Response envelope holding a list of DataBean vaccination entries, each of which refers to a
 * VaccinumBean descriptor both by vaccinum_id and through a nested object. All classes implement
 * Serializable and expose plain getters and setters that pass references through unchanged.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class VaccineList_Bean implements Serializable {

    private int errCode;
    /**
     * Object-typed, so callers check its runtime type; null when never set.
     */
    private Object msg;
    private int status;
    /**
     * Null rather than empty when never set; the list reference is shared with the caller of
     * setData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One dose entry; int fields read 0 and string fields null until set.
     */
    public static class DataBean implements Serializable {

        /**
         * An int count defaulting to 0, so an unset count looks like zero doses.
         */
        private int baby_vaccination_count;
        private String created_at;
        /**
         * dated_at, created_at and updated_at are strings; sorting them lexically matches date
         * order only when every value uses the same fixed-width format.
         */
        private String dated_at;
        private int id;
        /**
         * An int flag, not a boolean, with no restriction to 0 and 1, so a test of != 0 and a test
         * of == 1 disagree for any other value.
         */
        private int is_injection;
        /**
         * momth, times and age are plain ints with no range check.
         */
        private int momth;
        private int times;
        private String updated_at;
        /**
         * vaccinum and vaccinum_id are set separately; the nested object may be null while the id
         * is nonzero.
         */
        private VaccinumBean vaccinum;
        private int vaccinum_id;
        private int age;

        public int getBaby_vaccination_count() {
            return baby_vaccination_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDated_at() {
            return dated_at;
        }

        public int getId() {
            return id;
        }

        public int getIs_injection() {
            return is_injection;
        }

        public int getMomth() {
            return momth;
        }

        public int getTimes() {
            return times;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public VaccinumBean getVaccinum() {
            return vaccinum;
        }

        public int getVaccinum_id() {
            return vaccinum_id;
        }

        public int getAge() {
            return age;
        }

        public void setBaby_vaccination_count(int baby_vaccination_count) {
            this.baby_vaccination_count = baby_vaccination_count;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDated_at(String dated_at) {
            this.dated_at = dated_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_injection(int is_injection) {
            this.is_injection = is_injection;
        }

        public void setMomth(int momth) {
            this.momth = momth;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVaccinum(VaccinumBean vaccinum) {
            this.vaccinum = vaccinum;
        }

        public void setVaccinum_id(int vaccinum_id) {
            this.vaccinum_id = vaccinum_id;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * Descriptive text for one vaccine; target_time is a string, not a parsed time.
         */
        public static class VaccinumBean implements Serializable {

            private int id;
            private String name;
            private String prevent;
            private String summary;
            private String target_time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrevent() {
                return prevent;
            }

            public String getSummary() {
                return summary;
            }

            public String getTarget_time() {
                return target_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrevent(String prevent) {
                this.prevent = prevent;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTarget_time(String target_time) {
                this.target_time = target_time;
            }
        }
    }
}
