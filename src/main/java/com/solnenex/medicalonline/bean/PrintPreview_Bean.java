/*
 * Response envelope whose data is a list of preview items, each with a file name and a picture
 * kept as a base64 string. status, errCode and msg are stored beside the list, with msg typed
 * Object. The list is returned by reference, so edits made through getData change this object's
 * list.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class PrintPreview_Bean implements Serializable {

    private int status;
    private Object msg;
    private int errCode;
   private List<DataBean> data;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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

    public static class DataBean {

        /**
         * Holds the picture as base64 text; decoding to bytes is left to the caller, and a null or
         * malformed value is stored without complaint.
         */
        private String base64_pic;
        private String file_name;

        public String getBase64_pic() {
            return base64_pic;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setBase64_pic(String base64_pic) {
            this.base64_pic = base64_pic;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
