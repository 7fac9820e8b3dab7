/*
 * Plain Serializable holder for a check entry with the same id, name, week, regular and check_date
 * fields as PreCheckDetailInfo, but without content, count, routine or list fields. Getters return
 * stored values and setters overwrite them without validation. The week and date are kept as
 * strings, so any parsing or ordering is left to callers, and the nested PregnancyInfo is held by
 * reference.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PregantCheckInfo implements Serializable{

    private int id;
    private String name;
    private String week;
    private String regular;
    private String check_date;
    private PregnancyInfo pregnancy;

    public String getCheck_date() {
        return check_date;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PregnancyInfo getPregnancy() {
        return pregnancy;
    }

    public String getRegular() {
        return regular;
    }

    public String getWeek() {
        return week;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPregnancy(PregnancyInfo pregnancy) {
        this.pregnancy = pregnancy;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
