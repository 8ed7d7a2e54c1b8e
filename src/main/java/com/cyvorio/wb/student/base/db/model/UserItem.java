/*
 * Holds one user's profile fields as a BaseItem, with public fields that callers set and read
 * directly.
 */
package com.cyvorio.wb.student.base.db.model;

import com.solsabex.framework.database.BaseItem;

public class UserItem extends BaseItem {
    public String userId; //userId
    public String loginName;//登陆名称
    public String userName;//用户名称
    public String nickname; //昵称
    public String school; //学校
    public String password; //密码
    public String token; //密钥token
    public String headPhoto;//头像
    public String sex; //性别
    public String birthday; //生日
    public String email; //电子邮件
    public int age; //年龄
    public int level;
    public String className; //班级名称
    public int isSound; //是否开启声音


    @Override
    public String toString() {
        // Lists only some of the fields: nickname, email, age, level, className and isSound are
        // left out of the text.
        return "UserItem [userId=" + userId + ", loginName=" + loginName
                + ", userName=" + userName + ", school=" + school
                + ", password=" + password + ", token=" + token
                + ", headPhoto=" + headPhoto + ", sex=" + sex + ", birthday="
                + birthday + "]";
    }
}
