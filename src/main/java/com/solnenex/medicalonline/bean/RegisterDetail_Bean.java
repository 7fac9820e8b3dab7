/*
 * Holds the full detail of one registration behind a single data level, since the root's getData()
 * returns one DataBean. DataBean mixes flat fields (names, mobile, identity strings, address,
 * visit_time, remark, codes and ids) with nested beans for province, city, district, disease,
 * gear, department, project, doctor and combo, plus a list of WaysBean. Gson's SerializedName maps
 * the key name onto WaysBean's field nameX, and every other field binds under its own name when
 * Gson reads it, so renaming a field changes which key fills it. Each value is stored
 * independently and the class derives nothing, so related pairs such as combo_id and combo can
 * disagree.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterDetail_Bean {

    /**
     * Null until setData is called; every read below must start with a null check here.
     */
    private RegisterDetail_Bean.DataBean data;

    public RegisterDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(RegisterDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * name and patient_name are two separate fields; setting one leaves the other as it was.
         */
        private String name;
        /**
         * Plain text with no format check.
         */
        private String mobile;
        /**
         * An int code with no meaning given here; it reads 0 when unset.
         */
        private int sex;
        /**
         * birthday and age are separate strings, and this class never computes age from birthday.
         */
        private String birthday;
        /**
         * A String, not a number, and held apart from age_unit, so a reader must combine the two.
         */
        private String age;
        /**
         * Held as text next to age; no allowed values are listed in this class.
         */
        private String age_unit;
        /**
         * idcard_code, idcard_name, idcard and other_idcard are four unrelated strings here;
         * nothing ties a number to its type.
         */
        private String idcard_code;
        private String idcard_name;
        private String idcard;
        private String other_idcard;
        /**
         * province, city and district are three separate beans, each with its own name string and
         * int id; nothing checks that the city lies in the province.
         */
        private RegisterDetail_Bean.DataBean.ProvinceBean province;
        private RegisterDetail_Bean.DataBean.CityBean city;
        private RegisterDetail_Bean.DataBean.DistrictBean district;
        /**
         * Free text kept apart from the province, city and district beans and not built from them.
         */
        private String address;
        /**
         * A raw string kept as set; no date parsing happens here.
         */
        private String last_menstruation;
        private String register_name;
        /**
         * register_id and register_name are set separately and may disagree; the same holds for
         * the fee, patient, community, contract and way name and code pairs below.
         */
        private int register_id;
        private String fee_name;
        /**
         * A code string next to fee_name; neither is checked against any list.
         */
        private String fee_code;
        private String patient_name;
        private String patient_code;
        private String community_name;
        /**
         * community_id and community_name are set independently; nothing keeps them matched.
         */
        private int community_id;
        private String contract_name;
        private int contract_id;
        /**
         * way_name and way_code record one choice, while the ways list below holds many options;
         * nothing links the chosen code to an entry in that list.
         */
        private String way_name;
        private String way_code;
        /**
         * Null until set, so getDisease().getName() needs a guard; the same holds for every nested
         * bean field here.
         */
        private RegisterDetail_Bean.DataBean.DiseaseBean disease;
        /**
         * Holds a time string and an id, kept apart from visit_time below.
         */
        private RegisterDetail_Bean.DataBean.GearBean gear;
        /**
         * Stored as text; nothing parses or orders it.
         */
        private String visit_time;
        /**
         * his_patient_id and outpatient_no are both strings, so leading zeros or letters survive
         * unchanged.
         */
        private String his_patient_id;
        private String outpatient_no;
        /**
         * An int flag; any number is accepted, and it reads 0 when unset.
         */
        private int first_status;
        /**
         * Set apart from the combo bean below; changing combo_id does not update combo.getName().
         */
        private int combo_id;
        /**
         * department, project and combo beans each hold only a name, and none of them carries an
         * id.
         */
        private RegisterDetail_Bean.DataBean.DepartmentBean department;
        private RegisterDetail_Bean.DataBean.ProjectBean project;
        /**
         * Reaching the name takes getDoctor().getManager().getName(), with null checks at both
         * nested levels.
         */
        private RegisterDetail_Bean.DataBean.DoctorBean doctor;
        private RegisterDetail_Bean.DataBean.ComboBean combo;
        /**
         * Free text kept as given.
         */
        private String remark;
        /**
         * Null until setWays is called; getWays() returns the stored list itself, so changes made
         * through it alter this bean.
         */
        private List<RegisterDetail_Bean.DataBean.WaysBean> ways;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAge() {
            return age;
        }

        public String getAge_unit() {
            return age_unit;
        }

        public String getIdcard_code() {
            return idcard_code;
        }

        public String getIdcard_name() {
            return idcard_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getOther_idcard() {
            return other_idcard;
        }

        public RegisterDetail_Bean.DataBean.ProvinceBean getProvince() {
            return province;
        }

        public RegisterDetail_Bean.DataBean.CityBean getCity() {
            return city;
        }

        public RegisterDetail_Bean.DataBean.DistrictBean getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getLast_menstruation() {
            return last_menstruation;
        }

        public String getRegister_name() {
            return register_name;
        }

        public int getRegister_id() {
            return register_id;
        }

        public String getFee_name() {
            return fee_name;
        }

        public String getFee_code() {
            return fee_code;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getPatient_code() {
            return patient_code;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public String getContract_name() {
            return contract_name;
        }

        public int getContract_id() {
            return contract_id;
        }

        public String getWay_name() {
            return way_name;
        }

        public String getWay_code() {
            return way_code;
        }

        public RegisterDetail_Bean.DataBean.DiseaseBean getDisease() {
            return disease;
        }

        public RegisterDetail_Bean.DataBean.GearBean getGear() {
            return gear;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public String getHis_patient_id() {
            return his_patient_id;
        }

        public String getOutpatient_no() {
            return outpatient_no;
        }

        public int getFirst_status() {
            return first_status;
        }

        public int getCombo_id() {
            return combo_id;
        }

        public RegisterDetail_Bean.DataBean.DepartmentBean getDepartment() {
            return department;
        }

        public RegisterDetail_Bean.DataBean.ProjectBean getProject() {
            return project;
        }

        public RegisterDetail_Bean.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public RegisterDetail_Bean.DataBean.ComboBean getCombo() {
            return combo;
        }

        public String getRemark() {
            return remark;
        }

        public List<RegisterDetail_Bean.DataBean.WaysBean> getWays() {
            return ways;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAge_unit(String age_unit) {
            this.age_unit = age_unit;
        }

        public void setIdcard_code(String idcard_code) {
            this.idcard_code = idcard_code;
        }

        public void setIdcard_name(String idcard_name) {
            this.idcard_name = idcard_name;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setOther_idcard(String other_idcard) {
            this.other_idcard = other_idcard;
        }

        public void setProvince(RegisterDetail_Bean.DataBean.ProvinceBean province) {
            this.province = province;
        }

        public void setCity(RegisterDetail_Bean.DataBean.CityBean city) {
            this.city = city;
        }

        public void setDistrict(RegisterDetail_Bean.DataBean.DistrictBean district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLast_menstruation(String last_menstruation) {
            this.last_menstruation = last_menstruation;
        }

        public void setRegister_name(String register_name) {
            this.register_name = register_name;
        }

        public void setRegister_id(int register_id) {
            this.register_id = register_id;
        }

        public void setFee_name(String fee_name) {
            this.fee_name = fee_name;
        }

        public void setFee_code(String fee_code) {
            this.fee_code = fee_code;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setPatient_code(String patient_code) {
            this.patient_code = patient_code;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public void setContract_name(String contract_name) {
            this.contract_name = contract_name;
        }

        public void setContract_id(int contract_id) {
            this.contract_id = contract_id;
        }

        public void setWay_name(String way_name) {
            this.way_name = way_name;
        }

        public void setWay_code(String way_code) {
            this.way_code = way_code;
        }

        public void setDisease(RegisterDetail_Bean.DataBean.DiseaseBean disease) {
            this.disease = disease;
        }

        public void setGear(RegisterDetail_Bean.DataBean.GearBean gear) {
            this.gear = gear;
        }

        public void setVisit_time(String visit_time) {
            this.visit_time = visit_time;
        }

        public void setHis_patient_id(String his_patient_id) {
            this.his_patient_id = his_patient_id;
        }

        public void setOutpatient_no(String outpatient_no) {
            this.outpatient_no = outpatient_no;
        }

        public void setFirst_status(int first_status) {
            this.first_status = first_status;
        }

        public void setCombo_id(int combo_id) {
            this.combo_id = combo_id;
        }

        public void setDepartment(RegisterDetail_Bean.DataBean.DepartmentBean department) {
            this.department = department;
        }

        public void setProject(RegisterDetail_Bean.DataBean.ProjectBean project) {
            this.project = project;
        }

        public void setDoctor(RegisterDetail_Bean.DataBean.DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setCombo(RegisterDetail_Bean.DataBean.ComboBean combo) {
            this.combo = combo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWays(List<RegisterDetail_Bean.DataBean.WaysBean> ways) {
            this.ways = ways;
        }

        /**
         * ProvinceBean, CityBean and DistrictBean each name their text field after the class, so
         * the province name is read as getProvince().getProvince().
         */
        public static class ProvinceBean {

            private String province;
            /**
             * Reads 0 when unset, so an unset id looks the same as a real 0.
             */
            private int id;

            public String getProvince() {
                return province;
            }

            public int getId() {
                return id;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class CityBean {

            private String city;
            private int id;

            public String getCity() {
                return city;
            }

            public int getId() {
                return id;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class DistrictBean {

            private String district;
            private int id;

            public String getDistrict() {
                return district;
            }

            public int getId() {
                return id;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class DiseaseBean {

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

        /**
         * Its time string is the only detail held besides the id; no format is enforced.
         */
        public static class GearBean {

            private String time;
            private int id;

            public String getTime() {
                return time;
            }

            public int getId() {
                return id;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class DepartmentBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ProjectBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Wraps one ManagerBean and nothing else, so the doctor's data here is only the manager's
         * name.
         */
        public static class DoctorBean {

            private RegisterDetail_Bean.DataBean.DoctorBean.ManagerBean manager;

            public RegisterDetail_Bean.DataBean.DoctorBean.ManagerBean getManager() {
                return manager;
            }

            public void setManager(RegisterDetail_Bean.DataBean.DoctorBean.ManagerBean manager) {
                this.manager = manager;
            }

            /**
             * Holds only the name string.
             */
            public static class ManagerBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class ComboBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Each way option is a name and code pair.
         */
        public static class WaysBean {

            /**
             * Gson reads the key name into nameX, so the Java field and the key differ; renaming
             * nameX keeps Gson reading working while this annotation stays, but removing the
             * annotation makes Gson look for a key spelled nameX instead.
             */
            @SerializedName("name")
            private String nameX;
            /**
             * Has no annotation, so Gson binds it to a key spelled code.
             */
            private String code;

            /**
             * The getter and setter follow the Java field name nameX, not the key name.
             */
            public String getNameX() {
                return nameX;
            }

            public String getCode() {
                return code;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
