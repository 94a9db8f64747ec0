/*
 * Checks the withdraw request body that JsonUtil builds from WithdrawBody. A whole-number point
 * amount and the bank card id appear in the body, and a poundage that was never set is left out of
 * the JSON entirely.
 */
package com.tn.omg.common.model.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.tn.omg.common.utils.JsonUtil;

import org.junit.Test;

public class WithdrawBodyTest {

    /** 推荐收益提现以整数填金额：请求体里 point 是这个数，没填的手续费不出现。 */
    @Test
    public void wholeAmountIsSentAsPoint() {
        WithdrawBody body = new WithdrawBody();
        body.setBcId(3);
        body.setPayPwd("123456");
        body.setPoint(500);
        JSONObject json = JSONObject.parseObject(JsonUtil.toJson(body));
        assertEquals(500, json.getIntValue("point"));
        assertEquals(3, json.getLongValue("bcId"));
        // The test checks that the key is absent, not that its value is null or zero. An unset
        // poundage must therefore produce no key at all.
        assertFalse(json.containsKey("poundage"));
    }
}
