/*
 * Holds the detail of one message: a title, content, an int type, and three nested holders.
 * ParamBean gathers many keys such as link_id, order_no, combo_id and a String type, while
 * QueueBean and LogBean each carry a single int. The root's getData() returns the DataBean
 * directly, with no list in between. Values pass through unchanged and nothing here branches on
 * type; whoever reads the bean decides which ParamBean fields apply.
 */
package com.solnenex.medicalonline.bean;

public class PushMessageDetail_Bean {

    /**
     * Null until setData is called.
     */
    private PushMessageDetail_Bean.DataBean data;

    public PushMessageDetail_Bean.DataBean getData() {
        return data;
    }

    public void setData(PushMessageDetail_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; once present, its int fields read 0 when unset, so a missing key and a
         * real 0 look the same to readers.
         */
        private PushMessageDetail_Bean.DataBean.ParamBean param;
        /**
         * The DataBean's own int type; ParamBean holds a second, String-typed one with its own
         * setter.
         */
        private int type;
        private String content;
        private String title;
        private PushMessageDetail_Bean.DataBean.QueueBean queue;
        private PushMessageDetail_Bean.DataBean.LogBean log;

        public PushMessageDetail_Bean.DataBean.ParamBean getParam() {
            return param;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public PushMessageDetail_Bean.DataBean.QueueBean getQueue() {
            return queue;
        }

        public PushMessageDetail_Bean.DataBean.LogBean getLog() {
            return log;
        }

        public void setParam(PushMessageDetail_Bean.DataBean.ParamBean param) {
            this.param = param;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQueue(PushMessageDetail_Bean.DataBean.QueueBean queue) {
            this.queue = queue;
        }

        public void setLog(PushMessageDetail_Bean.DataBean.LogBean log) {
            this.log = log;
        }

        public static class ParamBean {

            /**
             * A general String slot; the class attaches no format to it.
             */
            private String value;
            /**
             * link_id, combo_id and type_id are independent ints, with no check that they point at
             * anything.
             */
            private int link_id;
            private int status;
            private int screen_status;
            private String order_no;
            private int combo_id;
            /**
             * Not tied to QueueBean.is_comment; the two can hold different values, and each has
             * its own setter.
             */
            private int is_comment;
            private int type_id;
            /**
             * Same name as the outer int type but a String, so getType() and getParam().getType()
             * return different fields.
             */
            private String type;

            public String getValue() {
                return value;
            }

            public int getLink_id() {
                return link_id;
            }

            public int getStatus() {
                return status;
            }

            public int getScreen_status() {
                return screen_status;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getCombo_id() {
                return combo_id;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public int getType_id() {
                return type_id;
            }

            public String getType() {
                return type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setLink_id(int link_id) {
                this.link_id = link_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setScreen_status(int screen_status) {
                this.screen_status = screen_status;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setCombo_id(int combo_id) {
                this.combo_id = combo_id;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Wraps one int, so reading it takes getQueue().getIs_comment(), with a null check on
         * getQueue().
         */
        public static class QueueBean {

            private int is_comment;

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }
        }

        public static class LogBean {

            /**
             * Reads 0 until setId is called.
             */
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
