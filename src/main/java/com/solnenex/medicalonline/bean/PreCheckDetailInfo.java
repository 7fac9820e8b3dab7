/*
 * Holds one check record as plain data: an id, name, week and date strings, free-text content, two
 * item texts each also kept as a list, a count and a nested PregnancyInfo. Every getter returns
 * the stored field as is and every setter overwrites it with no checks. Strings and lists stay
 * null until set, and the int fields start at 0. Being Serializable, it carries the nested
 * PregnancyInfo, itself Serializable, along when it is serialized.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 孕前检查
 */

public class PreCheckDetailInfo implements Serializable {

    private int id;
    private String name;
    private int pregnancy_count;
    private String week;
    private String content;
    private String check_date;
    /**
     * regular and regulars are separate fields, and setting one never updates the other, so a
     * caller that fills only the string leaves the list null, and the reverse.
     */
    private String regular;
    /**
     * routine and routines follow the same pattern: the string and the list are stored
     * independently and nothing keeps them consistent.
     */
    private String routine;
    private PregnancyInfo pregnancy;
    private List<String> regulars;
    private List<String> routines;

    public String getCheck_date() {
        return check_date;
    }

    public String getContent() {
        return content;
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

    public int getPregnancy_count() {
        return pregnancy_count;
    }

    public String getRegular() {
        return regular;
    }

    public List<String> getRegulars() {
        return regulars;
    }

    public String getRoutine() {
        return routine;
    }

    public List<String> getRoutines() {
        return routines;
    }

    public String getWeek() {
        return week;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setPregnancy_count(int pregnancy_count) {
        this.pregnancy_count = pregnancy_count;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setRegulars(List<String> regulars) {
        this.regulars = regulars;
    }

    public void setRoutine(String routine) {
        this.routine = routine;
    }

    public void setRoutines(List<String> routines) {
        this.routines = routines;
    }

    public void setWeek(String week) {
        this.week = week;
    }

}
