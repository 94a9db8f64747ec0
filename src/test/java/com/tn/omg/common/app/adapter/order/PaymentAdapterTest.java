/*
 * Checks that PaymentAdapter treats the payment rows as a single choice. A helper builds payments
 * with an id, a name and a selection flag. The test inflates the unselected row and clicks its
 * root, then checks the model flags and the radio button of a freshly drawn row.
 */
package com.tn.omg.common.app.adapter.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.tn.omg.common.R;
import com.tn.omg.common.model.order.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentAdapterTest {

    /**
     * The class name doubles as the display name, so each payment needs only one string.
     */
    private static Payment payment(long id, String className, boolean selected) {
        Payment p = new Payment();
        p.setId(id);
        p.setClassName(className);
        p.setName(className);
        p.setSelected(selected);
        return p;
    }

    /** 支付方式单选：点一行，它成为唯一选中的，重画后它的单选钮是选中的。 */
    @Test
    public void tappingAPaymentMakesItTheOnlySelectedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Arrays.asList gives a fixed-size list backed by these objects, so flags the adapter
        // changes are visible through payments.
        List<Payment> payments = Arrays.asList(payment(1, "Alipay", true), payment(2, "Wepay", false));
        PaymentAdapter adapter = new PaymentAdapter(app, payments);
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(1, null, parent);
        // The radio button is checked before the click, to show that the later checked state comes
        // from the tap and not from the starting data.
        assertFalse(((RadioButton) row.findViewById(R.id.radioButton)).isChecked());
        row.findViewById(R.id.root).performClick();

        assertFalse(payments.get(0).isSelected());
        assertTrue(payments.get(1).isSelected());
        // A new view is drawn instead of reading row again, so the radio state is checked as the
        // adapter derives it from the model.
        View redrawn = adapter.getView(1, null, parent);
        assertTrue(((RadioButton) redrawn.findViewById(R.id.radioButton)).isChecked());
    }
}
