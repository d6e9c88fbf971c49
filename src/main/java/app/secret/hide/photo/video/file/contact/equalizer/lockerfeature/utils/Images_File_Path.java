package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked Uri into a file path on the device, so the pickers can move the file into the
 * vault. The result is never null: "" when no path can be found, and DRIVE_FILE for a file that
 * lives on Google Drive, which the pickers refuse with "You can't hide drive file".
 */
public class Images_File_Path {
    /**
     * The pickers compare against this text for a Drive pick, whatever kind of file they ask for.
     */
    public static final String DRIVE_FILE = "Select Video Only";

    public static String getPath(final Context context, final Uri uri) {
        if (uri == null) {
            return "";
        }
        if (isGoogleDriveUri(uri)) {
            return DRIVE_FILE;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // "primary:DCIM/a.jpg" is on the main storage, "1A2B-3C4D:a.jpg" on a removable one
                final String[] split = docId.split(":", 2);
                final String rest = split.length > 1 ? "/" + split[1] : "";
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + rest;
                } else {
                    path = "/storage/" + split[0] + rest;
                }
            } else if (isDownloadsDocument(uri)) {
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    path = getDataColumn(context, MediaStore.Files.getContentUri("external"),
                            "_id=?", new String[]{docId.substring(4)});
                } else {
                    try {
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if (isMediaDocument(uri)) {
                // "image:42" is row 42 of the images table
                final String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                if (split.length > 1) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            } else {
                path = getDataColumn(context, uri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path == null ? "" : path;
    }

    /**
     * Reads the _data column of the first row, or null when the provider has no such column or
     * no row.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isGoogleDriveUri(Uri uri) {
        return uri.getAuthority() != null && uri.getAuthority().startsWith("com.google.android.apps.docs.storage");
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
