/*
 * Holds a refresh response for a customer-service contact: a status, errCode and msg envelope
 * around one DataBean. The DataBean carries the contact's online and change flags, avatar,
 * nickname, username and a message text. Both classes only store and return values.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class RefeshCustomServer_Bean implements Serializable {


    /**
     * data : {"change":1,"headpic":"","msg":"婵℃","nickname":"浠婂ぉ灏辨槸閽堝╛鐬","online":1,"username":"group_7"}
     * errCode : 0
     * msg : null
     * status : 1
     */

    private DataBean data;
    /**
     * Reads 0 when never set, so an unset value matches the sample's 0.
     */
    private int errCode;
    /**
     * Typed as Object and null in the sample, unlike the String msg inside DataBean.
     */
    private Object msg;
    private int status;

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

    public void setData(DataBean data) {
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
     * change and online are ints rather than booleans (1 in the sample); what nonzero means is
     * left to the reader.
     */
    public static class DataBean implements Serializable {
        /**
         * change : 1
         * headpic :
         * msg : 婵℃
         * nickname : 浠婂ぉ灏辨槸閽堝╛鐬
         * online : 1
         * username : group_7
         */

        private int change;
        private String headpic;
        /**
         * A separate field from the envelope's msg, so getData().getMsg() and getMsg() read
         * different values of different types.
         */
        private String msg;
        private String nickname;
        private int online;
        private String username;

        public int getChange() {
            return change;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getMsg() {
            return msg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public String getUsername() {
            return username;
        }

        public void setChange(int change) {
            this.change = change;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
