/*
 * One friend's coin count, level and name, used by two result parsers.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class FriendCoin implements Serializable {

    public int coinNum;
    public int level;
    public String userName;
}
