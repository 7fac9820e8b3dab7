/*
 * Holds a parsed queue-list response as a tree of plain data holders. A status, errCode and msg
 * envelope wraps one DataBeanX. DataBeanX carries a type code and three lists: combos with their
 * queue entry, queue records in DataBean, and follow-up visits in RevisitBean. Each record nests
 * small beans for hospital, visiting member and project, and a queue record also nests a register
 * with its order. No class here has logic: setters store what they are given and getters return
 * it, with no validation, copying or cross-field syncing. Every class implements Serializable, so
 * the whole tree can be written out as one object graph.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. status, errCode and msg are stored side by side and never checked against
 * each other, so whoever reads this bean decides success from them.
 */
public class QueuingNumberList_Bean implements Serializable {


    /**
     * errCode : 0
     * msg : null
     * status : 1
     */

    private DataBeanX data;
    /**
     * An int left unset defaults to 0, the same as the sample value, so a missing errCode and a
     * zero errCode cannot be told apart here.
     */
    private int errCode;
    /**
     * Typed as Object, so it can hold any value assigned to it; the sample shows null, so a reader
     * must null-check and cast before using it.
     */
    private Object msg;
    /**
     * Sample value 1; like errCode, it reads 0 when never set.
     */
    private int status;

    /**
     * Returns the stored DataBeanX reference itself, or null if setData was never called, so
     * walking into the lists needs a null check first.
     */
    public DataBeanX getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public Object getMsg() {
        return msg;
    }

