/*
 * Holds the text parts of one reading's assessment, report, proposal and summary strings plus an
 * int id, and is nested inside PressureInfo as pressure_proposal. All fields pass through getters
 * and setters unchanged, with strings null until set.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class PressureChildInfo implements Serializable{

    private int id;
    private String report;
    private String proposal;
    private String summary;

    public int getId() {
        return id;
    }

    public String getProposal() {
        return proposal;
    }

    public String getReport() {
        return report;
    }

    public String getSummary() {
        return summary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
