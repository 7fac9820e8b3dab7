/*
 * Holds one complaint record: its number, title, content and type, the department and another
 * named body by id and name, and a set of cl_ fields plus kefuName and evaluate. It is a plain
 * mutable record with direct getters and setters. Apart from the three int ids, every field is a
 * String that stays null until set, and nothing here validates or relates the fields.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ComplainInfo implements Serializable{

    /**
     * The cl_ fields, including cl_state and cl_time, are all free text; nothing parses cl_time or
     * restricts cl_state to particular values.
     */
    private String cl_content;
    private String cl_kuname;
    private String cl_state;
    private String cl_time;
    private String complaintContent;
    /**
     * Each id is stored apart from its matching name field (complaintDepartmentName,
     * complaintmeChanismName), and nothing keeps the id and name consistent.
     */
    private int complaintDepartmentId;
    private String complaintDepartmentName;
    private String complaintNo;
    private String complaintTitle;
    private String complaintTypeName;
    private int complaintmeChanismId;
    private String complaintmeChanismName;
    private String created_at;
    private String evaluate;
    private int id;
    /**
     * Unlike every other field here, this one starts with a capital letter; its getter and setter
     * are still getRequirementTypeName and setRequirementTypeName.
     */
    private String RequirementTypeName;
    private String kefuName;


    public String getCl_content() {
        return cl_content;
    }

    public String getCl_kuname() {
        return cl_kuname;
    }

    public String getCl_state() {
        return cl_state;
    }

    public String getCl_time() {
        return cl_time;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public int getComplaintDepartmentId() {
        return complaintDepartmentId;
    }

    public String getComplaintDepartmentName() {
        return complaintDepartmentName;
    }

    public String getComplaintNo() {
        return complaintNo;
    }

    public String getComplaintTitle() {
        return complaintTitle;
    }

    public String getComplaintTypeName() {
        return complaintTypeName;
    }

    public int getComplaintmeChanismId() {
        return complaintmeChanismId;
    }

    public String getComplaintmeChanismName() {
        return complaintmeChanismName;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getId() {
        return id;
    }

    public String getRequirementTypeName() {
        return RequirementTypeName;
    }

    public String getKefuName() {
        return kefuName;
    }

    public void setCl_content(String cl_content) {
        this.cl_content = cl_content;
    }

    public void setCl_kuname(String cl_kuname) {
        this.cl_kuname = cl_kuname;
    }

    public void setCl_state(String cl_state) {
        this.cl_state = cl_state;
    }

    public void setCl_time(String cl_time) {
        this.cl_time = cl_time;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public void setComplaintDepartmentId(int complaintDepartmentId) {
        this.complaintDepartmentId = complaintDepartmentId;
    }

    public void setComplaintDepartmentName(String complaintDepartmentName) {
        this.complaintDepartmentName = complaintDepartmentName;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public void setComplaintTitle(String complaintTitle) {
        this.complaintTitle = complaintTitle;
    }

    public void setComplaintTypeName(String complaintTypeName) {
        this.complaintTypeName = complaintTypeName;
    }

    public void setComplaintmeChanismId(int complaintmeChanismId) {
        this.complaintmeChanismId = complaintmeChanismId;
    }

    public void setComplaintmeChanismName(String complaintmeChanismName) {
        this.complaintmeChanismName = complaintmeChanismName;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequirementTypeName(String requirementTypeName) {
        // The parameter's lowercase r differs from the field's capital R, so this assignment
        // reaches the field without a this. prefix. Renaming the parameter to match the field
        // exactly would make the line assign the parameter to itself and leave the field
        // unchanged.
        RequirementTypeName = requirementTypeName;
    }

    public void setKefuName(String kefuName) {
        this.kefuName = kefuName;
    }
}
