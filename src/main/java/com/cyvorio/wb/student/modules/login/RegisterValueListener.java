/*
 * Callbacks through which the registration form hands each field value to its owner; two of them
 * also carry a boolean flag.
 */
package com.cyvorio.wb.student.modules.login;

/**
 * 注册表单各项输入值的回调
 */
public interface RegisterValueListener {
    public void setThirdValue(String value);

    public void setFirstValue(boolean b, String value);

    public void setFourthValue(String value);

    public void setSecondValue(boolean b, String value);

    public void setFifthValue(String value);
}
