/*
 * Checks FileUnit.deleteFile on a temporary tree. Given a folder path, with or without a trailing
 * separator, it deletes everything inside, including nested and empty subfolders, keeps the folder
 * itself, and returns true only when something was removed. Given a file path it deletes the file,
 * and a second call on the now missing path returns false.
 */
package com.quavodor.qm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** deleteFile: a folder is emptied (true when it held anything) and kept; a file is removed. */
public class FileUnitTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteFileEmptiesFoldersAndRemovesFiles() throws Exception {
        File root = tmp.newFolder("cache");
        file(root, "a.txt");
        file(root, "js/b.js");
        file(root, "js/lib/c.js");
        // The empty subfolder shows that folders without files are removed too.
        assertTrue(new File(root, "empty").mkdir());

        assertTrue(FileUnit.deleteFile(root.getPath() + File.separator));
        assertTrue(root.isDirectory());
        assertArrayEquals(new String[0], root.list());
        // The folder is already empty, so nothing is deleted and the call returns false while the
        // root stays.
        assertFalse(FileUnit.deleteFile(root.getPath()));
        assertTrue(root.isDirectory());

        File file = file(root, "d.txt");
        assertTrue(FileUnit.deleteFile(file.getPath()));
        assertFalse(file.exists());
        assertFalse(FileUnit.deleteFile(file.getPath()));
    }

    private static File file(File root, String path) throws Exception {
        File file = new File(root, path);
        // Parent folders are made first so nested paths such as js/lib/c.js can be written; each
        // file's text is its own path.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), path);
        return file;
    }
}
