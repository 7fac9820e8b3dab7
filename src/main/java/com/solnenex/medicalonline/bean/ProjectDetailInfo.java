/*
 * Describes one project item as an Android Parcelable so it can move between components. It holds
 * a name, goods number, images, category, regular and special prices, a special price window, info
 * lines, a list of AttributeInfo, an order type, rich-text info_content and a share link.
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance through the
 * protected Parcel constructor. That constructor must read the same types in the same order, so
 * inserting, removing or reordering a field on only one side shifts every later read.
 */
package com.solnenex.medicalonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 项目详情
 */
public class ProjectDetailInfo implements Parcelable {

    private int id;
    private String name;
    private String goods_no;
    private String img;
    private ArrayList<String> images;
    private int category_id;
    /**
     * Prices and the special window bounds are strings; nothing here parses them or checks whether
     * the special window is in effect, so that decision belongs to callers.
     */
    private String price;
    private String special_price;
    private ArrayList<String> info;
    private ArrayList<AttributeInfo> attribute;
    private int order_type;
    private String special_begin_at;
    private String special_end_at;
    private String info_content;
    private String share_url;

    /**
     * Empty constructor for building an instance field by field through setters; lists start null
     * and ints start at 0.
     */
    public ProjectDetailInfo() {
    }

    /**
     * The read order differs from the declaration order: special_begin_at and special_end_at are
     * read right after special_price, before info, and writeToParcel writes them at the same
     * point. The fifth value read is the images list and the sixth is category_id, matching
     * writeStringList(images) then writeInt(category_id).
     */
    protected ProjectDetailInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        goods_no = in.readString();
        img = in.readString();
        // createStringArrayList pairs with writeStringList; a list written as null comes back as
        // null, not empty.
        images = in.createStringArrayList();
        category_id = in.readInt();
        price = in.readString();
        special_price = in.readString();
        special_begin_at = in.readString();
        special_end_at = in.readString();
        info = in.createStringArrayList();
        // Rebuilds each element through AttributeInfo's Parcelable CREATOR, so AttributeInfo's own
        // write and read order must also agree.
        attribute = in.createTypedArrayList(AttributeInfo.CREATOR);
        order_type = in.readInt();
        info_content = in.readString();
        share_url = in.readString();
    }

    /**
     * The Android framework looks up this public static CREATOR field by name when unparceling, so
     * it must keep that name and stay static.
     */
    public static final Creator<ProjectDetailInfo> CREATOR = new Creator<ProjectDetailInfo>() {
        @Override
        public ProjectDetailInfo createFromParcel(Parcel in) {
            return new ProjectDetailInfo(in);
        }

        @Override
        public ProjectDetailInfo[] newArray(int size) {
            return new ProjectDetailInfo[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance and adds nothing beyond the field itself.
     */
    public static Creator<ProjectDetailInfo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other object that needs a content
        // flag.
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen here and are
     * included when the object is next parceled.
     */
    public ArrayList<AttributeInfo> getAttribute() {
        return attribute;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getInfo() {
        return info;
    }

    public String getInfo_content() {
        return info_content;
    }

    public String getName() {
        return name;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSpecial_begin_at() {
        return special_begin_at;
    }

    public String getSpecial_end_at() {
        return special_end_at;
    }

    public String getSpecial_price() {
        return special_price;
    }



    public void setAttribute(ArrayList<AttributeInfo> attribute) {
        this.attribute = attribute;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfo(ArrayList<String> info) {
        this.info = info;
    }

    public void setInfo_content(String info_content) {
        this.info_content = info_content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSpecial_begin_at(String special_begin_at) {
        this.special_begin_at = special_begin_at;
    }

    public void setSpecial_end_at(String special_end_at) {
        this.special_end_at = special_end_at;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    /**
     * Writes every field, in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(goods_no);
        dest.writeString(img);
        dest.writeStringList(images);
        dest.writeInt(category_id);
        dest.writeString(price);
        dest.writeString(special_price);
        dest.writeString(special_begin_at);
        dest.writeString(special_end_at);
        dest.writeStringList(info);
        // writeTypedList calls each AttributeInfo's writeToParcel in turn and pairs with
        // createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(attribute);
        dest.writeInt(order_type);
        dest.writeString(info_content);
        dest.writeString(share_url);
    }
}
