// Stand-in for the Umeng push SDK's message: what a notification carries.
package com.umeng.message.entity;

public class UMessage {
}
