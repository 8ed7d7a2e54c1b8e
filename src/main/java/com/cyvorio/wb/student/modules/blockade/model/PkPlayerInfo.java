/*
 * Holds one player's figures from a PK response, plus a reference to the PkInfo it was parsed
 * into.
 */
package com.cyvorio.wb.student.modules.blockade.model;

public class PkPlayerInfo {
    public String rightNum;
    public String totalNum;
    public int totalConsumed;
    public String headPhoto;
    public String userName;
    final PkInfo pkInfo;

    public PkPlayerInfo(PkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }
}
