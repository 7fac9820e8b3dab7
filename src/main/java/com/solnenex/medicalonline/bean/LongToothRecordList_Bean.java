/*
 * Wraps a list of DataBean records, each carrying direction, number, id, name, age and month. The
 * outer object only holds the list reference, and getData hands back that same list, so edits made
 * through it change this bean's contents.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class LongToothRecordList_Bean {

    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<LongToothRecordList_Bean.DataBean> data;

    public List<LongToothRecordList_Bean.DataBean> getData() {
        return data;
    }

    public void setData(List<LongToothRecordList_Bean.DataBean> data) {
        this.data = data;
    }

    /**
     * One record, whose int fields read 0 and whose String fields read null until something
     * assigns them.
     */
    public static class DataBean {

        private int direction;
        private int number;
        private int id;
        private String name;
        private String age;
        private String month;

        public int getDirection() {
            return direction;
        }

        public int getNumber() {
            return number;
        }

        public int getId() {
            return id;
        }

        public String getAge() {
            return age;
        }

        public String getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
