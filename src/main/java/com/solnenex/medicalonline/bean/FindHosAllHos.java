/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.solnenex.medicalonline.bean;

public class FindHosAllHos {


}
