/*
 * Pairs a promotion entity with integer start coordinates. The fields are public and also exposed
 * through getters and setters, so both routes read and write the same values. The entity is held
 * by reference, so changes to it show through this node.
 */
package com.fennovik.android1.baselib.api.data;

/**
 *  FootballPromotionEntity 及其起始坐标
 */
public class FootballPromotionNextNode {
    public FootballPromotionEntity promotionEntity;
    public int startX;
    public int startY;

    public FootballPromotionNextNode(FootballPromotionEntity promotionEntity, int startX, int startY) {
        this.promotionEntity = promotionEntity;
        this.startX = startX;
        this.startY = startY;
    }

    public FootballPromotionEntity getPromotionEntity() {
        return promotionEntity;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setPromotionEntity(FootballPromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }
}
