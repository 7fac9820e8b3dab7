/*
 * Models one answer detail wrapped in a data field: the asker's description and images, an answer
 * path with its length, the asking member, and the answering doctor with a manager and a hospital.
 * All classes are plain mutable holders with no logic, and none is Serializable. Getters return
 * the stored references, so nested objects and lists are shared with callers. Some values appear
 * twice, such as answerer_id next to the doctor object and hospital_id next to the hospital
 * object's id, and nothing here keeps those pairs consistent.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetai_Bean {

    private AnswerDetai_Bean.DataBean data;

    public AnswerDetai_Bean.DataBean getData() {
        return data;
    }

    public void setData(AnswerDetai_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so readers must check it before using the path or length.
         */
        private AnswerDetai_Bean.DataBean.InquiryAnswerBean inquiry_answer;
        private String description;
        private AnswerDetai_Bean.DataBean.MemberBean member;
        /**
         * A separate int id kept next to the doctor object. It defaults to 0 when unset and is
         * never checked against the doctor.
         */
        private int answerer_id;
        private AnswerDetai_Bean.DataBean.DoctorBean doctor;
        /**
         * Int code, not a boolean, reading 0 when unset; this class gives other values no meaning.
         */
        private int purchased;
        private int id;
        /**
         * Uses the concrete ArrayList type while DoctorBean.skill uses List, so code that assigns
         * either must match the declared type.
         */
        private ArrayList<String> images;

        public AnswerDetai_Bean.DataBean.InquiryAnswerBean getInquiry_answer() {
            return inquiry_answer;
        }

        public String getDescription() {
            return description;
        }

        public AnswerDetai_Bean.DataBean.MemberBean getMember() {
            return member;
        }

        public int getAnswerer_id() {
            return answerer_id;
        }

        public AnswerDetai_Bean.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public int getPurchased() {
            return purchased;
        }

        public int getId() {
            return id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setInquiry_answer(AnswerDetai_Bean.DataBean.InquiryAnswerBean inquiry_answer) {
            this.inquiry_answer = inquiry_answer;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMember(AnswerDetai_Bean.DataBean.MemberBean member) {
            this.member = member;
        }

        public void setAnswerer_id(int answerer_id) {
            this.answerer_id = answerer_id;
        }

        public void setDoctor(AnswerDetai_Bean.DataBean.DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public static class DoctorBean {

            private String title;
            /**
             * Null until set; this class does not tell an empty list apart from a null one.
             */
            private List<String> skill;
            private AnswerDetai_Bean.DataBean.DoctorBean.ManagerBean manager;
            private AnswerDetai_Bean.DataBean.DoctorBean.HospitalBean hospital;
            /**
             * Duplicates the id inside the hospital object. The two can differ because each has
             * its own setter.
             */
            private int hospital_id;

            public String getTitle() {
                return title;
            }

            public List<String> getSkill() {
                return skill;
            }

            public AnswerDetai_Bean.DataBean.DoctorBean.ManagerBean getManager() {
                return manager;
            }

            public AnswerDetai_Bean.DataBean.DoctorBean.HospitalBean getHospital() {
                return hospital;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSkill(List<String> skill) {
                this.skill = skill;
            }

            public void setManager(AnswerDetai_Bean.DataBean.DoctorBean.ManagerBean manager) {
                this.manager = manager;
            }

            public void setHospital(AnswerDetai_Bean.DataBean.DoctorBean.HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            /**
             * Holds the name and avatar strings for the doctor's manager.
             */
            public static class ManagerBean {

                private String name;
                private String avatar;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }

            /**
             * Hospital name with its int id; the id reads 0 when unset.
             */
            public static class HospitalBean {

                private String hospital;
                private int id;

                public String getHospital() {
                    return hospital;
                }

                public int getId() {
                    return id;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }

        /**
         * Both path and length are strings, so a caller that needs a numeric length must parse it.
         */
        public static class InquiryAnswerBean {

            private String path;
            private String length;

            public String getPath() {
                return path;
            }

            public String getLength() {
                return length;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setLength(String length) {
                this.length = length;
            }
        }

        /**
         * Holds the asking member's nickname and avatar.
         */
        public static class MemberBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
