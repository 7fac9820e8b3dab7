/*
 * Carries one int, num, fixed at construction since no setter exists.
 */
package com.solnenex.medicalonline.bean;

public class MessageNumEvent {

    private int num;

    public MessageNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
