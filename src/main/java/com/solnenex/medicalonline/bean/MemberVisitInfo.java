/*
 * Holds a visit_no and an alias, both Strings; implementing Serializable lets instances go through
 * Java object serialization, which works here because both fields are Strings.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class MemberVisitInfo implements Serializable {

    private String visit_no;
    private String alias;

    public String getVisit_no() {
        return visit_no;
    }

    public String getAlias() {
        return alias;
    }

    public void setVisit_no(String visit_no) {
        this.visit_no = visit_no;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
