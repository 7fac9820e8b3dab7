/*
 * Holds a name, an img and a boxed id that stays null until set, so unboxing an unset id into an
 * int throws NullPointerException.
 */
package com.solnenex.medicalonline.bean;

public class HardwareInfo {

    private String name;
    private String img;
    private Integer id;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Integer getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
