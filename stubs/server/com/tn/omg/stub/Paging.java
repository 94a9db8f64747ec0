/*
 * Returns one page of a list as JSON; a pageNo or pageSize below 1 falls back to 1 and 10, and
 * totalPageCount rounds up (25 rows at size 10 give 3).
 */
package com.tn.omg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 替身后端的分页（应用的 ApiListResult）：{data:[...], currentPageNo, totalPageCount, totalCount, pageSize}。
 * 应用以 currentPageNo < totalPageCount 判断还有下一页。
 */
public class Paging {

    public static final int DEFAULT_PAGE_SIZE = 10;

    /** 页码、页大小取自请求的 pageNo / pageSize（查询串或 JSON 体），缺省 1 和 10。 */
    public static JsonObject page(List<?> all, Req req) {
        return page(all, req.intParam("pageNo", 1), req.intParam("pageSize", DEFAULT_PAGE_SIZE));
    }

    public static JsonObject page(List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize < 1) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        int total = all.size();
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
            data.add(Reply.tree(all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("totalPageCount", (total + pageSize - 1) / pageSize);
        page.addProperty("totalCount", total);
        page.addProperty("pageSize", pageSize);
        return page;
    }
}
