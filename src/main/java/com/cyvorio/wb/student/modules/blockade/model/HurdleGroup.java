/*
 * One ordered group of Hurdle items, filled by HurdleListResult.parseHurdles; the list starts
 * empty.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.cyvorio.wb.student.base.bean.Hurdle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HurdleGroup implements Serializable {

    public List<Hurdle> items = new ArrayList<Hurdle>();
}
