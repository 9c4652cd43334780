/*
 * Serializable holder of three strings, thumb_image, name and link, with getters and setters;
 * toString prints thumb_image and name but leaves out link.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.model;

import java.io.Serializable;

public class AdModel implements Serializable {
    /**
     * The fields are public, so callers can also set them directly without the setters.
     */
    public String thumb_image, name, link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbImage() {
        return thumb_image;
    }

    public void setThumbImage(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AdModel{" +
                "thumb_image='" + thumb_image + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
