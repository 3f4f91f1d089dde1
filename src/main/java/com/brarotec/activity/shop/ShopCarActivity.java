/*
 * Reuses ShopGoodActivtiy's setup but loads the cart list address with the user token appended.
 */
package com.brarotec.activity.shop;

/**
 * 购物车
 */
public class ShopCarActivity extends ShopGoodActivtiy{

	@Override
	protected String getPageUrl() {
		return "http://203.0.113.10/sunshine/app/shop/shopcar/list/" + getUserToken();
	}
}
