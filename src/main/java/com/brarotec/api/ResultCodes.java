/*
 * Holds server result codes as String constants so that callers compare response codes against
 * named values rather than literals. Because the codes are text, comparisons must use equals
 * rather than ==.
 */
package com.brarotec.api;

/**
 * 服务器定义的结果码
 */
public class ResultCodes {

    public static final String CODE_1000 = "1000";
    
    public static final String CODE_1001 = "1001";

    public static final String CODE_1002 = "1002";

    public static final String CODE_1004 = "1004";

    public static final String CODE_1005 = "1005";

    public static final String CODE_1006 = "1006";

    public static final String CODE_1007 = "1007";

    public static final String CODE_1008 = "1008";

    public static final String CODE_1009 = "1009";

    public static final String CODE_1022 = "1022";

    public static final String CODE_1200 = "1200";

    public static final String CODE_1014 = "1014";

    public static final String CODE_1017 = "1017";

    public static final String CODE_1018 = "1018";

    public static final String CODE_1100 = "1100";

    /**
     * Has the same text as CODE_1022, so any code equal to one is equal to the other.
     */
    public static final String CODE_1022_2 = "1022";

    public static final String CODE_1021 = "1021";

}
