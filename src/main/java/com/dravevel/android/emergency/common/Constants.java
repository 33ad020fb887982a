package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.R;

import java.util.Arrays;
import java.util.List;

/**
 * 说明 : 常量（资源分类的配色）
 */
public class Constants {

    /** 资源分类颜色（颜色资源 id） */
    public static List<Integer> RESOURCE_COLOR = Arrays.asList(
            R.color.resource_blue,
            R.color.resource_green,
            R.color.resource_orange,
            R.color.resource_red,
            R.color.resource_purple,
            R.color.resource_cyan,
            R.color.resource_yellow);

    /** 与 RESOURCE_COLOR 相同的颜色（ARGB 值，colors.xml 中的 resource_*），用于饼图 */
    public static List<Integer> RESOURCE_COLOR_RGB = Arrays.asList(
            0xFF2D7BF4,
            0xFF3CC48D,
            0xFFFF8A00,
            0xFFF25A5A,
            0xFF8E6CF0,
            0xFF27B0E6,
            0xFFF5C518);
}
