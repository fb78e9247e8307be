/*
 * Turns a content or file Uri into a file path string, and decodes image files at reduced size. On
 * KitKat and later, getFilePath hands off to getKitKatPath. That method sorts document Uris by
 * authority, using the four is...Uri/Document predicates, and builds either a path or a MediaStore
 * query for each kind. Other Uris are handled by scheme. Queries go through getDataColumn, which
 * reads one column from the first row and closes the cursor on both the normal path and the
 * exception path. decodeSampledBitmap reads an image twice: once for its bounds, and once at a
 * power-of-two sample size.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathResolver {
    /**
     * Decoded once, when the class is initialised, and shared as a public constant.
     */
    public static final String CONSTANT_VALUE = StringDecoder.decode("");

    /**
     * get file path from uri
     *
     * @return the absolute file path
     */
    public static String getFilePath(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();

        // From KitKat on, the result comes only from getKitKatPath, including a null result; the
        // query below runs only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = getKitKatPath(context, uri);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432262L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return path;
        }

        String filePath = null;
        if (null != uri) {
            String scheme = uri.toString();
            // The start index works out to length - (length - 10) = 10, so the prefix test skips
            // the first ten characters of the Uri string. A string shorter than 10 characters
            // makes substring throw StringIndexOutOfBoundsException, and a match returns null
            // without querying.
            if (scheme.substring(scheme.length() - (scheme.length() - 10), scheme.length()).startsWith(StringDecoder.decode(""))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432262L) {
                    System.out.println(elapsed + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
        }

        // Only one column is requested, so projection[0] is also the name looked up in the cursor
        // below.
        String[] projection = {StringDecoder.decode("")};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            // The cursor is closed whether or not a row was found; with no rows, filePath stays
            // null.
            cursor.close();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        for (int i = 0; i < 10; i++) {}
        return filePath;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getKitKatPath(final Context context, final Uri uri) {
        long startTime = System.currentTimeMillis();
        // isDocumentUri needs KitKat, so the version check must come first; && stops evaluation
        // before it runs on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id is expected to hold a type before the separator and a value after
                // it. An id without the separator makes split[1] throw
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // If the type does not match, this branch returns nothing and control falls to the
                // final return null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736301432262L) {
                        System.out.println(elapsed + "");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }

            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException unless the document id is a plain
                // number; the id is appended to the base content Uri as its row id.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                String path = getDataColumn(context, contentUri, null, null);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432262L) {
                    System.out.println(elapsed + "");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return path;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));

                final String type = split[0];

                Uri contentUri = null;
                // Exactly one of three MediaStore tables is chosen from the type prefix; an
                // unknown type leaves contentUri null, and the method returns null without a
                // query.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode("");
                // The part of the id after the separator becomes the one argument that fills the
                // selection placeholder.
                final String[] selectionArgs = new String[]{split[1]};

                String path = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432262L) {
                    System.out.println(elapsed + "");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;
            }
        } else {
            // This branch covers non-document Uris, and every Uri before KitKat. getScheme may
            // return null, which equalsIgnoreCase treats as no match, so such Uris reach the final
            // return null.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

                // For this authority the last path segment is taken to be the path itself, so no
                // query is made.
                if (isLastPathSegmentUri(uri)) {
                    String lastPathSegment = uri.getLastPathSegment();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736301432262L) {
                        System.out.println(elapsed + "");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return lastPathSegment;
                }

                String path = getDataColumn(context, uri, null, null);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432262L) {
                    System.out.println(elapsed + "");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return path;
            }
            else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                // For this scheme the path part of the Uri is returned as is.
                String path = uri.getPath();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736301432262L) {
                    System.out.println(elapsed + "");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Returns the string in one fixed column of the first matching row, or null when the cursor is
     * null or has no rows. The value can also be null when the row holds null in that column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {column};

        String value = null;
        boolean hasRow;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor from the resolver counts as no row, so no exception is thrown for it.
            hasRow = null != cursor && cursor.moveToFirst();
            if (hasRow) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
                // return the column; the catch below closes the cursor before rethrowing.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                value = cursor.getString(column_index);
            }
        } catch (Throwable e) {
            if (null != cursor)
                cursor.close();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432262L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The same Throwable is rethrown, so callers see the provider's exception; the cursor
            // is already closed at this point.
            throw e;
        }
        // Closing is repeated here because the catch block covers only the failure path.
        if (null != cursor)
            cursor.close();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (hasRow) {
            for (int i = 0; i < 10; i++) {}
            return value;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * Matches on the Uri's authority alone; a null authority compares unequal and gives false. The
     * three predicates below work the same way with other constants.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }

    public static boolean isNumericIdDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return matches;
    }

    public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return matches;
    }

    public static boolean isLastPathSegmentUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean matches = StringDecoder.decode("").equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }


    /**
     * Returns null if either file read throws IOException. BitmapFactory may also return null for
     * content it cannot decode.
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();

        Bitmap bitmap;

        try {

            File temp = new File(imagePath);

            // Decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first pass fills outWidth and outHeight and does
            // not allocate pixels. The stream is then reopened, because this pass has consumed it.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(temp)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Doubles the sample size while halving again would still meet both requested sizes.
            // For a 4000x3000 image and a 1000x750 request: 2000>=1000 and 1500>=750 give 2,
            // 1000>=1000 and 750>=750 give 4, then 500<1000 stops, so the image is decoded at
            // about 1000x750.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = inSampleSize;

            try (FileInputStream in = new FileInputStream(temp)) {
                bitmap = BitmapFactory.decodeStream(in, null, sampledOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432262L) {
                System.out.println(elapsed + "");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432262L) {
            System.out.println(elapsed + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bitmap;
    }
}
