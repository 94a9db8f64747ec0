/*
 * Robolectric test that builds a PackageDetailsAdapter over one type-header row and two goods
 * rows, then creates and binds a holder at each position through the adapter's own
 * createViewHolder and bindViewHolder. It reads the bound text and visibility back from each
 * holder. It checks three things: the header shows its choice summary with the content and remark
 * views hidden, a plain goods row shows its count and price, and the last row, which is
 * member-only, hides its amount and carries the price summary passed to setPrice.
 */
package com.tn.omg.common.app.adapter.promotion;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.promotion.SelectDetailType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageDetailsAdapterTest {

    /**
     * Rows are inflated against the app theme, so layouts that use theme attributes can resolve
     * them under Robolectric.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static String text(RecyclerHolder holder, int id) {
        return ((TextView) holder.$(id)).getText().toString();
    }

    /**
     * The view type is taken from the adapter for the position, so header and goods rows each get
     * their own layout; the FrameLayout only serves as the parent for inflation.
     */
    private RecyclerHolder bindAt(PackageDetailsAdapter adapter, int position) {
        RecyclerHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Every goods row gets unit "份" and amount 2, which is why a bound row's count reads "2份"; a
     * null price leaves the detail's price null instead of failing in BigDecimal.
     */
    private static SelectDetailType.GoodsSelectDetails goods(String name, String price, boolean omgVip) {
        // GoodsSelectDetails is an inner class, so it needs an enclosing SelectDetailType instance
        // to be created.
        SelectDetailType.GoodsSelectDetails row = new SelectDetailType().new GoodsSelectDetails();
        SelectDetailType.GoodsDetail detail = new SelectDetailType.GoodsDetail();
        detail.setName(name);
        detail.setUnit("份");
        detail.setPrice(price == null ? null : new BigDecimal(price));
        row.setGoodsDetail(detail);
        row.setAmount(2);
        row.setOmgVip(omgVip);
        return row;
    }

    @Test
    public void headerRowsShowTheChoiceAndOnlyTheLastRowShowsThePrices() {
        // The expected title "锅底2选1（不可重复选择）" is made from the type name, the child count 2, and
        // the text the adapter gives selection way 1.
        SelectDetailType.GoodsSelectDetails header = new SelectDetailType().new GoodsSelectDetails();
        header.setType(true);
        header.setTypeName("锅底");
        header.setTypeSelectWay(1);
        header.setTypeChildCount(2);
        List<SelectDetailType.GoodsSelectDetails> rows = new ArrayList<>();
        rows.add(header);
        rows.add(goods("毛肚", "32.00", false));
        rows.add(goods("会员果盘", "18.00", true));
        PackageDetailsAdapter adapter = new PackageDetailsAdapter(context, rows);
        // Both prices are expected back with two decimals in the last row's remark, so 198.0 shows
        // as "198.00" and 128.0 as "128.00".
        adapter.setPrice(198.0, 128.0);

        RecyclerHolder first = bindAt(adapter, 0);
        assertEquals("锅底2选1（不可重复选择）", text(first, R.id.tvType));
        assertEquals(View.GONE, first.$(R.id.llContent).getVisibility());
        assertEquals(View.GONE, first.$(R.id.tvRemark).getVisibility());

        RecyclerHolder plain = bindAt(adapter, 1);
        assertEquals("2份", text(plain, R.id.tvNum));
        assertEquals("¥32.00", text(plain, R.id.tvAmount));

        // A member-only row hides its amount, and as the last row it carries the price summary.
        RecyclerHolder last = bindAt(adapter, 2);
        // The member-only row's amount view stays in place but holds empty text.
        assertEquals("", text(last, R.id.tvAmount));
        assertEquals(View.VISIBLE, last.$(R.id.tvRemark).getVisibility());
        assertEquals("原价：198.00  天呐专享价：128.00", text(last, R.id.tvRemark));
    }
}
