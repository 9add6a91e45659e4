/*
 * Loads a native library by copying its .so file out of the installed APK into a private
 * backup_lib directory, then calling System.load on the copy. The entry is first looked up under
 * lib/<abi>/ for the device's primary ABI, then by a name-suffix scan of every entry. Every
 * failure reaches the caller as UnsatisfiedLinkError.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BackupLibLoader {
    /**
     * Primary ABI reported by the device, read once when the class loads and used as the folder
     * name under lib/ in the APK.
     */
    public static final String cpuAbi = Build.CPU_ABI;

    public static File getBackupDir(Context context) throws NullPointerException {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory when it does not exist.
        return context.getDir("backup_lib", 0);
    }

    public static void loadLibrary(Context context,String lib, String tag) throws UnsatisfiedLinkError {
        extractAndLoad(context,lib,cpuAbi,tag);
    }

    /**
     * Case-insensitive suffix match, so for libName libfoo.so an entry lib/x86/LIBFOO.SO matches.
     * The first match in the ZIP's enumeration order wins, and null is returned when nothing
     * matches or either argument is null.
     */
    public static ZipEntry findEntry(String libName,ZipFile zipFile){
        if (libName != null && zipFile != null) {
            Enumeration entries = zipFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                if (entry != null && entry.getName() != null && entry.getName().toLowerCase(Locale.US).endsWith(libName.toLowerCase(Locale.US))) {
                    return entry;
                }
            }
        }

        return null;
    }


    /**
     * 从apk的lib目录拷贝so文件到应用的so目录，最后使用System.load加载
     */
    public static void extractAndLoad(Context context,String lib,String cpuAbi,String tag) throws UnsatisfiedLinkError {
        if (tag == null) {
            tag = "";
        }
        byte[] buffer = new byte[8192];
        ZipFile zipFile = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        // mapLibraryName turns a bare name such as foo into the platform file name, libfoo.so on
        // Android.
        String libName = System.mapLibraryName(lib);
        String libPath = getBackupDir(context).getAbsolutePath() + File.separatorChar + libName;
        File libFile = new File(libPath);
        String detail = tag + " BackupLibLoader load ";
        try {
            // Opens the APK read-only; mode 1 is ZipFile.OPEN_READ.
            zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), 1);
            ZipEntry libEntry = zipFile.getEntry("lib" + File.separatorChar + cpuAbi + File.separatorChar + libName);

            // Falls back to a scan when the library is not at the exact path for the primary ABI.
            if (libEntry == null) {
               libEntry = findEntry(libName,zipFile);
            }

            inputStream = zipFile.getInputStream(libEntry);
            fos = new FileOutputStream(libFile);

            int c;
            while((c = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, c);
                fos.flush();
            }

            // Closed before System.load so the copy is fully written; the finally block closes it
            // again quietly.
            fos.close();
            detail = detail + "[" + libFile.getAbsolutePath() + "]";
            if (libFile.exists()) {
                System.load(libFile.getAbsolutePath());
                PlayerLog.info("BackupLibLoader", "BackupLibLoader load success :"+lib);
            } else {
                throw new UnsatisfiedLinkError(detail + "failed not exist");
            }
        } catch (Throwable e) {
            // Any Throwable, including the not-exist error above, becomes one error type that
            // carries the detail text.
            throw new UnsatisfiedLinkError(detail + " detail[" + e.getMessage() + "]");
        } finally {
            PlayerLog.debug("BackupLibLoader", detail);

            try {
                Md5Utils.closeQuietly(inputStream);
                Md5Utils.closeQuietly(fos);
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
