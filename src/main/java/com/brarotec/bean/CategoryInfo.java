/*
 * A category entry that inherits all its state from CategoryAndLabelInfo and adds nothing of its
 * own.
 */
package com.brarotec.bean;

public class CategoryInfo extends CategoryAndLabelInfo {
}
