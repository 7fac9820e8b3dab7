/*
 * Holds the full profile of one caregiver: personal and skill attributes, pricing, rating, share
 * link, credential lists, the managing person, the hospital with its province and city, and the
 * newest comments. Gson's SerializedName maps the JSON key "id" onto the idX fields of the nested
 * classes and "name" onto nameX, so those Java names can change while the keys stay fixed; other
 * fields are matched under their own names with Gson's default naming. Accessors store and return
 * references directly with no checks, and every nested class is Serializable, so the tree can pass
 * through Java serialization.
 */
package com.solnenex.medicalonline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NannyDetailInfo implements Serializable {

    private int id;
    private int hospital_id;
    private int age;
    private String native_place;
    private int working_life;
    /**
     * service_type, foreign_experience and the two proficiency fields are bare ints whose meanings
     * are not defined here; an int that is never set reads 0.
     */
    private int service_type;
    private int foreign_experience;
    private int english_proficiency;
    private int chinese_proficiency;
    private String description;
    private String expect_workplace;
    private int status;
    private String info;
    /**
     * The rating is a float stored as given, with no rounding or range check.
     */
    private float star;
    private int comment_total;
    /**
     * Prices here are doubles, unlike the string prices in the suit beans, so they are numeric
     * already; binary floating point cannot hold values such as 0.1 exactly.
     */
    private double ori_price;
    private double price;
    private String share_url;
    /**
     * A plain List of strings, separate from credentials_images below; both can be present, and
     * nothing links their contents.
     */
    private List<String> credentials;
    private String education;
    private String created_at;
    private ManagerBean manager;
    private HospitalBean hospital;
    /**
     * Null when never set, which callers that iterate it must handle apart from an empty list.
     */
    private List<CommentOrderInfo> newest_comment;
    //护理员图片
    private ArrayList<String> images;
    //资质认证图片
    private ArrayList<String> credentials_images;
    //最近下单
    private String order_total;
    //星级评论情况
    private StarInfo star_info;

    /**
     * Returns the stored StarInfo reference itself, so changes a caller makes to it also change
     * this bean's value.
     */
    public StarInfo getStar_info() {
        return star_info;
    }

    public void setStar_info(StarInfo star_info) {
        this.star_info = star_info;
    }

    /**
     * Kept as a String, so parse it before any numeric use.
     */
    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    /**
     * The image lists are declared as ArrayList rather than List, so the setters accept only
     * ArrayList instances, and the getters return the stored list itself.
     */
    public ArrayList<String> getCredentials_images() {
        return credentials_images;
    }

    public void setCredentials_images(ArrayList<String> credentials_images) {
        this.credentials_images = credentials_images;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public int getWorking_life() {
        return working_life;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getForeign_experience() {
        return foreign_experience;
    }

    public void setForeign_experience(int foreign_experience) {
        this.foreign_experience = foreign_experience;
    }

    public int getEnglish_proficiency() {
        return english_proficiency;
    }

    public void setEnglish_proficiency(int english_proficiency) {
        this.english_proficiency = english_proficiency;
    }

    public int getChinese_proficiency() {
        return chinese_proficiency;
    }

    public void setChinese_proficiency(int chinese_proficiency) {
        this.chinese_proficiency = chinese_proficiency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpect_workplace() {
        return expect_workplace;
    }

    public void setExpect_workplace(String expect_workplace) {
        this.expect_workplace = expect_workplace;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getComment_total() {
        return comment_total;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public double getOri_price() {
        return ori_price;
    }

    public void setOri_price(double ori_price) {
        this.ori_price = ori_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<String> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<String> credentials) {
        this.credentials = credentials;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public List<CommentOrderInfo> getNewest_comment() {
        return newest_comment;
    }

    public void setNewest_comment(List<CommentOrderInfo> newest_comment) {
        this.newest_comment = newest_comment;
    }

    /**
     * Renaming idX or nameX in Java leaves the JSON keys "id" and "name" unchanged; removing an
     * annotation would make Gson look for a key spelled like the field, while avatar is matched by
     * its own name.
     */
    public static class ManagerBean  implements Serializable{

        /**
         * If the payload has no "id" key, Gson leaves this field untouched, so it stays 0.
         */
        @SerializedName("id")
        private int idX;
        @SerializedName("name")
        private String nameX;
        private String avatar;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Carries both province_id/city_id ints and nested province/city objects; the ids and the
     * objects are set independently, and nothing checks that they agree.
     */
    public static class HospitalBean  implements Serializable{

        @SerializedName("id")
        private int idX;
        private String hospital;
        private int province_id;
        private int city_id;
        private ProvinceBean province;
        private CityBean city;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public void setProvince(ProvinceBean province) {
            this.province = province;
        }

        public CityBean getCity() {
            return city;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        /**
         * Province id, read from key "id", and the province name; a separate class from CityBean
         * even though both have the same shape.
         */
        public static class ProvinceBean implements Serializable {

            @SerializedName("id")
            private int idX;
            private String province;

            public int getIdX() {
                return idX;
            }

            public void setIdX(int idX) {
                this.idX = idX;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }

        /**
         * City id, read from key "id", and the city name; the whole object is null on the hospital
         * when it was never set.
         */
        public static class CityBean  implements Serializable{

            @SerializedName("id")
            private int idX;
            private String city;

            public int getIdX() {
                return idX;
            }

            public void setIdX(int idX) {
                this.idX = idX;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
