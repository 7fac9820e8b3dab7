/*
 * Builds the comment list address from ApiUrls.BASE_URL and reuses ApiUrls.IMAGE_URL unchanged.
 */
package com.solnenex.medicalonline.config;

/** Older name for two of the addresses in ApiUrls. */
public class ApiConfig {
    public static final String COMMENT_LIST_URL = ApiUrls.BASE_URL + "api/comment/list";
    public static final String IMAGE_URL = ApiUrls.IMAGE_URL;
}
