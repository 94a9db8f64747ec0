package com.tn.omg.common.net;

/**
 * 错误码
 */
public class ErrCode {

    /**已存在*/
    public static final int phoneBeenRegistered = 208102;

    /**不正确*/
    public static final int CodeIsNotRight = 208122;

    /**已过期*/
    public static final int CodeIsDated = 208124;

    /**只能领取一次*/
    public static final int grapOnlyOnes = 208131;

    /**验证码已领取*/
    public static final int GrapCODEIsDone = 208139;

    /**验证码不存在*/
    public static final int GrapCODENotExist = 208140;

    /**验证码ID错误*/
    public static final int GrapCODEIDERR = 400005;

    /**时间已到*/
    public static final int TIMEISUP = 400004;

}
