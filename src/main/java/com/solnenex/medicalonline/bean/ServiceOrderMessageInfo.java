/*
 * Declares an empty serializable type with no fields or behaviour.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;

public class ServiceOrderMessageInfo implements Serializable {


}
