package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

/**
 * One row of a level's PK list (a classmate to challenge, or the player's own row as selfRank),
 * filled by RankListResult.parseRankEntry; rank, score and studentID are kept as sent.
 */
public class BlockadeChallengeInfo implements Serializable {

    public String rank;
    public String score;
    public String headPhoto;
    public String userName;
    public String school;
    /** The opponent's student id, sent when asking for the right to PK him. */
    public String studentID;
    /** Points won by beating this opponent. */
    public int awardScore;
    /** 1 for a speed round. */
    public int speeding;
    public int isFriend;
    /** Heading shown above the list; the list answer carries none. */
    public String title;
    /** Level the PK is played on; null keeps the level just played. */
    public String hurdleId;
}
