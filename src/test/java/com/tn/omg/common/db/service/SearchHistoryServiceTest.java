/*
 * Checks SearchHistoryService: index history is resource 0 sorted newest first and kept apart from
 * resource 1 order history, an updated time moves an entry to the top, a raw where query finds and
 * deletes an entry, and at most fifteen entries come back. Each test first empties the table.
 */
package com.tn.omg.common.db.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.search.SearchHistory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryServiceTest {

    private SearchHistoryService service;

    @Before
    public void setUp() {
        service = DbUtil.getSearchHistoryService();
        service.delete(service.queryAll());
    }

    /**
     * Saves one entry and returns it, so a test can change and update the same object.
     */
    private SearchHistory save(String text, long time, int resource) {
        SearchHistory history = new SearchHistory();
        history.setText(text);
        history.setTime(time);
        history.setResource(resource);
        service.save(history);
        return history;
    }

    @Test
    public void indexHistoryIsNewestFirstAndKeptApartFromOrderHistory() {
        save("火锅", 1000, 0);
        save("奶茶", 3000, 0);
        save("米线", 2000, 1);

        List<SearchHistory> index = service.queryIndexHistory();
        assertEquals(2, index.size());
        // Times 3000 then 1000 give newest first; the resource 1 entry is left out here.
        assertEquals("奶茶", index.get(0).getText());
        assertEquals("火锅", index.get(1).getText());
        List<SearchHistory> order = service.queryOrderHistory();
        assertEquals(1, order.size());
        assertEquals("米线", order.get(0).getText());
    }

    @Test
    public void aChosenEntryMovesToTheTopAndADeletedOneIsGone() {
        SearchHistory hotpot = save("火锅", 1000, 0);
        save("奶茶", 3000, 0);

        hotpot.setTime(5000);
        // A time of 5000 is now the latest, so the entry moves ahead of the 3000 one.
        service.update(hotpot);
        assertEquals("火锅", service.queryIndexHistory().get(0).getText());

        // The where clause uses the T table alias with quoted column names and binds the text as a
        // parameter.
        List<SearchHistory> found = service.query("WHERE T.\"TEXT\" = ? AND T.\"RESOURCE\" = 0", new String[]{"火锅"});
        assertEquals(1, found.size());
        service.delete(found.get(0));
        assertTrue(service.query("WHERE T.\"TEXT\" = ? AND T.\"RESOURCE\" = 0", new String[]{"火锅"}).isEmpty());
        assertEquals(1, service.queryIndexHistory().size());
    }

    @Test
    public void atMostFifteenEntriesAreShown() {
        for (int i = 0; i < 20; i++) {
            // Times are 0 through 19, so 词19 is the newest and comes first.
            save("词" + i, i, 0);
        }
        List<SearchHistory> index = service.queryIndexHistory();
        // Twenty saved entries come back as fifteen.
        assertEquals(15, index.size());
        assertEquals("词19", index.get(0).getText());
    }
}
