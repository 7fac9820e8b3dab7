package com.solnenex.medicalonline.bean;

public class MemberVisitInfo {

    private ZzP1304 visit_no;
    private ZzP1305 alias;

    public ZzP1304 getVisit_no() {
        return visit_no;
    }

    public ZzP1305 getAlias() {
        return alias;
    }

    public void setVisit_no(ZzP1304 visit_no) {
        this.visit_no = visit_no;
    }

    public void setAlias(ZzP1305 alias) {
        this.alias = alias;
    }
}
