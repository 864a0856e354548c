package com.cn21.flow800.bean.detail;

import java.io.Serializable;

public class RecommendGoods implements Serializable {
    String goods_name;
    String goods_price;
    String goods_sale_price;
    String goods_pic_addr;
    int goods_id;
    int goods_visible;
    int goods_type;//商品类型


    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_sale_price() {
        return goods_sale_price;
    }

    public void setGoods_sale_price(String goods_sale_price) {
        this.goods_sale_price = goods_sale_price;
    }

    public String getGoods_pic_addr() {
        return goods_pic_addr;
    }

    public void setGoods_pic_addr(String goods_pic_addr) {
        this.goods_pic_addr = goods_pic_addr;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_visible() {
        return goods_visible;
    }

    public void setGoods_visible(int goods_visible) {
        this.goods_visible = goods_visible;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }
}
