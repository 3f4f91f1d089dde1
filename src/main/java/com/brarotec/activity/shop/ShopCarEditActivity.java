/*
 * Reuses ShopGoodActivtiy's setup but loads the cart deletion list address with the user token
 * appended.
 */
package com.brarotec.activity.shop;

/**
 * 购物车编辑
 */
public class ShopCarEditActivity extends ShopGoodActivtiy{

	@Override
	protected String getPageUrl() {
		return "http://203.0.113.10/sunshine/app/shop/shopcar/shopcarDelList/" + getUserToken();
	}
}
