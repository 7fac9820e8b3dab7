/*
 * Holds a response tree as plain mutable objects: an outer record with a status, an error code, a
 * message of any type and one DataBean. DataBean carries one InfoBean plus lists of CommentsBean
 * and ServicesBean, and InfoBean nests a hospital, a manager, departments, moments and inquiries.
 * No class has logic: each getter hands back the stored field itself and each setter stores the
 * given reference as is, so a caller that edits a returned list edits this object's state. Every
 * class in the tree implements Serializable and every nested class is static, so the whole graph
 * can go through Java serialization without capturing an enclosing instance. No call order is
 * required; unset object fields read as null and unset int fields as 0.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping members changes that value, and bytes written before such a change then fail to
 * deserialize with InvalidClassException; the same holds for each nested class.
 */
public class DoctorMainPage_Bean implements Serializable {

    /**
     * The only route to the nested payload. It stays null until setData is called, so readers
     * should check it before walking into getInfo or the lists.
     */
    private DataBean data;
    /**
     * Primitive, so an unset code and a real code of 0 both read as 0 and cannot be told apart
     * here.
     */
    private int errCode;
    /**
     * Typed Object, so any value can be stored. Serializing this bean throws
     * NotSerializableException if the stored value is non-null and its class is not Serializable.
     */
    private Object msg;
    /**
     * Like errCode, this defaults to 0, and nothing here checks or limits its range.
     */
    private int status;

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this bean.
     */
    public DataBean getData() {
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

    /**
     * Replaces the whole payload reference; the previous DataBean is simply dropped, and null is
     * accepted.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Accepts any object, including null, with no type check, so code that reads getMsg must test
     * the runtime type before casting.
     */
    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built and serialized on its own with no hidden link to an outer
     * DoctorMainPage_Bean instance.
     */
    public static class DataBean implements Serializable {

        private InfoBean info;
        /**
         * List references are held as given. For Java serialization the concrete list class and
         * every element must be serializable, which an ArrayList of CommentsBean satisfies.
         */
        private List<CommentsBean> comments;
        private List<ServicesBean> services;

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Returns null when no list was set. An empty list and null are distinct states, and a
         * reader should handle both before iterating.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Same behaviour as getComments: the live list or null, never a defensive copy.
         */
        public List<ServicesBean> getServices() {
            return services;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Stores the caller's list itself, so later edits the caller makes to that list are
         * visible through getComments.
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        /**
         * The largest node of the tree, holding scalar counters and ids, two single nested objects
         * and four lists. No field is derived from another, so for example hospital_id and
         * getHospital().getId() are not kept in step by this code.
         */
        public static class InfoBean implements Serializable {

            private int charge_channel_id;
            private String chat_id;
            private String description;
            private String donate_id;
            private int follower_count;
            /**
             * Typed Object, unlike the int is_followed next to it, so it can hold any runtime type
             * and needs a type check before use. The same Serializable rule as msg applies.
             */
            private Object followered;
            private int handled_count;
            private int order_count;
            private HospitalBean hospital;
            /**
             * Stored apart from the hospital object above, so setting one does not update the
             * other.
             */
            private int hospital_id;
            private int id;
            /**
             * Stored as an int rather than a boolean, so any int value is accepted; nothing here
             * maps it to true or false. The same goes for is_online and is_subscribe.
             */
            private int is_followed;
            private int is_online;
            private int is_subscribe;
            private ManagerBean manager;
            private int manager_id;
            /**
             * Kept as a String, so it is not parsed or range-checked here. A caller needing a
             * number must parse it and handle null or malformed text.
             */
            private String praise_rate;
            private String share_url;
            private String title;
            private int type;
            private int viewed_times;
            /**
             * Each of the four lists starts null and is filled only by its setter; none is created
             * empty by default.
             */
            private List<DepartmentsBean> departments;
            private List<MomentsBean> moments;
            private List<OneInquiriesBean> one_inquiries;
            /**
             * Plain strings; a null element is accepted like any other.
             */
            private List<String> skill;

            public int getCharge_channel_id() {
                return charge_channel_id;
            }

            public String getChat_id() {
                return chat_id;
            }

            public String getDescription() {
                return description;
            }

            public String getDonate_id() {
                return donate_id;
            }

            public int getFollower_count() {
                return follower_count;
            }

            /**
             * Returns the raw Object. Cast only after an instanceof check, since setFollowered
             * accepts any type.
             */
            public Object getFollowered() {
                return followered;
            }

            public int getHandled_count() {
                return handled_count;
            }

            public int getOrder_count() {
                return order_count;
            }

            public HospitalBean getHospital() {
                return hospital;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public int getId() {
                return id;
            }

            public int getIs_followed() {
                return is_followed;
            }

            public int getIs_online() {
                return is_online;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            public ManagerBean getManager() {
                return manager;
            }

            public int getManager_id() {
                return manager_id;
            }

            public String getPraise_rate() {
                return praise_rate;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getViewed_times() {
                return viewed_times;
            }

            /**
             * Returns the live list, so sorting or clearing the result changes this bean.
             */
            public List<DepartmentsBean> getDepartments() {
                return departments;
            }

            public List<MomentsBean> getMoments() {
                return moments;
            }

            public List<OneInquiriesBean> getOne_inquiries() {
                return one_inquiries;
            }

            /**
             * Returns the stored list of strings, or null when none was set.
             */
            public List<String> getSkill() {
                return skill;
            }

            public void setCharge_channel_id(int charge_channel_id) {
                this.charge_channel_id = charge_channel_id;
            }

            public void setChat_id(String chat_id) {
                this.chat_id = chat_id;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDonate_id(String donate_id) {
                this.donate_id = donate_id;
            }

            public void setFollower_count(int follower_count) {
                this.follower_count = follower_count;
            }

            public void setFollowered(Object followered) {
                this.followered = followered;
            }

            public void setHandled_count(int handled_count) {
                this.handled_count = handled_count;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public void setHospital(HospitalBean hospital) {
                this.hospital = hospital;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_followed(int is_followed) {
                this.is_followed = is_followed;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            /**
             * Replaces the whole manager object. manager_id is a separate field and keeps its old
             * value.
             */
            public void setManager(ManagerBean manager) {
                this.manager = manager;
            }

            public void setManager_id(int manager_id) {
                this.manager_id = manager_id;
            }

            public void setPraise_rate(String praise_rate) {
                this.praise_rate = praise_rate;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setViewed_times(int viewed_times) {
                this.viewed_times = viewed_times;
            }

            public void setDepartments(List<DepartmentsBean> departments) {
                this.departments = departments;
            }

            public void setMoments(List<MomentsBean> moments) {
                this.moments = moments;
            }

            /**
             * Stores the list reference directly, with no copy and no null check.
             */
            public void setOne_inquiries(List<OneInquiriesBean> one_inquiries) {
                this.one_inquiries = one_inquiries;
            }

            public void setSkill(List<String> skill) {
                this.skill = skill;
            }

            /**
             * Pairs an int id with a text value; they default to 0 and null.
             */
            public static class HospitalBean implements Serializable {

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

            /**
             * Has the same three fields as MomentsBean.ManagerBeanX but is a distinct type, so an
             * instance of one cannot be assigned where the other is expected. Converting between
             * them needs a field-by-field copy.
             */
            public static class ManagerBean implements Serializable {

                private String avatar;
                private int id;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Each department entry carries its own PivotBean holding a department id and a doctor
             * id. The code does not check that PivotBean's department_id equals this id.
             */
            public static class DepartmentsBean implements Serializable {

                private int id;
                private String name;
                private PivotBean pivot;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public PivotBean getPivot() {
                    return pivot;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPivot(PivotBean pivot) {
                    this.pivot = pivot;
                }

                /**
                 * Holds two int ids only; both read 0 when unset.
                 */
                public static class PivotBean implements Serializable {

                    private int department_id;
                    private int doctor_id;

                    public int getDepartment_id() {
                        return department_id;
                    }

                    public int getDoctor_id() {
                        return doctor_id;
                    }

                    public void setDepartment_id(int department_id) {
                        this.department_id = department_id;
                    }

                    public void setDoctor_id(int doctor_id) {
                        this.doctor_id = doctor_id;
                    }
                }
            }

            /**
             * One inquiry record with an optional InquiryAnswerBean and its own image list.
             * answer_id and inquiry_answer are set independently and are not reconciled.
             */
            public static class OneInquiriesBean implements Serializable {

                private int answer_id;
                private int answerer_id;
                /**
                 * Kept as raw text, with no date parsing or format check here. Ordering entries by
                 * this value needs parsing by the caller.
                 */
                private String created_at;
                private String description;
                private int id;
                private InquiryAnswerBean inquiry_answer;
                private int member_id;
                /**
                 * Held as a String, as in ServicesBean, so no numeric validation happens and
                 * arithmetic needs parsing first.
                 */
                private String price;
                private List<String> images;

                public int getAnswer_id() {
                    return answer_id;
                }

                public int getAnswerer_id() {
                    return answerer_id;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getDescription() {
                    return description;
                }

                public int getId() {
                    return id;
                }

                /**
                 * Returns null when no nested answer was set, even if answer_id is non-zero.
                 */
                public InquiryAnswerBean getInquiry_answer() {
                    return inquiry_answer;
                }

                public int getMember_id() {
                    return member_id;
                }

                public String getPrice() {
                    return price;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setAnswer_id(int answer_id) {
                    this.answer_id = answer_id;
                }

                public void setAnswerer_id(int answerer_id) {
                    this.answerer_id = answerer_id;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInquiry_answer(InquiryAnswerBean inquiry_answer) {
                    this.inquiry_answer = inquiry_answer;
                }

                public void setMember_id(int member_id) {
                    this.member_id = member_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }

                /**
                 * Four int fields, each 0 until set. length and listener_count have no lower bound
                 * here, so negative values are stored as given.
                 */
                public static class InquiryAnswerBean implements Serializable {

                    private int id;
                    private int inquiry_id;
                    private int length;
                    private int listener_count;

                    public int getId() {
                        return id;
                    }

                    public int getInquiry_id() {
                        return inquiry_id;
                    }

                    public int getLength() {
                        return length;
                    }

                    public int getListener_count() {
                        return listener_count;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setInquiry_id(int inquiry_id) {
                        this.inquiry_id = inquiry_id;
                    }

                    public void setLength(int length) {
                        this.length = length;
                    }

                    public void setListener_count(int listener_count) {
                        this.listener_count = listener_count;
                    }
                }
            }

            /**
             * One moment with two separate like-style counters, likes_count and moment_like_count.
             * Neither is computed from the other or from follower_count.
             */
            public static class MomentsBean implements Serializable {

                private CategoryBean category;
                private String content;
                private String created_at;
                private int follower_count;
                private int id;
                private int likes_count;
                /**
                 * Typed as ManagerBeanX, not InfoBean.ManagerBean, even though the fields match.
                 */
                private ManagerBeanX manager;
                private int manager_id;
                private int moment_category_id;
                private int moment_like_count;
                /**
                 * An int status; no set of allowed values is enforced here.
                 */
                private int status;
                private String title;
                private int viewed_times;
                /**
                 * The strings are kept as given, and the list itself may be null or empty.
                 */
                private List<String> images;

                public CategoryBean getCategory() {
                    return category;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public int getFollower_count() {
                    return follower_count;
                }

                public int getId() {
                    return id;
                }

                public int getLikes_count() {
                    return likes_count;
                }

                /**
                 * Returns the nested manager reference, or null when unset.
                 */
                public ManagerBeanX getManager() {
                    return manager;
                }

                public int getManager_id() {
                    return manager_id;
                }

                public int getMoment_category_id() {
                    return moment_category_id;
                }

                public int getMoment_like_count() {
                    return moment_like_count;
                }

                public int getStatus() {
                    return status;
                }

                public String getTitle() {
                    return title;
                }

                public int getViewed_times() {
                    return viewed_times;
                }

                public List<String> getImages() {
                    return images;
                }

                public void setCategory(CategoryBean category) {
                    this.category = category;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setFollower_count(int follower_count) {
                    this.follower_count = follower_count;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLikes_count(int likes_count) {
                    this.likes_count = likes_count;
                }

                public void setManager(ManagerBeanX manager) {
                    this.manager = manager;
                }

                public void setManager_id(int manager_id) {
                    this.manager_id = manager_id;
                }

                public void setMoment_category_id(int moment_category_id) {
                    this.moment_category_id = moment_category_id;
                }

                public void setMoment_like_count(int moment_like_count) {
                    this.moment_like_count = moment_like_count;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setViewed_times(int viewed_times) {
                    this.viewed_times = viewed_times;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }

                /**
                 * An id and name pair. moment_category_id in MomentsBean is stored separately and
                 * may differ from getCategory().getId().
                 */
                public static class CategoryBean implements Serializable {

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

                /**
                 * A structural twin of InfoBean.ManagerBean; changes to one class's fields do not
                 * carry over to the other.
                 */
                public static class ManagerBeanX implements Serializable {

                    private String avatar;
                    private int id;
                    private String name;

                    public String getAvatar() {
                        return avatar;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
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

        /**
         * One offered service. price is text, id is an int, and image is a String stored
         * unchecked.
         */
        public static class ServicesBean implements Serializable {

            private int id;
            private String image;
            private String name;
            private String price;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * One comment with a nested member and project. member_id and project_id sit beside those
         * objects and are not synced with their ids.
         */
        public static class CommentsBean implements Serializable {

            private String created_at;
            private MemberBean member;
            private int member_id;
            private ProjectBean project;
            private int project_id;
            private String remark;
            /**
             * An int rating with no bounds check. ExpertCommentsInfo keeps its star as a float, so
             * moving values between the two needs a conversion.
             */
            private int star;

            public String getCreated_at() {
                return created_at;
            }

            /**
             * Returns null when no member object was set, even if member_id is non-zero.
             */
            public MemberBean getMember() {
                return member;
            }

            public int getMember_id() {
                return member_id;
            }

            public ProjectBean getProject() {
                return project;
            }

            public int getProject_id() {
                return project_id;
            }

            public String getRemark() {
                return remark;
            }

            public int getStar() {
                return star;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setMember(MemberBean member) {
                this.member = member;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setProject(ProjectBean project) {
                this.project = project;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStar(int star) {
                this.star = star;
            }

            /**
             * age and birthday are both Strings and independent; nothing here derives one from the
             * other. sex is an int in this type.
             */
            public static class MemberBean implements Serializable {

                private String age;
                private String avatar;
                private String birthday;
                private int id;
                private String nickname;
                private int sex;

                public String getAge() {
                    return age;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getBirthday() {
                    return birthday;
                }

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public int getSex() {
                    return sex;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }
            }

            /**
             * Holds only an int id and a name; both start as 0 and null.
             */
            public static class ProjectBean implements Serializable {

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
