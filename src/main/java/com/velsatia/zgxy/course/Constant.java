/*
 * Static GridView settings: the column count starts at 3 and the unassigned height is 0.
 */
package com.velsatia.zgxy.course;

public class Constant {

	/**
	 * GridView纵轴的高度
	 */
	public static int GRIVIEW_COLUMN_HEIGHT ;
	
	/**
	 * GridView列数
	 */
	public static int GRIVEW_COLUMN_NUMS= 3;
	
}
