package model;

import java.io.Serializable;

/**
 * One recording in the list, handed to the player as the KEY_DATA extra.
 */
public final class AudioFileInfo implements Serializable {
    public String name;
    public String path;
    public Long lastModified;
    public Long duration;
}
