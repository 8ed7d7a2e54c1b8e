/*
 * Serializable record for one hurdle entry. HurdleListResult.parseHurdle fills it from the JSON
 * fields of matching names.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;

/**
 * 闯关信息
 */
public class Hurdle implements Serializable{

    public String hurdleName;

    public int collectStar;

    public int hurdleStar;

    /**
     * A drawable resource id computed by parseHurdle from subject, not a value read from the
     * server.
     */
    public int subjectIcon;

    public String bgImageUrl;

    public String hurdleId;

    //关卡状态级别
    public int state;

    public long timeLimit;

    public int level;

    public String unreceived;

    public String playing;

    //教程ID
    public String teachingId;

    public int gradePart;

    //科目
    public int subject = -1;

    //闯关页面url
    public String url;

    //默认闯关页面hurdleID
    public String defaultHurdleId;

    //默认闯关页面闯关消耗的体力值
    public int energyConsumePerHurdle;

    //曾经游玩关卡页面h5图标icon
    public String icon;

    //关卡不满足条件时的右下角小图标的本地存放的图片名称
    public String cornerIcon;

    //曾经游玩过该关卡时，bg_switch显示的文字描述
    public String playingString;

    //从未玩过该关卡时，bg_switch显示的文字描述
    public String unreceivedString;
}
