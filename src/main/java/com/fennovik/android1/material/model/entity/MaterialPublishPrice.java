/*
 * Represents one price option whose type is QZ or QP, as named by the two constants, with a price
 * string and selected and enabled flags that start false. The public entity field is read and
 * assigned directly. The getters return fields raw, so price and type are null until set.
 */
package com.fennovik.android1.material.model.entity;

public class MaterialPublishPrice {

    public static final String PRICE_TYPE_QZ = "QZ";
    public static final String PRICE_TYPE_QP = "QP";

    public MaterialPublishRule.QzEntity entity;

    /**
     * price :
     * type : QP
     */

    private String price;
    private String type;
    private boolean selected;
    private boolean enable;

    public MaterialPublishPrice(){

    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }
}
