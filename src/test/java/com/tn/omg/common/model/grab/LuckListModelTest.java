/*
 * Parses a luck-list reply in three stages. LuckListModel keeps its nested page object as JSON
 * text, that text is parsed again as an ApiListResult, and the page's data text is finally turned
 * into WinningUserList items. The test checks that counts, paging fields, flags and timestamps
 * survive each stage.
 */
package com.tn.omg.common.model.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.utils.JsonUtil;

import org.junit.Test;

import java.util.List;

/**
 * 大家手气的答复：分页嵌在 page 里，应用先把它读成文本，再当作 ApiListResult 解析一次（LuckListFragment）。
 */
public class LuckListModelTest {

    @Test
    public void thePageNestedInTheLuckListIsReadAsTextAndParsedAgainIntoWinners() {
        String data = "{\"grabedPrizeAmount\":2,\"page\":{\"data\":["
                + "{\"activityParticipationRecordId\":11,\"uid\":7,\"nickName\":\"5byg5LiJ\",\"winningDate\":1704067200000,\"askfor\":true,\"delivery\":false},"
                + "{\"activityParticipationRecordId\":12,\"uid\":8,\"nickName\":\"5p2O5Zub\",\"winningDate\":1704067300000,\"askfor\":false,\"delivery\":true}"
                + "],\"currentPageNo\":1,\"totalPageCount\":2,\"totalCount\":12,\"pageSize\":10}}";

        // After this step getPage holds only the raw text of the nested object, so the paging
        // fields cannot be read until the second parse.
        LuckListModel model = JsonUtil.toObject(data, LuckListModel.class);
        assertEquals(2, model.getGrabedPrizeAmount());

        ApiListResult page = JsonUtil.toObject(model.getPage(), ApiListResult.class);
        // currentPageNo 1 is below totalPageCount 2, so one more page can be requested.
        assertTrue(page.getCurrentPageNo() < page.getTotalPageCount());
        // page.getData is again JSON text, here an array of two records that become two winners.
        List<WinningUserList> winners = JsonUtil.toList(page.getData(), WinningUserList.class);
        assertEquals(2, winners.size());
        assertEquals(Long.valueOf(7), winners.get(0).getUid());
        assertTrue(winners.get(0).isAskfor());
        assertFalse(winners.get(0).isDelivery());
        // winningDate arrives as epoch milliseconds and is read back unchanged through the Date.
        assertEquals(1704067300000L, winners.get(1).getWinningDate().getTime());
    }
}
