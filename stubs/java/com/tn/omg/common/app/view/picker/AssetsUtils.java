// Stands in for the app's missing com.tn.omg.common.app.view.picker.AssetsUtils (part of the vendored picker code,
// absent from the sources): reads a text file of the app's assets, e.g. city.json, the province/city/county list.
package com.tn.omg.common.app.view.picker;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    public static String readText(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
