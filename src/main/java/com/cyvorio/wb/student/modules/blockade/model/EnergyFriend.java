/*
 * Holds one friend entry of the energy list, filled field by field by
 * EnergyFriendsResult.parseEnergyFriend.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class EnergyFriend implements Serializable {

    public int sendAble;
    public int score;
    public String userName;
    public int level;
    public int studentID;
    public int receiveAble;
    public String headPhoto;
}
