/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.brarotec.bean;

public class Friend {
}
