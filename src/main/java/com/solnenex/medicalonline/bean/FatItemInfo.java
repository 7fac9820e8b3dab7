/*
 * Serializable item with summary, value, result and proposal strings and an int status; value is
 * text, so any numeric comparison needs a parse by the caller.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class FatItemInfo implements Serializable {

    private String summary;
    private String value;
    private String result;
    /**
     * Accepts any int with no checks or named constants, and reads 0 when unset, so 0 cannot be
     * told apart from a missing value.
     */
    private int status;
    private String proposal;

    public String getSummary() {
        return summary;
    }

    public String getValue() {
        return value;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getProposal() {
        return proposal;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }
}
