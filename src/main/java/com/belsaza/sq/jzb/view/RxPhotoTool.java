package com.belsaza.sq.jzb.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes or picks a picture for a fragment, and finds the file behind a picture's URI.
 */
public class RxPhotoTool {

    /** Where the camera writes the picture it takes (request 5001): a file of the app's cache folder. */
    public static Uri imageUriFromCamera;
    /** A cropped picture (request 5003). */
    public static Uri cropImageUri;

    public static void openCameraImage(Fragment fragment) {
        Context context = fragment.getActivity();
        imageUriFromCamera = FileProvider.getUriForFile(context, "com.belsaza.sq.jzb.fileprovider",
                new File(context.getCacheDir(), "camera.jpeg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 5001);
    }

    public static void openLocalImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, 5002);
    }

    /**
     * The file path of a file: URI, or of a content: URI that the media store knows; else null.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return null;
    }
}
