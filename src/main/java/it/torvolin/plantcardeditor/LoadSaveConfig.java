/*
 * Keeps the archive folder location in config.properties in the working directory, using one
 * Properties object shared by loading and saving. loadData reads the file when it exists and takes
 * the ArchiveFolder value; saveData sets that key and rewrites the whole file.
 */
package it.torvolin.plantcardeditor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.Properties;

/**
 * Handle configuration data saving/loading
 */

public class LoadSaveConfig {

    public static final String CVSID =
        "$Id: LoadSaveConfig.java,v 0.2 31/03/2025 23:59:59 mrossi@mail.example $";

    final String keyId = "ArchiveFolder";
    Properties config = new Properties();
    Utils utils = new Utils();

    public String loadData() {
        String folder = "";
         if (utils.checkFolderFile("config.properties")) {
            try (FileInputStream fis = new FileInputStream("config.properties")) {
                config.load(fis);

                for (String key : config.stringPropertyNames()) {
                    String value = config.getProperty(key);
                    if (Objects.equals(key, keyId))
                        folder = value;
                }
             } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A value with no slash or backslash, including the empty default when the file, key or
        // read fails, is prefixed with the absolute working directory and a backslash: Cards in
        // C:\work gives C:\work\Cards, empty gives C:\work\.
        if (!folder.contains("/") && !folder.contains("\\")) {
            Path currentRelativePath = Paths.get("");
            folder = currentRelativePath.toAbsolutePath().toString() + "\\" + folder;
        }
        return folder;
    }

    public boolean saveData(String folder) {
        boolean saved = false;

        config.setProperty(keyId, folder);
        try (FileOutputStream fos = new FileOutputStream("config.properties", false)) {
            // Since config is shared, keys loaded earlier are written back too; false truncates
            // the old file first.
            config.store(fos, null);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return saved;
    }
}
