/*
 * Works out where the app keeps media files on the device. Each file kind (image, video, voice,
 * pdf, channel) has a fixed subfolder. That subfolder is appended either to a base folder under
 * external storage or, when the shared preference allows SD access and a second media volume
 * exists, to that volume's path. checkEnvironmentHide creates the active folders, getFileByType
 * looks in the internal location before the SD one, and setSdAccess tests whether the SD volume
 * can be written. Every active-path lookup reads the preference again, so changing it moves all
 * later reads and writes.
 */
package garvidor.companyapp.training.Component.sdStorage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import garvidor.companyapp.training.Component.ClsSharedPreference;

public class ProviderFindFile {

    /**
     * Static, so the first instance creates it with its own context and every later instance
     * reuses it.
     */
    private static ClsSharedPreference sharedPreference;
    private final String FOLDER_VOICE = "/.vfs/.vfs_vas23";
    private final String FOLDER_PDF = "/.pfs/.pfs_vas34";
    private final String FOLDER_IMAGE = "/.image";
    private final String FOLDER_VIDEO = "/.files";
    private final String FOLDER_CHANNEL = "/.cfs/.cfs_vas38";
    /**
     * These paths are computed when the object is built. GET_DIRECTORY_BASE must stay below
     * GET_DIRECTORY_ANDROID_DATA because it reads that field during initialization.
     */
    private final String GET_DIRECTORY = getPathEnvironment() + File.separator + ".fwapp";
    private final String GET_DIRECTORY_ANDROID_DATA = getPathEnvironment() + File.separator + ".AndroidData/";
    private final String GET_DIRECTORY_BASE = GET_DIRECTORY_ANDROID_DATA + ".fwapp";
    @SuppressLint("SdCardPath")
    private final String GET_DIRECTORY_VIDEO_CACHE = getPathEnvironment() + "/Android/data/garvidor.companyapp.farsianweb/cache/video-cache/";

    private Context context;

    public ProviderFindFile(Context context) {
        this.context = context;

    }

    /**
     * Maps a file-kind code to its internal folder: 0 image, 1 video, 2 voice, 3 pdf, -1 channel.
     * Any other code gives an empty path.
     */
    private String getLocalDirFileByType(int fileType) {
        if (fileType == 0) { //image_type
            return getLocalDirFileImage();
        } else if (fileType == 1) { //video_type
            return getLocalDirFileVideo();
        } else if (fileType == 2) { //voice_type
            return getLocalDirFileVoice();
        } else if (fileType == 3) { //pdf_type
            return getLocalDirFilePdf();
        } else if (fileType == -1) { //channel_type
            return getLocalDirFileChannel();
        } else {
            return "";
        }
    }

    /**
     * Uses the same codes as getLocalDirFileByType, but resolves them under the SD volume.
     */
    private String getSdDirFileByType(int fileType) {
        if (fileType == 0) { //image_type
            return getSdDirFileImage();
        } else if (fileType == 1) { //video_type
            return getSdDirFileVideo();
        } else if (fileType == 2) { //voice_type
            return getSdDirFileVoice();
        } else if (fileType == 3) { //pdf_type
            return getSdDirFilePdf();
        } else if (fileType == -1) { //channel_type
            return getSdDirFileChannel();
        } else {
            return "";
        }
    }

