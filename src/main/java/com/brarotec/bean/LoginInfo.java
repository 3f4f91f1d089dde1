/*
 * Declares LoginInfo with no fields or methods, so its instances carry no state.
 */
package com.brarotec.bean;

public class LoginInfo {
}
