/*
 * Robolectric tests of how ProviderFindFile picks its folders: on primary storage by default, and
 * on the second external media directory once the stored SD flag is set and such a volume exists.
 * Storage state, extra media dirs and the flag are set per test through ShadowEnvironment and the
 * preference file, and toasts are read back with ShadowToast.
 */
package garvidor.companyapp.training.Component.sdStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import garvidor.companyapp.training.Component.ClsSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class ProviderFindFileTest {
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The preference wrapper is static by design; each test has a new application to read.
        Field shared = ProviderFindFile.class.getDeclaredField("sharedPreference");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    private void allowSd() {
        // commit() writes at once, so the next provider call already reads the flag.
        context.getSharedPreferences(ClsSharedPreference.NAME, 0).edit()
                .putBoolean(ClsSharedPreference.KEY_SD_ACCESS, true).commit();
    }

    /** Media dirs: index 0 is primary storage, index 1 the SD volume. */
    private static void addSdVolume() {
        ShadowEnvironment.addExternalDir("primary");
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void hiddenFoldersAppearOnMountedStorageElseToast() {
        ProviderFindFile provider = new ProviderFindFile(context);
        // Before the state is set to mounted, the check fails and shows a toast, compared here by
        // its exact text.
        assertFalse(provider.checkEnvironmentHide());
        assertEquals("فضای خالی برای ذخیره سازی وجود ندارد", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(provider.getLocalDirFiles()).exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(provider.checkEnvironmentHide());
        // Once mounted, the check leaves each of the five type folders in place as a directory.
        for (String dir : new String[]{provider.getActiveDirFileImage(), provider.getActiveDirFileVideo(),
                provider.getActiveDirFileVoice(), provider.getActiveDirFilePdf(), provider.getActiveDirFileChannel()}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
    }

    @Test
    public void eachTypeResolvesToPrimaryOrSdByTheStoredFlag() {
        ProviderFindFile provider = new ProviderFindFile(context);
        String base = Environment.getExternalStorageDirectory() + "/.AndroidData/.fwapp";
        assertEquals(base + "/.image", provider.getActiveDirFileImage());
        // Video differs from the other types: it lives under /.fwapp/.files, not under the
        // /.AndroidData/.fwapp base.
        assertEquals(Environment.getExternalStorageDirectory() + "/.fwapp/.files", provider.getActiveDirFileVideo());
        assertEquals(provider.getLocalDirFileVoice(), provider.getActiveDirFileVoice());
        assertEquals(provider.getLocalDirFilePdf(), provider.getActiveDirFilePdf());
        assertEquals(provider.getLocalDirFileChannel(), provider.getActiveDirFileChannel());

        allowSd(); // without a second volume the flag changes nothing
        assertEquals(base, provider.getActiveDirFile());

        addSdVolume();
        // The provider was built before the flag and the volume were set, yet follows both, so
        // they are read at each call; index 1 is the SD volume added above.
        String sd = context.getExternalMediaDirs()[1].getPath();
        assertEquals(sd, provider.getSdDirFiles());
        assertEquals(sd + "/.image", provider.getActiveDirFileImage());
        assertEquals(sd + "/.files", provider.getActiveDirFileVideo());
        assertEquals(provider.getSdDirFileVoice(), provider.getActiveDirFileVoice());
        assertEquals(provider.getSdDirFilePdf(), provider.getActiveDirFilePdf());
        assertEquals(provider.getSdDirFileChannel(), provider.getActiveDirFileChannel());
        // The video cache path stays on primary storage even with the SD flag set and a second
        // volume present.
        assertEquals(Environment.getExternalStorageDirectory()
                + "/Android/data/garvidor.companyapp.farsianweb/cache/video-cache/", provider.getDirVideoCache());
    }

    @Test
    public void fileByTypeLooksOnPrimaryThenSdElseEmptyPath() throws Exception {
        addSdVolume();
        ProviderFindFile provider = new ProviderFindFile(context);
        File onSd = new File(provider.getSdDirFilePdf(), "book.pdf");
        assertTrue(onSd.getParentFile().mkdirs() && onSd.createNewFile());
        // With the file only on the SD volume, type 3 finds it there; the files are placed in the
        // PDF folders for this type.
        assertEquals(onSd, provider.getFileByType("book.pdf", 3));

        File onPrimary = new File(provider.getLocalDirFilePdf(), "book.pdf");
        assertTrue(onPrimary.getParentFile().mkdirs() && onPrimary.createNewFile());
        // Once the same name also exists on primary storage, that copy wins.
        assertEquals(onPrimary, provider.getFileByType("book.pdf", 3));

        // With no match for type 0, the result is a File with an empty path rather than null.
        assertEquals("", provider.getFileByType("book.pdf", 0).getPath());
    }

    @Test
    public void sdAccessNeedsASecondMediaDir() {
        ProviderFindFile provider = new ProviderFindFile(context);
        ShadowEnvironment.addExternalDir("primary");
        // A single media dir means no SD volume, so access is refused with a toast.
        assertFalse(provider.setSdAccess(context));
        assertEquals("دستگاه شما این قابلیت را پشتیبانی نمی کند", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.addExternalDir("sdcard");
        assertTrue(provider.setSdAccess(context));
        assertEquals("انجام شد.", ShadowToast.getTextOfLatestToast());
        // On success a testAccess folder is created on the SD volume.
        assertTrue(new File(context.getExternalMediaDirs()[1], "testAccess").isDirectory());
    }
}
