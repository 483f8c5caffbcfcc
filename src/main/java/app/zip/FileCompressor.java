package app.zip;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;

import net.lingala.zip4j.model.ZipParameters;

public class FileCompressor {

    public static void zipPath(String sourcePath, String zipFilePath, String password) {
        try {
            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setCompressionMethod(8);
            zipParameters.setCompressionLevel(5);
            // A null password throws here, and the catch below reports it to the caller, so no
            // archive is written.
            if (password.length() > 0) {
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(99);
                zipParameters.setAesKeyStrength(3);
                zipParameters.setPassword(password);
            }
            ZipFile zipFile = new ZipFile(zipFilePath);
            File file = new File(sourcePath);
            // A path that is neither a file nor a directory, such as a missing one, is silently
            // skipped.
            if (file.isFile()) {
                zipFile.addFile(file, zipParameters);
            } else {
                if (file.isDirectory()) {
                    zipFile.addFolder(file, zipParameters);
                }
            }
        } catch (Exception e) {
            // Failures are printed and rethrown unchecked, so the caller learns nothing was written.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
