/*
 * Holds one player's battle counts and rank, as filled by PkHomeResult.parseBattleStats.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class BattleStats implements Serializable {

    public int rightNum;
    public int totalNum;
    public int totalConsumed;
    public int win;
    public int lose;
    public String rank;
}