    /**
     * Returns the second entry of getExternalMediaDirs, since the first is primary storage.
     * Returns null when there is no second entry, when it is unavailable, or when the device is
     * below Lollipop.
     */
    private String getSdPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File[] storages = context.getExternalMediaDirs();
            if (storages.length > 1 && storages[1] != null) {
                return storages[1].getPath();
            } else {
                return null;
            }
        }
        return null;
    }

    private ClsSharedPreference getSharedPreference() {
        if (sharedPreference == null)
            sharedPreference = new ClsSharedPreference(context);

        return sharedPreference;
    }

    /**
     * Goes ahead only if the preference allows SD access or primary external storage is mounted;
     * otherwise it shows a toast and returns false. A true result means no exception was thrown
     * while creating the folders, because the return value of each mkdirs is not used.
     */
    public boolean checkEnvironmentHide() {

        File fileBase;
        boolean sdAccess = false;

        if (getSharedPreference().isSdAccess()) {
            sdAccess = true;
        }
        if (sdAccess || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(GET_DIRECTORY_ANDROID_DATA);
                File fileVideo;
                File fileImage;
                File fileVoice;
                File filePdf;
                File fileChannel;
                fileChannel = new File(getActiveDirFileChannel());
                fileVideo = new File(getActiveDirFileVideo());
                fileImage = new File(getActiveDirFileImage());
                fileVoice = new File(getActiveDirFileVoice());
                filePdf = new File(getActiveDirFilePdf());
                fileBase = new File(GET_DIRECTORY_BASE);

                // mkdirs also creates any missing parent folders, so no folder depends on the ones
                // above it having been created first.
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (!fileBase.exists()) {
                    fileBase.mkdirs();
                }
                if (!fileVideo.exists()) {
                    fileVideo.mkdirs();
                }
                if (!fileImage.exists()) {
                    fileImage.mkdirs();
                }
                if (!fileVoice.exists()) {
                    fileVoice.mkdirs();
                }
                if (!filePdf.exists()) {
                    filePdf.mkdirs();
                }
                if (!fileChannel.exists()) {
                    fileChannel.mkdirs();
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            Toast.makeText(context, "فضای خالی برای ذخیره سازی وجود ندارد", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Uses the SD volume only when a second volume exists and the preference is on. For example,
     * with the preference on but no second volume, the result is GET_DIRECTORY_BASE.
     */
    public String getActiveDirFile() {
        String sdStatePath = this.getSdPath();

        if (sdStatePath != null && getSharedPreference().isSdAccess()) {
            return sdStatePath;
        } else {
            return GET_DIRECTORY_BASE;
        }
    }

    public String getActiveDirFileChannel() {
        return getActiveDirFile() + FOLDER_CHANNEL;
    }

    public String getActiveDirFileImage() {
        return getActiveDirFile() + FOLDER_IMAGE;
    }

    public String getActiveDirFilePdf() {
        return getActiveDirFile() + FOLDER_PDF;
    }

    public String getActiveDirFileVideo() {
        // Video is built on getActiveDirVideo, whose fallback is GET_DIRECTORY rather than
        // GET_DIRECTORY_BASE. Without SD access, videos therefore sit outside the .AndroidData
        // folder.
        return getActiveDirVideo() + FOLDER_VIDEO;
    }

    public String getActiveDirFileVoice() {
        return getActiveDirFile() + FOLDER_VOICE;
    }

    public String getActiveDirVideo() {
        String sdStatePath = this.getSdPath();

        if (sdStatePath != null && getSharedPreference().isSdAccess()) {
            return sdStatePath;
        } else {
            return GET_DIRECTORY;
        }
    }

    public String getDirVideoCache() {
        return GET_DIRECTORY_VIDEO_CACHE;
    }

    /**
     * Looks in the internal location first, then in the SD volume. If neither holds the file, it
     * returns a File made from an empty path.
     */
    public File getFileByType(String fileName, int fileType) {
        File file = new File(getLocalDirFileByType(fileType), fileName);
        if (file.exists()) {
            return file;

        } else {
            file = new File(getSdDirFileByType(fileType), fileName);
            if (file.exists()) {
                return file;
            } else {
                return new File("");
            }
        }

    }

    public String getLocalDirFileChannel() {
        return GET_DIRECTORY_BASE + FOLDER_CHANNEL;
    }

    public String getLocalDirFileImage() {
        return GET_DIRECTORY_BASE + FOLDER_IMAGE;
    }

    public String getLocalDirFilePdf() {
        return GET_DIRECTORY_BASE + FOLDER_PDF;
    }

    /**
     * Unlike the other local getters, this one uses GET_DIRECTORY, which matches the fallback in
     * getActiveDirVideo.
     */
    public String getLocalDirFileVideo() {
        return GET_DIRECTORY + FOLDER_VIDEO;
    }

    public String getLocalDirFileVoice() {
        return GET_DIRECTORY_BASE + FOLDER_VOICE;
    }

    public String getLocalDirFiles() {
        return GET_DIRECTORY_BASE;
    }

    /**
     * The external storage root that every fixed path in this class is built on.
     */
    public File getPathEnvironment() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The SD getters do not check the preference, so they point at the SD location whether or not
     * access is turned on.
     */
    public String getSdDirFileChannel() {
        return getSdPath() + FOLDER_CHANNEL;
    }

    public String getSdDirFileImage() {
        return getSdPath() + FOLDER_IMAGE;
    }

    public String getSdDirFilePdf() {
        return getSdPath() + FOLDER_PDF;
    }

    public String getSdDirFileVideo() {
        return getSdPath() + FOLDER_VIDEO;
    }

    public String getSdDirFileVoice() {
        return getSdPath() + FOLDER_VOICE;
    }

    public String getSdDirFiles() {
        return getSdPath() + "";
    }

    /**
     * Tests whether the SD volume can be written by creating a testAccess folder in it. It needs
     * Marshmallow or later, a higher level than getSdPath requires. It returns the result but does
     * not save it to the preference.
     */
    public boolean setSdAccess(Context context) {
        String message = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            File[] storages = context.getExternalMediaDirs();
            if (storages.length > 1 && storages[1] != null) {
                String accessDirStr = storages[1].getPath() + "/testAccess";
                File dir = new File(accessDirStr);

                if (!dir.exists()) {
                    dir.mkdir();
                }
                // A folder left by an earlier test also counts as success, because mkdir is
                // skipped when the folder already exists.
                if (dir.exists()) {
                    Toast.makeText(context, "انجام شد.", Toast.LENGTH_SHORT).show();
                    return true;

                } else {
                    return false;
                }

            } else {
                message = "دستگاه شما این قابلیت را پشتیبانی نمی کند";
            }
        } else {
            message = "دستگاه شما این قابلیت را پشتیبانی نمی کند.";
        }
        // Reached only when the device has no second volume or is below Marshmallow. When the
        // folder cannot be created, the method returns false earlier without showing a toast.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
