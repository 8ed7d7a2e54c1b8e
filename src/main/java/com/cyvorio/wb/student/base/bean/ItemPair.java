/*
 * Serializable holder for one or two ItemData slots, where type tells whether second is in use.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

public class ItemPair implements Serializable {

	 public int type;          //1  表单内容 只有一项数据 ； 2.有两项数据
	 
	 public  ItemData first;
 	
	 public  ItemData second;
	
}
