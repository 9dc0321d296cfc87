/*
 * Plain mutable record for one ringtone: a numeric id, a sound value, optional name and size text,
 * and favourite and playing flags that are public fields and are also reachable through the
 * accessors.
 */
package com.velvovik.hdcamera.cameraforiphone14.ringtone;

public class Ringtones {
    String name;
    String size;
    public boolean isFav;
    public boolean isPlay;
    int id;
    int sound;

    /**
     * name and size are not set here, so getName and getSize return null until setName and setSize
     * are called.
     */
    public Ringtones(int id, int sound, boolean isPlay, boolean isFav) {
        this.id = id;
        this.sound = sound;
        this.isPlay = isPlay;
        this.isFav = isFav;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getSize() {
        return this.size;
    }

    public int getSound() {
        return this.sound;
    }

    public boolean isFav() {
        return this.isFav;
    }

    public boolean isPlay() {
        return this.isPlay;
    }

    public void setFav(boolean fav) {
        this.isFav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlay(boolean play) {
        this.isPlay = play;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
