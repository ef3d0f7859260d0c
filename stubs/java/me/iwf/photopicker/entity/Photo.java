// Stand-in for the PhotoPicker library class me.iwf.photopicker.entity.Photo: not served by any
// registry; written from the app's caller (vp/inote/fragments/NodePicSelectedFragment), which reads
// the path by its one-letter name a.
package me.iwf.photopicker.entity;

/**
 * One photo of the device: its media store id and its file path. Photos with the same id are equal.
 */
public class Photo {

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * The photo's file path.
     */
    public String a() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Photo && ((Photo) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
