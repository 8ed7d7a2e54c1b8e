/*
 * Serializable plain record of a time, title, content, id and count, with no behaviour.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

public class ItemData implements Serializable {
  public  long    time;
  public   String    title;
  public   String    content;
  public   int       id;
  public   int      count;
}
