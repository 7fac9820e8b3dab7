/*
 * Models a response envelope for one circle post's detail: a status code, an error code, a message
 * of any type and a DataBean payload. DataBean nests the post's category with its doctor listings,
 * the posting manager and member, the comment list and the tag list, each as its own static
 * serializable class. All types are passive holders: setters store the given value or reference,
 * getters hand it back, and nothing checks that an id field matches the id inside the matching
 * nested object or that a count matches a list size. Unset ints read as 0, and unset objects and
 * lists read as null.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reading the payload takes two steps, getData() and then a DataBean getter, and getData() is null
 * until setData runs, so callers should test it before going further.
 */
public class CircleDetail_Bean implements Serializable {

    private DataBean data;
    /**
     * status and errCode are separate ints with no rule linking them; this class reads neither and
     * leaves any meaning of their values to the code that uses the bean.
     */
    private int status;
    private int errCode;
    /**
     * Typed as Object, so the message may be a String, a number, a nested structure or null;
     * callers need an instanceof check or String.valueOf before showing it.
     */
    private Object msg;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing CircleDetail_Bean
     * instance; it also implements Serializable, so serializing the envelope with a non-null data
     * does not fail on this field.
     */
    public static class DataBean implements Serializable {

        /**
         * category carries the post's category id and name plus a doctor list; it is independent
         * of moment_category_id below, so setting one does not update the other.
         */
        private CategoryBean category;
        /**
         * comments_count is stored on its own and is not recomputed from the comments list; after
         * setComments with three entries it still returns whatever was last set, or 0 if it was
         * never set.
         */
        private int comments_count;
        private String content;
        private String created_at;
        private int follower_count;
        private int id;
        private int likes_count;
        /**
         * manager holds the nested Manager object while manager_id holds a bare id;
         * setManager_id(5) leaves getManager().getId() unchanged, so code that edits one must edit
         * the other to keep them agreeing.
         */
        private Manager manager;
        private int manager_id;
        /**
         * member and member_id follow the same pairing as manager and manager_id: two separate
         * fields with no sync between them.
         */
        private MemberBean member;
        private int member_id;
        private int moment_category_id;
        /**
         * Two like counters exist, likes_count and moment_like_count, with no relation enforced
         * between them; each setter writes only its own field.
         */
        private int moment_like_count;
        private String share_address;
        private String share_content;
        private String title;
        private int viewed_times;
        /**
         * Both lists are stored by reference; getComments and getTags return that same list, so
         * changes made through it are seen by every holder of this DataBean.
         */
        private List<CommentsBean> comments;
        private List<TagsBean> tags;

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public int getComments_count() {
            return comments_count;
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

        public Manager getManager() {
            return manager;
        }

        public int getManager_id() {
            return manager_id;
        }

        public MemberBean getMember() {
            return member;
        }

        public int getMember_id() {
            return member_id;
        }

        public int getMoment_category_id() {
            return moment_category_id;
        }

        public int getMoment_like_count() {
            return moment_like_count;
        }

        public String getShare_address() {
            return share_address;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getTitle() {
            return title;
        }

        public int getViewed_times() {
            return viewed_times;
        }

        /**
         * Null until setComments runs, so iterate only after a null check.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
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

        public void setManager(Manager manager) {
            this.manager = manager;
        }

        public void setManager_id(int manager_id) {
            this.manager_id = manager_id;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setMoment_category_id(int moment_category_id) {
            this.moment_category_id = moment_category_id;
        }

        public void setMoment_like_count(int moment_like_count) {
            this.moment_like_count = moment_like_count;
        }

        public void setShare_address(String share_address) {
            this.share_address = share_address;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewed_times(int viewed_times) {
            this.viewed_times = viewed_times;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * Manager has the same layout as MemberBean except that it has name where MemberBean has
         * nickname; they are separate classes, so one cannot be assigned to a field typed as the
         * other.
         */
        public static class Manager implements Serializable {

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
         * Holds avatar, id and nickname for DataBean's member field; it is a distinct type from
         * MemberBeanX used inside comments, even though their fields match.
         */
        public static class MemberBean implements Serializable {

            private String avatar;
            private int id;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * One comment: its text, creation time, its own id, the moment_id it refers to, and an
         * author given both as nested objects and as ids for a manager and a member. Nothing here
         * says which author pair is filled; when a pair was never set, its object reads null and
         * its id reads 0.
         */
        public static class CommentsBean implements Serializable {

            private String content;
            private String created_at;
            private int id;
            private ManagerBeanX manager;
            private int manager_id;
            private MemberBeanX member;
            private int member_id;
            /**
             * moment_id is not checked against the enclosing DataBean's id, so a comment can carry
             * any value.
             */
            private int moment_id;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public ManagerBeanX getManager() {
                return manager;
            }

            public int getManager_id() {
                return manager_id;
            }

            public MemberBeanX getMember() {
                return member;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getMoment_id() {
                return moment_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setManager(ManagerBeanX manager) {
                this.manager = manager;
            }

            public void setManager_id(int manager_id) {
                this.manager_id = manager_id;
            }

            public void setMember(MemberBeanX member) {
                this.member = member;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setMoment_id(int moment_id) {
                this.moment_id = moment_id;
            }

            /**
             * ManagerBeanX has a doctor string where Manager and ManagerBean have name, so code
             * showing a comment's manager must read getDoctor, since this class has no getName.
             */
            public static class ManagerBeanX implements Serializable {

                private String avatar;
                private String doctor;
                private int id;

                public String getAvatar() {
                    return avatar;
                }

                public String getDoctor() {
                    return doctor;
                }

                public int getId() {
                    return id;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setDoctor(String doctor) {
                    this.doctor = doctor;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Same fields as MemberBean but a separate type, so a MemberBean value cannot be
             * passed to CommentsBean.setMember without copying each field.
             */
            public static class MemberBeanX implements Serializable {

                private String avatar;
                private int id;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }

        /**
         * A tag with its own id and text, plus a pivot object holding a pair of ids.
         */
        public static class TagsBean implements Serializable {

            private int id;
            /**
             * The pivot's tag_id is kept apart from this TagsBean's id, and its moment_id apart
             * from DataBean's id; setId(7) here does not change getPivot().getTag_id().
             */
            private PivotBean pivot;
            private String tag;

            public int getId() {
                return id;
            }

            public PivotBean getPivot() {
                return pivot;
            }

            public String getTag() {
                return tag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPivot(PivotBean pivot) {
                this.pivot = pivot;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * Holds only two ints, moment_id and tag_id, and both read 0 until set.
             */
            public static class PivotBean implements Serializable {

                private int moment_id;
                private int tag_id;

                public int getMoment_id() {
                    return moment_id;
                }

                public int getTag_id() {
                    return tag_id;
                }

                public void setMoment_id(int moment_id) {
                    this.moment_id = moment_id;
                }

                public void setTag_id(int tag_id) {
                    this.tag_id = tag_id;
                }
            }
        }
        /**
         * The post's category with a list of DoctorsBean entries; the list may be null, empty or
         * of any length, and getDoctors returns it without copying.
         */
        public static class CategoryBean implements Serializable {

            private int id;
            private String name;
            private List<DoctorsBean> doctors;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<DoctorsBean> getDoctors() {
                return doctors;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDoctors(List<DoctorsBean> doctors) {
                this.doctors = doctors;
            }

            /**
             * One doctor listing within the category: nested department, doctor and hospital
             * objects, each with a separate id, plus a bare category_id, order_count and star.
             */
            public static class DoctorsBean implements Serializable {

                /**
                 * category_id is a bare int with no back-reference to the enclosing CategoryBean,
                 * and it need not equal that CategoryBean's id.
                 */
                private int category_id;
                /**
                 * Each of department, doctor and hospital is paired with its own id int; as
                 * elsewhere in this file, setting the id does not touch the nested object, and
                 * setting the object does not touch the id.
                 */
                private DepartmentBean department;
                private int department_id;
                private DoctorBean doctor;
                private int doctor_id;
                private HospitalBean hospital;
                private int hospital_id;
                /**
                 * order_count and star are plain ints with no range check; star accepts any int,
                 * negative or large, as given.
                 */
                private int order_count;
                private int star;

                public int getCategory_id() {
                    return category_id;
                }

                public DepartmentBean getDepartment() {
                    return department;
                }

                public int getDepartment_id() {
                    return department_id;
                }

                public DoctorBean getDoctor() {
                    return doctor;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public HospitalBean getHospital() {
                    return hospital;
                }

                public int getHospital_id() {
                    return hospital_id;
                }

                public int getOrder_count() {
                    return order_count;
                }

                public int getStar() {
                    return star;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setDepartment(DepartmentBean department) {
                    this.department = department;
                }

                public void setDepartment_id(int department_id) {
                    this.department_id = department_id;
                }

                public void setDoctor(DoctorBean doctor) {
                    this.doctor = doctor;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public void setHospital(HospitalBean hospital) {
                    this.hospital = hospital;
                }

                public void setHospital_id(int hospital_id) {
                    this.hospital_id = hospital_id;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                /**
                 * Holds a department id and name, both independent of the listing's department_id.
                 */
                public static class DepartmentBean implements Serializable {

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
                 * Adds one more level: a title string and a ManagerBean, again with a separate
                 * manager_id, so reaching the doctor's name takes
                 * getDoctor().getManager().getName(), and any step may return null.
                 */
                public static class DoctorBean implements Serializable {

                    private int id;
                    private ManagerBean manager;
                    private int manager_id;
                    private String title;

                    public int getId() {
                        return id;
                    }

                    public ManagerBean getManager() {
                        return manager;
                    }

                    public int getManager_id() {
                        return manager_id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setManager(ManagerBean manager) {
                        this.manager = manager;
                    }

                    public void setManager_id(int manager_id) {
                        this.manager_id = manager_id;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * Same avatar, id and name layout as the top-level Manager but a distinct
                     * type, so values cannot be shared between the two without copying.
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
                }

                /**
                 * The hospital name is held in a field called hospital, so from a DoctorsBean it
                 * is read with getHospital().getHospital().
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
            }
        }
    }
}
