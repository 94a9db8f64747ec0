/*
 * Carries a numeric errcode beside the message, and check throws it when a condition is false, so
 * each precondition in a handler is a single ApiError.check line.
 */
package com.tn.omg.stub;

/**
 * 替身后端的接口错误：替身把它答成 {errcode, errmsg, data:null}（HTTP 200，应用只看 errcode）。
 */
public class ApiError extends RuntimeException {

    /** token 为空 */
    public static final int TOKEN_EMPTY = 400006;
    /** 用户未登录（token 验不过） */
    public static final int NOT_LOGGED_IN = 405002;
    /** jwt 请求过期 */
    public static final int TOKEN_EXPIRED = 400128;
    /** 接口参数错误 */
    public static final int BAD_PARAM = 400002;
    /** 处理过程中出现异常 */
    public static final int SERVER_ERROR = 400007;

    /**
     * The code answered to the app; the message travels as the RuntimeException message.
     */
    public final int errcode;

    public ApiError(int errcode, String errmsg) {
        super(errmsg);
        this.errcode = errcode;
    }

    public static void check(boolean ok, int errcode, String errmsg) {
        if (!ok) {
            throw new ApiError(errcode, errmsg);
        }
    }
}
