package com.cyvorio.wb.student.base.bean.gym;

import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.base.bean.GymWordItem;
import com.cyvorio.wb.student.base.bean.SkillInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One side's outcome of a gym PK: experience and level, the word cards used, damaged, gained and
 * lost, the box and the reward.
 */
public class GymPkMyInfo implements Serializable {
    public int oldLevel;
    public int newLevel;
    public int totalExp;
    public int gainedExp;
    public int count;
    public List<GymWordItem> pkWords = new ArrayList<GymWordItem>();
    public List<GymWordItem> damagedWords = new ArrayList<GymWordItem>();
    public List wordPackages; // WordPackageInfo
    public List gainCards = new ArrayList();
    public List lostCards = new ArrayList();
    public GymBoxInfo box;
    public GymPkRewardInfo rewardInfo;
    public SkillInfo skillInfo;
}
