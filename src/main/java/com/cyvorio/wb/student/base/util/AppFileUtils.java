/*
 * Static helpers on top of the framework's FileUtils. They format byte sizes, resolve a file or
 * content URI to a filesystem path, compress a picked image into the images directory, and write
 * bitmaps and streams to files. They also read files into memory and measure, clear or delete
 * directory trees. The stream methods all copy through copyStream. Some methods print and swallow
 * exceptions and return a fallback, null or nothing, while writeStreamToFile, readStream and
 * copyStream pass IOExceptions to the caller.
 */
package com.cyvorio.wb.student.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solsabex.framework.utils.FileUtils;
import com.cyvorio.wb.student.modules.common2.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

public class AppFileUtils extends FileUtils {

    public static final String FILE_SEPARATOR = System.getProperty("file.separator");


    /**
     * The exact binary value of the float is rounded half-up and turned back into a float, so
     * trailing zeros drop: 1.5f at scale 2 gives "1.5". A float stored just below a half, such as
     * 1.255f, gives "1.25".
     */
    public static String formatFloat(float f, int newScale) {
        BigDecimal b = new BigDecimal(f);
        float rounded = b.setScale(newScale, BigDecimal.ROUND_HALF_UP).floatValue();
        return rounded + "";
    }

    /**
     * Integer division picks the largest unit that holds at least one whole unit, and the fraction
     * is then formatted in that unit. For example, 1536 gives "1.5 KB" and 5 * 1024 * 1024 gives
     * "5.0 MB". Anything under 1 MB, including 0, stays in KB, so 512 gives "0.5 KB".
     */
    public static String formatSize(long length, int scale) {
        String sizeStr = null;
        if (length / (1024 * 1024 * 1024) > 0) {
            float size = length / (float) (1024 * 1024 * 1024);
            sizeStr = formatFloat(size, scale) + " GB";
        } else if (length / (1024 * 1024) > 0) {
            float size = length / (float) (1024 * 1024);
            sizeStr = formatFloat(size, scale) + " MB";
        } else {
            float size = length / (float) (1024);
            sizeStr = formatFloat(size, scale) + " KB";
        }
        return sizeStr;
    }

    public static char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the path part for a URI with no scheme or with the file scheme, and the first row's
     * media DATA column for a content URI. It returns null for a null URI, any other scheme, an
     * empty query or a missing column.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context
                        .getContentResolver()
                        .query(uri,
                                new String[]{
                                        MediaStore.Images.ImageColumns.DATA
                                }, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    public static String cacheUriToFile(Context context, String sourceImagePath) {
        File imgDir = StorageUtils.getImagesDir();
        File localFile = new File(imgDir, System.currentTimeMillis() + "");
        String path = localFile.getAbsolutePath();
        String sourcePath = getPathFromUri(context, Uri.parse(sourceImagePath));
        byte[] result = BitmapUtils.compressImageFile(sourcePath);
        if (result != null) {
            ByteArrayInputStream in = new ByteArrayInputStream(result);
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                writeStreamToFile(in, new File(path));
                return "file://" + path;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sourceImagePath;
    }

    /**
     * Encodes the whole bitmap as PNG in memory before writing and replaces any existing file at
     * path. Any exception is printed and the method simply returns.
     */
    public static void saveBitmap(Bitmap bm, File path) {
        ByteArrayInputStream in = null;
        try {
            if (path.exists()) {
                path.delete();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] result = out.toByteArray();
            in = new ByteArrayInputStream(result);
            writeStreamToFile(in, path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates or truncates the file and copies input into it. The output is closed here even on
     * failure, while input stays open for the caller to close.
     */
    public static void writeStreamToFile(InputStream input, File file) throws IOException {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            copyStream(input, output);
        } finally {
            if (null != output) {
                output.close();
            }
        }
    }

    /**
     * Every state other than shared, unmounted and removed counts as available, so read-only media
     * also returns true.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return !state.equals(Environment.MEDIA_SHARED)
                && !state.equals(Environment.MEDIA_UNMOUNTED)
                && !state.equals(Environment.MEDIA_REMOVED);
    }

    /*删除文件*/
    public static boolean deleteFile(final String file) {
        // Returns true for an empty path or a file that does not exist, false for an existing
        // directory, and otherwise whether the delete succeeded.
        boolean result = true;
        if (!TextUtils.isEmpty(file)) {
            File f = new File(file);
            if (f.exists()) {
                result = false;
                if (f.isFile()) {
                    result = f.delete();
                }
            }
        }
        return result;
    }

    /**
     * Reads the stream to its end without closing it. Closing a ByteArrayOutputStream has no
     * effect, so toByteArray still works after the finally block.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outstream = null;
        try {
            outstream = new ByteArrayOutputStream();
            copyStream(is, outstream);
        } finally {
            outstream.close();
        }
        return outstream.toByteArray();
    }


    /**
     * Sums file lengths recursively through subdirectories. An empty or unlistable folder counts
     * as 0, while a null or non-directory argument throws IllegalArgumentException.
     */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.isDirectory()) {
            throw new IllegalArgumentException("Invalid   folder ");
        }
        long size = 0;
        String[] fileList = folder.list();
        if (fileList == null || fileList.length < 1) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            // 如果下面还有文件
            File file = new File(folder, fileList[i]);
            if (file.isDirectory()) {
                size = size + getFolderSize(file);
            } else if (file.isFile()) {
                size = size + file.length();
            }
        }
        return size;
    }


    /**
     * Copies in 1024-byte chunks until read returns -1, and neither flushes nor closes either
     * stream.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        int bytesRead;
        byte[] buffer = new byte[1024];
        while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The tree is emptied first because File.delete only removes an empty directory.
     */
    public static void deleteFolder(String filePath) {
        try {
            // 删除完里面所有内容
            clearFolder(filePath);
            // 删除空文件夹
            String filePathS = filePath.toString();
            new File(filePathS).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files directly inside folderPath, and clears each subdirectory before removing
     * it through deleteFolder. Returns true only when at least one subdirectory was found, so a
     * folder holding only files, or a missing path, gives false.
     */
    public static boolean clearFolder(String folderPath) {
        boolean flag = false;
        File folder = new File(folderPath);
        if (folder.exists() && folder.isDirectory()) {
            String[] lists = folder.list();
            for (int i = 0; i < lists.length; i++) {
                File myFilePath = null;
                if (folderPath.endsWith(File.separator)) {
                    myFilePath = new File(folderPath + lists[i]);
                } else {
                    myFilePath = new File(folderPath + File.separator + lists[i]);
                }
                if (myFilePath.isFile()) {
                    myFilePath.delete();
                }
                if (myFilePath.isDirectory()) {
                    clearFolder(folderPath + "/" + lists[i]);
                    deleteFolder(folderPath + "/" + lists[i]);
                    flag = true;
                }
            }

        }
        return flag;
    }

    /**
     * Returns the whole file as bytes, or null when it cannot be opened or read.
     */
    public static byte[] readFileBytes(String path) {
        byte[] result = null;
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            result = readStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


}
