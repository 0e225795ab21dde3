/*
 * Describes one item that can be exchanged for points, with separate images for list and detail
 * views. All fields are stored and returned exactly as set.
 */
package com.velsatia.zgxy.model.app.home;

public class ShoppingEntity {
    private int goodsId;
    /**
     * An int flag rather than a boolean. An unset value reads as 0.
     */
    private int canExchange;//	是否可以兑换
    private String listImg;//	string	列表展示用图
    private String goodsImg;//	string	详情展示用图
    /**
     * No range check, so a zero or negative cost is stored as given.
     */
    private int goodsCredits;//	int	兑换所需积分
    private String goodsName;//	string	商品名称

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCanExchange() {
        return canExchange;
    }

    public void setCanExchange(int canExchange) {
        this.canExchange = canExchange;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getGoodsCredits() {
        return goodsCredits;
    }

    public void setGoodsCredits(int goodsCredits) {
        this.goodsCredits = goodsCredits;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
