/*
 * Holds an email entry's int id, name, address and password, with getters and setters that store
 * whatever they receive. It is Serializable without a declared serialVersionUID, so changing its
 * fields invalidates older serialized copies.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MEmailDetail implements Serializable {
    int emailId;
    String emailName;
    String emailAddress;
    /**
     * Kept in memory as an ordinary String, like the other fields.
     */
    String emailPassword;

    public int getEmailId() {
        return emailId;
    }

    public void setEmailId(int emailId) {
        this.emailId = emailId;
    }

    public String getEmailName() {
        return emailName;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailPassword() {
        return emailPassword;
    }

    public void setEmailPassword(String emailPassword) {
        this.emailPassword = emailPassword;
    }
}
