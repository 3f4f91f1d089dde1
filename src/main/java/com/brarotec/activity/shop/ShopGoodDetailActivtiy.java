package com.brarotec.activity.shop;

/**
 * 商品详情: 打开传入的 url
 */
public class ShopGoodDetailActivtiy extends ShopGoodActivtiy{
}
