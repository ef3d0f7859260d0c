// Stand-in for the PhotoPicker library class me.iwf.photopicker.entity.PhotoDirectory: not served by
// any registry; written from the app's caller (vp/inote/fragments/NodePicSelectedFragment), which
// calls its members by the one-letter names b, c, e and f.
package me.iwf.photopicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of photos as the media store groups them, newest photo first; its cover is the newest
 * photo unless set otherwise.
 */
public class PhotoDirectory {

    private final String name;
    private final List<Photo> photos = new ArrayList<>();
    private String coverPath;

    public PhotoDirectory(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Sets the cover photo's path.
     */
    public void b(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * The folder's name.
     */
    public String c() {
        return name;
    }

    /**
     * The folder's photos; changes to this list change the folder.
     */
    public List<Photo> e() {
        return photos;
    }

    /**
     * The paths of the folder's photos, in the same order.
     */
    public List<String> f() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.a());
        }
        return paths;
    }
}
