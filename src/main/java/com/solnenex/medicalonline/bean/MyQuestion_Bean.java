/*
 * Models a paged response shaped like the project list bean but for question rows. The outer
 * Serializable object carries status, errCode and msg next to data, whose list holds one page of
 * DataBean rows and whose recommend list holds RecommendBean items with hospital, manager and
 * department details. The nested classes only store values through plain getters and setters with
 * no checks, and none of them implements Serializable.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class MyQuestion_Bean implements Serializable {

    private DataBeanX data;
    /**
     * status and errCode default to 0 when unset, so an unset value cannot be told apart from a
     * real 0.
     */
    private int status;
    private int errCode;
    /**
     * msg is typed Object; callers must check its runtime type before casting, and it may be null.
     */
    private Object msg;

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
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
     * DataBeanX groups the page in list with the recommend items; either is null if never set.
     */
    public static class DataBeanX {

        private ListBean list;
        private List<RecommendBean> recommend;

        public ListBean getList() {
            return list;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public static class ListBean {

            private int current_page;
            private String first_page_url;
            /**
             * from and to are typed Object here, unlike the int fields of
             * MyProjectList_Bean.DataBeanX.ListBean, so callers must check for null and the
             * runtime type rather than read them as numbers.
             */
            private Object from;
            private int last_page;
            private String last_page_url;
            /**
             * next_page_url and prev_page_url are Object as well, so they need a null and type
             * check before use as text.
             */
            private Object next_page_url;
            private String path;
            private int per_page;
            private Object prev_page_url;
            private Object to;
            /**
             * total, current_page, last_page and per_page are stored as given; nothing ties total
             * to the size of data or keeps current_page within last_page.
             */
            private int total;
            private List<DataBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public String getFirst_page_url() {
                return first_page_url;
            }

            public Object getFrom() {
                return from;
            }

            public int getLast_page() {
                return last_page;
            }

            public String getLast_page_url() {
                return last_page_url;
            }

            public Object getNext_page_url() {
                return next_page_url;
            }

            public String getPath() {
                return path;
            }

            public int getPer_page() {
                return per_page;
            }

            public Object getPrev_page_url() {
                return prev_page_url;
            }

            public Object getTo() {
                return to;
            }

            public int getTotal() {
                return total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setFirst_page_url(String first_page_url) {
                this.first_page_url = first_page_url;
            }

            public void setFrom(Object from) {
                this.from = from;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public void setLast_page_url(String last_page_url) {
                this.last_page_url = last_page_url;
            }

            public void setNext_page_url(Object next_page_url) {
                this.next_page_url = next_page_url;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setPrev_page_url(Object prev_page_url) {
                this.prev_page_url = prev_page_url;
            }

            public void setTo(Object to) {
                this.to = to;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * answer_id and answerer_id are separate ints; each defaults to 0 when unset, and
                 * nothing here links them to each other or to id.
                 */
                private int answer_id;
                private int answerer_id;
                private String created_at;
                private String description;
                private int id;
                private int member_id;
                /**
                 * price is text and is not parsed here; numeric use needs the caller to convert it
                 * and handle null or malformed values.
                 */
                private String price;
                /**
                 * images is a wildcard list, so elements can be read only as Object and nothing
                 * but null can be added through this type; the getter returns the stored
                 * reference.
                 */
                private List<?> images;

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

                public int getMember_id() {
                    return member_id;
                }

                public String getPrice() {
                    return price;
                }

                public List<?> getImages() {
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

                public void setMember_id(int member_id) {
                    this.member_id = member_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setImages(List<?> images) {
                    this.images = images;
                }
            }
        }

        /**
         * RecommendBean is one recommended entry; hospital_id and manager_id are stored beside the
         * nested hospital and manager objects with no check that they match those objects' id
         * fields.
         */
        public static class RecommendBean {

            private int doctor_id;
            private HospitalBean hospital;
            private int hospital_id;
            private int id;
            private ManagerBean manager;
            private int manager_id;
            /**
             * order_count and star are raw ints stored as given, with no bounds checked.
             */
            private int order_count;
            private int star;
            private String title;
            /**
             * Each DepartmentsBean entry carries a pivot with department_id and doctor_id; nothing
             * here checks that pivot.doctor_id equals this entry's doctor_id or that
             * pivot.department_id equals the department's id.
             */
            private List<DepartmentsBean> departments;

            public int getDoctor_id() {
                return doctor_id;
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

            public ManagerBean getManager() {
                return manager;
            }

            public int getManager_id() {
                return manager_id;
            }

            public int getOrder_count() {
                return order_count;
            }

            public int getStar() {
                return star;
            }

            public String getTitle() {
                return title;
            }

            public List<DepartmentsBean> getDepartments() {
                return departments;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setManager(ManagerBean manager) {
                this.manager = manager;
            }

            public void setManager_id(int manager_id) {
                this.manager_id = manager_id;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDepartments(List<DepartmentsBean> departments) {
                this.departments = departments;
            }

            /**
             * This HospitalBean has only a name and an id and is a separate type from the
             * same-named classes in MyProjectList_Bean, even where their fields match.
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

            /**
             * ManagerBean holds the avatar, id and name for the manager field; its id is stored
             * independently of RecommendBean.manager_id.
             */
            public static class ManagerBean {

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

            public static class DepartmentsBean {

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
                 * PivotBean only stores a department_id and a doctor_id, both defaulting to 0 when
                 * unset.
                 */
                public static class PivotBean {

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
        }
    }
}
