/*
 * Pins the exact JSON for a comment page request. The show id goes under "bussinessId", numbers
 * are unquoted, and the expected keys are listed alphabetically, so the comparison relies on the
 * serializer's key order.
 */
package com.tn.omg.common.model.show;

import static org.junit.Assert.assertEquals;

import com.tn.omg.common.utils.JsonUtil;

import org.junit.Test;

public class CommentPageBodyTest {

    @Test
    public void pagingBodySendsTheShowIdUnderTheKeyTheServerReads() {
        CommentPageBody body = new CommentPageBody();
        body.setType(0);
        body.setPageSize(15);
        body.setBussinessId(100012L);
        body.setPageNo(2);

        assertEquals("{\"bussinessId\":100012,\"pageNo\":2,\"pageSize\":15,\"type\":0}", JsonUtil.toJson(body));
    }
}
