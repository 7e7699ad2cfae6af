/*
 * Both folders sit under the app's external files directory. Each call runs mkdirs on the folder,
 * so the folder is created the first time it is asked for.
 */
package files;

import java.io.File;

import thwy.cust.android.app.App;

/** The app's folders for the camera's photo and the images made from it. */
public class FileUtils {

    public static File getCameraDir() {
        return dir("camera");
    }

    /** Ends with a separator: callers append the file name. */
    public static String getImageDir() {
        return dir("images") + File.separator;
    }

    private static File dir(String name) {
        File dir = new File(App.getApplication().getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir;
    }
}
