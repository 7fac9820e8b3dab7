/*
 * Holds a flat list of DataBean records, each with advice, use method, per-time dosage and count,
 * a total count, a creation string and two nested objects for hospital and user. The hospital and
 * user objects each carry only a name, so reading one means going through the record first, as in
 * getHospital().getName(). All amounts are kept as Strings, so any arithmetic on them needs
 * parsing by the caller.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class MedicationRecordList_Bean {

    private List<MedicationRecordList_Bean.DataBean> data;

    public List<MedicationRecordList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<MedicationRecordList_Bean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String advice;
        private String use_method;
        /**
         * dosage_per_time, number_per_time and sum_of_number are Strings, not numbers, and an
         * unset one reads null rather than 0.
         */
        private String dosage_per_time;
        private String number_per_time;
        private String sum_of_number;
        /**
         * Nested objects start null, so getHospital().getName() throws NullPointerException when
         * no HospitalBean has been set, and the same holds for user.
         */
        private MedicationRecordList_Bean.DataBean.HospitalBean hospital;
        private MedicationRecordList_Bean.DataBean.UserBean user;
        private String created_at;

        public String getAdvice() {
            return advice;
        }

        public String getUse_method() {
            return use_method;
        }

        public String getDosage_per_time() {
            return dosage_per_time;
        }

        public String getNumber_per_time() {
            return number_per_time;
        }

        public String getSum_of_number() {
            return sum_of_number;
        }

        public MedicationRecordList_Bean.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public MedicationRecordList_Bean.DataBean.UserBean getUser() {
            return user;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setUse_method(String use_method) {
            this.use_method = use_method;
        }

        public void setDosage_per_time(String dosage_per_time) {
            this.dosage_per_time = dosage_per_time;
        }

        public void setNumber_per_time(String number_per_time) {
            this.number_per_time = number_per_time;
        }

        public void setSum_of_number(String sum_of_number) {
            this.sum_of_number = sum_of_number;
        }

        public void setHospital(MedicationRecordList_Bean.DataBean.HospitalBean hospital) {
            this.hospital = hospital;
        }

        public void setUser(MedicationRecordList_Bean.DataBean.UserBean user) {
            this.user = user;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Carries just the hospital name for one record; it is a separate type from UserBean even
         * though both hold a single name String.
         */
        public static class HospitalBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Carries just the user name for one record.
         */
        public static class UserBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
