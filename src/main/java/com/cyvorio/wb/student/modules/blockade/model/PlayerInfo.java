/*
 * One player's answer counts, photo, name and coin text, filled by HurdleDetailResult.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class PlayerInfo implements Serializable {

    public int rightNum;
    public String headPhoto;
    public int wrongNum;
    public String userName;
    public String totalCoin;
}
