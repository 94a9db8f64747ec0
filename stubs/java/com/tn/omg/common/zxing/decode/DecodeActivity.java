// Stands in for the app's missing com.tn.omg.common.zxing.decode.DecodeActivity (vendored zxing camera scanner,
// absent from the sources). A camera is a device that is not there, so this plain Activity scans nothing: it
// finishes at once with RESULT_CANCELED and no "scan_result", which the callers' onActivityResult ignores.
package com.tn.omg.common.zxing.decode;

import android.app.Activity;
import android.os.Bundle;

public class DecodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
