package com.solnenex.medicalonline.activity;

import com.solnenex.medicalonline.base.BaseWebActivity;

/**
 * 项目导航：在网页中打开排队项目的导航页（"url"、"title" 由排队页传入）
 */
public class NavigationPaga_Activity extends BaseWebActivity {
}
