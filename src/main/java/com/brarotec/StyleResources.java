package com.brarotec;

/**
 * 自定义控件的属性数组, 取自 res/values/attrs.xml 生成的 R.styleable
 */
public class StyleResources {

    public static final class Styleables {
        public static final int[] MovieRecorderView = R.styleable.MovieRecorderView;
        public static final int[] CircularImage = R.styleable.CircularImage;
    }
}
