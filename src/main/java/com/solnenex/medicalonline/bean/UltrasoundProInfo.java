/*
 * Holds a name, a summary and a PivotBean carrying one param string. Both classes implement
 * Serializable, so a whole instance can be serialized together with its pivot.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class UltrasoundProInfo implements Serializable {

    private String name;
    private UltrasoundProInfo.PivotBean pivot;
    private String summary;

    public String getName() {
        return name;
    }

    public UltrasoundProInfo.PivotBean getPivot() {
        return pivot;
    }

    public String getSummary() {
        return summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPivot(UltrasoundProInfo.PivotBean pivot) {
        this.pivot = pivot;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Must stay Serializable. Otherwise serializing a UltrasoundProInfo with a non-null pivot
     * fails with NotSerializableException.
     */
    public static class PivotBean implements Serializable {

        private String param;

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
