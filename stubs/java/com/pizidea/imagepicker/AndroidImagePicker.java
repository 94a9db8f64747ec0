// Stand-in for com.pizidea.imagepicker.AndroidImagePicker (pizidea AndroidImagePicker, not served by any registry):
// the picker's settings (select mode and limit, camera shown) and its listeners. The picking screen (the app's
// ImagesGridActivity) asks the system for pictures with pickImage (ACTION_PICK) or takePicture
// (ACTION_IMAGE_CAPTURE), hands the result to onActivityResult, and the picker gives the pictures' file paths to
// the listeners: a taken picture to OnPictureTakeCompleteListener; picked ones, in single mode, to singleSelect
// when set, else (and in multi mode) to OnImagePickCompleteListener. There is no crop step.
package com.pizidea.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {
    public static final int SELECT_MODE_SINGLE = 0;
    public static final int SELECT_MODE_MULTI = 1;
    public static final int REQ_PICK = 1431;
    public static final int REQ_CAMERA = 1432;

    /** Told the path of a picture picked in single mode. */
    public static SingleSelect singleSelect;

    private static AndroidImagePicker instance;

    private int selectMode = SELECT_MODE_MULTI;
    private int selectLimit = 9;
    private boolean shouldShowCamera = true;
    private File cameraFile;
    private OnPictureTakeCompleteListener pictureTakeListener;
    private OnImagePickCompleteListener imagePickListener;
    private final List<OnImageCropCompleteListener> cropListeners = new ArrayList<>();

    public interface OnPictureTakeCompleteListener {
        void onPictureTakeComplete(String picturePath);
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    public interface SingleSelect {
        void onSelect(String picturePath);
    }

    public static synchronized AndroidImagePicker getInstance() {
        if (instance == null) {
            instance = new AndroidImagePicker();
        }
        return instance;
    }

    // ---- settings

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    // ---- listeners

    public void setOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        pictureTakeListener = listener;
    }

    public void deleteOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        if (pictureTakeListener == listener) {
            pictureTakeListener = null;
        }
    }

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        imagePickListener = listener;
    }

    public void deleteOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        if (imagePickListener == listener) {
            imagePickListener = null;
        }
    }

    /**
     * Crop listeners are only stored here, and nothing in this stub ever calls them because it has
     * no crop step; the library calls them with the cropped bitmap once a crop finishes.
     */
    public void addOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        if (listener != null && !cropListeners.contains(listener)) {
            cropListeners.add(listener);
        }
    }

    // ---- picking through the system

    /** Opens the system gallery (several pictures at once in multi mode). */
    public void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (selectMode == SELECT_MODE_MULTI && selectLimit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, REQ_PICK);
    }

    /** Opens the system camera; the photo is written to a file in the app's cache. */
    public void takePicture(Activity activity) throws IOException {
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // 没有可用的 FileProvider 时，相机只返回缩略图（data 里的 Bitmap）
        }
        activity.startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * Takes the result of pickImage / takePicture and hands the pictures to the listeners.
     * Returns true when the request code was the picker's.
     */
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQ_PICK && requestCode != REQ_CAMERA) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        try {
            if (requestCode == REQ_CAMERA) {
                String path = cameraPath(data);
                if (path != null) {
                    notifyPictureTaken(path);
                }
            } else {
                List<ImageItem> items = pickedItems(context, data);
                if (!items.isEmpty()) {
                    notifyImagesPicked(items);
                }
            }
        } catch (IOException e) {
            // 读取图片失败：不回调
        }
        return true;
    }

    public void notifyPictureTaken(String path) {
        if (pictureTakeListener != null) {
            pictureTakeListener.onPictureTakeComplete(path);
        }
    }

    public void notifyImagesPicked(List<ImageItem> items) {
        if (selectMode == SELECT_MODE_SINGLE && singleSelect != null) {
            singleSelect.onSelect(items.get(0).path);
        } else if (imagePickListener != null) {
            imagePickListener.onImagePickComplete(items);
        }
    }

    private String cameraPath(Intent data) throws IOException {
        if (cameraFile != null && cameraFile.length() > 0) {
            return cameraFile.getPath();
        }
        Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap && cameraFile != null) {
            OutputStream os = new FileOutputStream(cameraFile);
            try {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return cameraFile.getPath();
        }
        return null;
    }

    private List<ImageItem> pickedItems(Context context, Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int limit = selectMode == SELECT_MODE_SINGLE ? 1 : Math.max(selectLimit, 0);
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < uris.size() && items.size() < limit; i++) {
            File file = copyToCache(context, uris.get(i), i);
            items.add(new ImageItem(file.getPath(), file.getName(), file.lastModified()));
        }
        return items;
    }

    /** The picture as a file of its own, so callers can read it by path. */
    private static File copyToCache(Context context, Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
