package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

/**
 * One friend of the coin-steal list, filled by FriendRankResult; rank, studentID and coinNum are
 * kept as sent, the flags are ints as sent.
 */
public class RankedFriend implements Serializable {

    public String rank;
    public String headPhoto;
    public String userName;
    public String school;
    public String studentID;
    public String coinNum;
    /** Last PK against this friend: 0 none, 1 lost, 2 won. */
    public int isWin;
    /** 0 steal, otherwise revenge. */
    public int isRevenge;
    /** 0 none, 1 and 2 pick the badge shown beside the friend. */
    public int isSteal;
    /** 0 when the steal button is disabled. */
    public int clickAble;
    /**
     * The list this friend was parsed into.
     */
    final FriendRankResult result;

    public RankedFriend(FriendRankResult result) {
        this.result = result;
    }
}
