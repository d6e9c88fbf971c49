/*
 * Holds a bookmark whose id, name, URL and image are all strings, with unchecked getters and
 * setters. Unlike MBookMarkDetail, it has a String id and is not Serializable.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

public class Model_Bookmark {
    String id;
    String name;
    String url;
    String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