    /**
     * Returns the raw code only; no mapping from status to success or failure happens in this
     * class.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Replaces the whole payload reference; the previous DataBeanX is no longer reachable from
     * this bean.
     */
    public void setData(DataBeanX data) {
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
     * Payload container. It is a static nested class, so it has no hidden link to an outer
     * QueuingNumberList_Bean and can be created on its own. The X suffix keeps its name apart from
     * the DataBean list element type nested inside it.
     */
    public static class DataBeanX implements Serializable {
        /**
         * type : 1
         */

        private int type;
        /**
         * The three lists are independent of one another: any may be null when never set, and
         * nothing here ties an entry in one list to an entry in another. The List instance
         * assigned must itself be serializable, as ArrayList is, or serializing this bean throws
         * NotSerializableException.
         */
        private List<ComboBean> combo;
        private List<DataBean> data;
        private List<RevisitBean> revisit;

        /**
         * Hands out the live list, not a copy, so adding or removing through the result changes
         * this bean.
         */
        public List<ComboBean> getCombo() {
            return combo;
        }

        /**
         * Same as getCombo: the stored list itself, or null if never set.
         */
        public List<DataBean> getData() {
            return data;
        }

        public List<RevisitBean> getRevisit() {
            return revisit;
        }

        /**
         * A bare code with sample value 1; nothing in this class maps it to a meaning.
         */
        public int getType() {
            return type;
        }

        public void setCombo(List<ComboBean> combo) {
            this.combo = combo;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Stores the given reference, so later changes to that list made by the caller also show
         * up here.
         */
        public void setRevisit(List<RevisitBean> revisit) {
            this.revisit = revisit;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One combo offer with its queue entry. In the sample, queue.combo_id (1) equals this
         * combo's id (1), which ties the two together; the class does not enforce that match.
         */
        public static class ComboBean implements Serializable {
            /**
             * content : 的个比
             * id : 1
             * name : 互动套餐
             * point : 100
             * queue : {"combo_id":1,"hospital":{"hospital":"阿萨斯","id":64},"hospital_id":64,"id":2194,"member_visit":{"id":928,"name":"S"},"visit_id":928}
             */

            private String content;
            private int id;
            private String name;
            /**
             * Whole-number points, 100 in the sample; as an int it cannot hold a fraction.
             */
            private int point;
            /**
             * Null unless set, so reaching queue.hospital.hospital needs a null check at each
             * level.
             */
            private QueueBean queue;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPoint() {
                return point;
            }

            /**
             * Returns the nested QueueBean reference, not a copy, so edits through it change this
             * combo's data.
             */
            public QueueBean getQueue() {
                return queue;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setQueue(QueueBean queue) {
                this.queue = queue;
            }

            /**
             * Queue entry under a combo. hospital_id and visit_id repeat the ids held inside
             * hospital and member_visit (64 and 928 in the sample). The two copies are stored
             * separately, and changing one does not update the other.
             */
            public static class QueueBean implements Serializable {
                /**
                 * combo_id : 1
                 * hospital : {"hospital":"阿萨斯","id":64}
                 * hospital_id : 64
                 * id : 2194
                 * member_visit : {"id":928,"name":"S"}
                 * visit_id : 928
                 */

                private int combo_id;
                private HospitalBean hospital;
                private int hospital_id;
                /**
                 * This queue entry's own id (2194 in the sample), distinct from combo_id and
                 * visit_id.
                 */
                private int id;
                private MemberVisitBean member_visit;
                private int visit_id;

                public int getCombo_id() {
                    return combo_id;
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

                /**
                 * May be null when the member object was absent, even while visit_id still holds a
                 * number.
                 */
                public MemberVisitBean getMember_visit() {
                    return member_visit;
                }

                public int getVisit_id() {
                    return visit_id;
                }

                public void setCombo_id(int combo_id) {
                    this.combo_id = combo_id;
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

                public void setMember_visit(MemberVisitBean member_visit) {
                    this.member_visit = member_visit;
                }

                public void setVisit_id(int visit_id) {
                    this.visit_id = visit_id;
                }

                /**
                 * Has the same shape as DataBean.HospitalBean and RevisitBean.HospitalBeanX but is
                 * a separate type, so values cannot be assigned across them without copying field
                 * by field.
                 */
                public static class HospitalBean implements Serializable {
                    /**
                     * hospital : 阿萨斯
                     * id : 64
                     */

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
                 * The sample listing has no mobile key, so mobile stays null unless it is set.
                 */
                public static class MemberVisitBean implements Serializable {
                    /**
                     * id : 928
                     * name : S
                     */

                    private int id;
                    private String mobile;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        /**
         * One follow-up visit record. status is the numeric code (0 in the sample) and status_name
         * is its display text; both are set independently, so updating one leaves the other
         * unchanged.
         */
        public static class RevisitBean implements Serializable {
            /**
             * content : 啊阿斯
             * expected_at : 2019-03-07
             * hospital : {"hospital":"友", "id":66}
             * hospital_id : 66
             * id : 24
             * member_visit : {"admission_no":"111","id":932,"name":"A","outpatient_no":"SKLJ312A1"}
             * project : {"content":"22","department_id":9, "id":6, "name":"测试3"}
             * project_id : 6
             * status : 0
             * status_name : 待回访
             * visit_id : 932
             */

            private String content;
            /**
             * Kept as a plain date string in the sample's shape; any parsing into a date type is
             * left to the reader.
             */
            private String expected_at;
            private HospitalBeanX hospital;
            /**
             * Duplicates hospital.id (66 in the sample); the two values are stored separately.
             */
            private int hospital_id;
            private int id;
            /**
             * Uses the richer MemberVisitBeanX, which has admission and outpatient numbers that
             * the queue-entry member bean lacks.
             */
            private MemberVisitBeanX member_visit;
            private ProjectBeanX project;
            private int project_id;
            private int status;
            private String status_name;
            private int visit_id;

            public String getContent() {
                return content;
            }

            public String getExpected_at() {
                return expected_at;
            }

            public HospitalBeanX getHospital() {
                return hospital;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public int getId() {
                return id;
            }

            public MemberVisitBeanX getMember_visit() {
                return member_visit;
            }

            public ProjectBeanX getProject() {
                return project;
            }

            public int getProject_id() {
                return project_id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public int getVisit_id() {
                return visit_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExpected_at(String expected_at) {
                this.expected_at = expected_at;
            }

            public void setHospital(HospitalBeanX hospital) {
                this.hospital = hospital;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMember_visit(MemberVisitBeanX member_visit) {
                this.member_visit = member_visit;
            }

            public void setProject(ProjectBeanX project) {
                this.project = project;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public void setVisit_id(int visit_id) {
                this.visit_id = visit_id;
            }

            /**
             * Same fields as the other hospital beans; the X suffix only keeps its simple name
             * distinct inside DataBeanX.
             */
            public static class HospitalBeanX implements Serializable {
                /**
                 * hospital : 友
                 * id : 66
                 */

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
             * admission_no and outpatient_no are Strings, so mixed letter-and-digit values like
             * the sample outpatient_no are kept exactly. mobile is not in the sample and stays
             * null unless set.
             */
            public static class MemberVisitBeanX implements Serializable {
                /**
                 * admission_no : 111
                 * id : 932
                 * name : A
                 * outpatient_no : SKLJ312A1
                 */

                private String admission_no;
                private int id;
                private String mobile;
                private String name;
                private String outpatient_no;

                public String getAdmission_no() {
                    return admission_no;
                }

                public int getId() {
                    return id;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setAdmission_no(String admission_no) {
                    this.admission_no = admission_no;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            /**
             * department_id is stored only as a number and not resolved to a department object
             * here. Unlike DataBean.ProjectBean, this class has no expect_time.
             */
            public static class ProjectBeanX implements Serializable {
                /**
                 * content : 22
                 * department_id : 9
                 * id : 6
                 * name : 测试3
                 */

                private String content;
                private int department_id;
                private int id;
                private String name;

                public String getContent() {
                    return content;
                }

                public int getDepartment_id() {
                    return department_id;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setDepartment_id(int department_id) {
                    this.department_id = department_id;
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
         * One queue record. Several number-like values are Strings (queue_no, crurent_no) while
         * ids are ints. clinic and manager were null in the sample, so their getters can return
         * null.
         */
        public static class DataBean implements Serializable {
            /**
             * clinic : null
             * combo_id : 21
             * combo_name : 互动套餐
             * comment_type : 1
             * content : ariadne
             * crurent_no : 120
             * department_id : 18
             * doctor_id : 82
             * expect_time : 2019-03-07 08:20:20
             * hospital : {"hospital":"测试9966","id":64}
             * hospital_id : 64
             * id : 2061
             * is_comment : 0
             * is_ready : 0
             * manager : null
             * member_visit : {"id":933,"name":"A"}
             * point : 100
             * project : {"content":"222","expect_time":0,"id":5,"name":"伍星5"}
             * project_id : 5
             * queue_no : 221
             * register : {"id":9182,"order":{"id":66,"order_amount":"100.00"},"order_id":66,"queue_id":2061}
             * status : 1
             * status_name : 待报到
             * type : 1
             * visit_id : 933
             * wait_nums : 84
             */

            private ClinicBean clinic;
            private int combo_id;
            /**
             * Display name of the combo, stored beside combo_id (21 in the sample); the two are
             * not checked against each other.
             */
            private String combo_name;
            private int comment_type;
            private String content;
            /**
             * A String even though the sample holds digits (120); comparing it with queue_no (221)
             * as numbers needs Integer.parseInt on both, which throws NumberFormatException on
             * non-digit text.
             */
            private String crurent_no;
            private int department_id;
            private int doctor_id;
            /**
             * A date-time string here, while ProjectBean.expect_time is an int (0 in the sample);
             * the same key has different types at the two levels.
             */
            private String expect_time;
            private HospitalBean hospital;
            private int hospital_id;
            private int id;
            /**
             * is_comment and is_ready are ints, not booleans; the sample shows 0 for both, which
             * is also what an unset field reads.
             */
            private int is_comment;
            private int is_ready;
            private ManagerBean manager;
            private MemberVisitBean member_visit;
            /**
             * Point amount as an int, 100 in the sample, held independently of the register's
             * order_amount.
             */
            private int point;
            private ProjectBean project;
            private int project_id;
            /**
             * String like crurent_no, so leading zeros or letters would be kept as they are.
             */
            private String queue_no;
            private RegisterBean register;
            /**
             * Numeric status paired with status_name; the two are stored independently.
             */
            private int status;
            private String status_name;
            private int type;
            private int visit_id;
            /**
             * Stored as given (84 in the sample) and not worked out from queue_no and crurent_no.
             */
            private int wait_nums;

            /**
             * Returns null when clinic was never set, as in the sample listing.
             */
            public ClinicBean getClinicBean() {
                return clinic;
            }

            public int getCombo_id() {
                return combo_id;
            }

            public String getCombo_name() {
                return combo_name;
            }

            public int getComment_type() {
                return comment_type;
            }

            public String getContent() {
                return content;
            }

            public String getCrurent_no() {
                return crurent_no;
            }

            public int getDepartment_id() {
                return department_id;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public String getExpect_time() {
                return expect_time;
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

            public int getIs_comment() {
                return is_comment;
            }

            public int getIs_ready() {
                return is_ready;
            }

            public ManagerBean getManager() {
                return manager;
            }

            public MemberVisitBean getMember_visit() {
                return member_visit;
            }

            public int getPoint() {
                return point;
            }

            public ProjectBean getProject() {
                return project;
            }

            public int getProject_id() {
                return project_id;
            }

            public String getQueue_no() {
                return queue_no;
            }

            /**
             * Null when no register data was given; otherwise the nested RegisterBean reference
             * itself.
             */
            public RegisterBean getRegister() {
                return register;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public int getType() {
                return type;
            }

            public int getVisit_id() {
                return visit_id;
            }

            public int getWait_nums() {
                return wait_nums;
            }

            /**
             * Stores the given ClinicBean reference as the clinic field.
             */
            public void setClinicBean(ClinicBean clinic) {
                this.clinic = clinic;
            }

            public void setCombo_id(int combo_id) {
                this.combo_id = combo_id;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public void setComment_type(int comment_type) {
                this.comment_type = comment_type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCrurent_no(String crurent_no) {
                this.crurent_no = crurent_no;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public void setExpect_time(String expect_time) {
                this.expect_time = expect_time;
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

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public void setIs_ready(int is_ready) {
                this.is_ready = is_ready;
            }

            public void setManager(ManagerBean manager) {
                this.manager = manager;
            }

            public void setMember_visit(MemberVisitBean member_visit) {
                this.member_visit = member_visit;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setProject(ProjectBean project) {
                this.project = project;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setQueue_no(String queue_no) {
                this.queue_no = queue_no;
            }

            public void setRegister(RegisterBean register) {
                this.register = register;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVisit_id(int visit_id) {
                this.visit_id = visit_id;
            }

            public void setWait_nums(int wait_nums) {
                this.wait_nums = wait_nums;
            }

            /**
             * Links the queue record to its payment. queue_id points back to the record (2061,
             * equal to the DataBean id in the sample), and order_id repeats order.id (66). Each
             * copy is stored separately, with no syncing.
             */
            public static class RegisterBean implements Serializable {
                /**
                 * id : 9182
                 * order : {"id":66,"order_amount":"100.00"}
                 * order_id : 66
                 * queue_id : 2061
                 */

                private int id;
                private OrderBean order;
                private int order_id;
                /**
                 * Expected to match the enclosing DataBean's id, as in the sample; nothing here
                 * enforces it.
                 */
                private int queue_id;

                public int getId() {
                    return id;
                }

                public OrderBean getOrder() {
                    return order;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public int getQueue_id() {
                    return queue_id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOrder(OrderBean order) {
                    this.order = order;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public void setQueue_id(int queue_id) {
                    this.queue_id = queue_id;
                }

                /**
                 * order_amount is decimal text such as the sample value 100.00. As a String it
                 * keeps both decimals exactly; arithmetic needs a parse such as new
                 * BigDecimal(order_amount), which throws NumberFormatException on non-numeric
                 * text.
                 */
                public static class OrderBean implements Serializable {
                    /**
                     * id : 66
                     * order_amount : 100.00
                     */

                    private int id;
                    private String order_amount;

                    public int getId() {
                        return id;
                    }

                    public String getOrder_amount() {
                        return order_amount;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setOrder_amount(String order_amount) {
                        this.order_amount = order_amount;
                    }
                }
            }

            /**
             * Same fields as RevisitBean.MemberVisitBeanX but a separate type. It is also distinct
             * from the QueueBean.MemberVisitBean of the same simple name, which lacks admission_no
             * and outpatient_no.
             */
            public static class MemberVisitBean implements Serializable {
                /**
                 * admission_no : 111
                 * id : 932
                 * name : A
                 * outpatient_no : SKLJ312A1
                 */

                private String admission_no;
                private int id;
                private String mobile;
                private String name;
                private String outpatient_no;


                public String getAdmission_no() {
                    return admission_no;
                }

                public int getId() {
                    return id;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public String getOutpatient_no() {
                    return outpatient_no;
                }

                public void setAdmission_no(String admission_no) {
                    this.admission_no = admission_no;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutpatient_no(String outpatient_no) {
                    this.outpatient_no = outpatient_no;
                }
            }

            /**
             * Must be referred to as DataBean.HospitalBean to keep it apart from the QueueBean
             * class of the same simple name.
             */
            public static class HospitalBean implements Serializable {
                /**
                 * hospital : 测试9966
                 * id : 64
                 */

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
             * Project details for a queue record; the sample shows content, expect_time, id and
             * name.
             */
            public static class ProjectBean implements Serializable {
                /**
                 * content : 222
                 * expect_time : 0
                 * id : 5
                 * name : 伍星5
                 */

                private String content;
                /**
                 * An int here (sample 0), unlike the String expect_time of the enclosing DataBean.
                 */
                private int expect_time;
                private int id;
                private String name;

                public String getContent() {
                    return content;
                }

                public int getExpect_time() {
                    return expect_time;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setExpect_time(int expect_time) {
                    this.expect_time = expect_time;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Has no sample listing; navigation is kept as an opaque String.
             */
            public static class ClinicBean implements Serializable {
                private int id;
                private String name;
                private String navigation;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getNavigation() {
                    return navigation;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNavigation(String navigation) {
                    this.navigation = navigation;
                }
            }
            /**
             * Reached through getManager, which returns null when the manager was absent, as in
             * the sample.
             */
            public static class ManagerBean implements Serializable {
                /**
                 * id : 3
                 * name : 3
                 */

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
