package com.velsatia.zgxy.utils;

import android.graphics.Color;

/**
 * app颜色常量
 * @ClassName ColorArgbConstants
 */
public class ColorArgbConstants {

	// app主题色：绿色
	public static  int COLOR_46BC62 = Color.argb(0xFF, 0x46, 0xBC, 0x62);
	// 灰色
	public static  int COLOR_999999 = Color.argb(0xFF,0x99,0x99,0x99);
	// 深深灰色
	public static  int COLOR_323232 = Color.argb(0xFF,0x32,0x32,0x32);
	// #666666
	public static  int COLOR_666666 = Color.argb(0xFF,0x66,0x66,0x66);
	// 分割线灰色
	public   static int COLOR_E5E5E5 = Color.argb(0xFF,0xE5,0xE5,0xE5);
	// 浅灰色
	public   static  int COLOR_C7C7CC = Color.argb(0xFF,0xC7,0xC7,0xCC);
	// 红色
	public   static  int COLOR_FF3B30 = Color.argb(0xFF,0xFF,0x3B,0x30);
	// 蓝色
	public   static  int COLOR_2D96FB = Color.argb(0xFF,0x2D,0x96,0xFB);
	// 红色
	public   static  int COLOR_EE524D = Color.argb(0xFF,0xEE,0x52,0x4D);


}
