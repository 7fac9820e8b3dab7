/*
 * Groups a list of DepartmentInfo entries with a list of trend strings; the two lists are
 * independent, and each is null until set.
 */
package com.solnenex.medicalonline.bean;

import java.util.ArrayList;
import java.util.List;

public class DiagHomeInfo {

    private List<DepartmentInfo> departments;
    private ArrayList<String> trends;

    public List<DepartmentInfo> getDepartments() {
        return departments;
    }

    public ArrayList<String> getTrends() {
        return trends;
    }

    public void setDepartments(List<DepartmentInfo> departments) {
        this.departments = departments;
    }

    public void setTrends(ArrayList<String> trends) {
        this.trends = trends;
    }
}
