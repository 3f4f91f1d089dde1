/*
 * Subclass of PageInfo that adds nothing, so it reads exactly like PageInfo.
 */
package com.brarotec.bean;

public class PagerInfo extends PageInfo {
}
