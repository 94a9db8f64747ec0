/*
 * Declares a fragment whose only member is a factory that stores the given bundle as its
 * arguments.
 */
package com.tn.omg.common.app.fragment.account;

import android.os.Bundle;

import com.tn.omg.common.app.fragment.BaseFragment;

public class PayPassChangeFragment extends BaseFragment {
    public static PayPassChangeFragment newInstance(Bundle bundle) {
        PayPassChangeFragment f = new PayPassChangeFragment();
        f.setArguments(bundle);
        return f;
    }
}
