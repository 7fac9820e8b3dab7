/*
 * Serializable report holding score and summary strings, a share_url and a list of FatItemInfo
 * entries. It relies on FatItemInfo also being Serializable, because serializing this object walks
 * into every list element.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class FatDetailInfo implements Serializable {

    /**
     * Kept as text; the class does no numeric conversion.
     */
    private String score;
    private String summary;
    private List<FatItemInfo> health_param;
    private String share_url;

    public String getScore() {
        return score;
    }

    public String getSummary() {
        return summary;
    }

    public List<FatItemInfo> getHealth_param() {
        return health_param;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setHealth_param(List<FatItemInfo> health_param) {
        this.health_param = health_param;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
