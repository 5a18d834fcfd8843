/* Stand-in for TakePhoto 4.x (org.devio.takephoto), which no registry serves: one picked image. */
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
