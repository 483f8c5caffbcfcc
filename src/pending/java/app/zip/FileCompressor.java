package app.zip;

import java.io.File;

import p9.c_2;

import u9.l_2;

public class FileCompressor {

    public static void zipPath(String sourcePath, String zipFilePath, String password) {
        try {
            l_2 zipParameters = new l_2();
            zipParameters.t(8);
            zipParameters.s(5);
            // A null password throws here, and the catch below swallows it, so no archive is
            // written.
            if (password.length() > 0) {
                zipParameters.v(true);
                zipParameters.w(99);
                zipParameters.r(3);
                zipParameters.x(password);
            }
            c_2 zipFile = new c_2(zipFilePath);
            File file = new File(sourcePath);
            // A path that is neither a file nor a directory, such as a missing one, is silently
            // skipped.
            if (file.isFile()) {
                zipFile.a(file, zipParameters);
            } else {
                if (file.isDirectory()) {
                    zipFile.c(file, zipParameters);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }
}
