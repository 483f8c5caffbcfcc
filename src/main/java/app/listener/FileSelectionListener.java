/*
 * Callback that receives a list of selected File objects in one call.
 */
package app.listener;

import java.io.File;
import java.util.ArrayList;

public interface FileSelectionListener {
    void onFilesSelected(ArrayList<File> arrayList);
}
