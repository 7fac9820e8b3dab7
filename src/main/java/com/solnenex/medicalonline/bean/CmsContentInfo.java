/*
 * Named content item whose body sits one level down: getContent().getContent() gives the text. The
 * outer call returns null until setContent is called.
 */
package com.solnenex.medicalonline.bean;

public class CmsContentInfo {

    private CmsContentInfo.ContentBean content;
    private String name;

    public CmsContentInfo.ContentBean getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setContent(CmsContentInfo.ContentBean content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Wrapper that holds only the body string.
     */
    public static class ContentBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
