/*
 * Stand-in for the game's file host (ComConst.HOST_PATH): serves the resource that a path names,
 * its text made from the path, so that sendToSave and res_update have something to cache.
 */
package apphost;

public class FileHost extends StandInServer {
    @Override
    protected Answer answer(String path, String body) {
        if (path.length() <= 1 || path.endsWith("/") || path.contains("..")) {
            return new Answer(404, "no file at " + path);
        }
        return new Answer(200, "/* resource " + path + " */\n");
    }
}
