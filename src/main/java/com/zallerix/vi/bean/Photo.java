package com.zallerix.vi.bean;

/** One local picture: its file path. */
public class Photo {
    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
