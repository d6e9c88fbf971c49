/*
 * Serializable bean for one social account entry. It holds an integer id and string fields for
 * account type, account name, email or user id, and password. Each field has a plain getter and
 * setter with no validation, so unset strings stay null and the id stays 0.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MSocialDetail implements Serializable {
    /**
     * Holds whatever the caller sets; nothing here assigns or checks it.
     */
    int socialId;
    String socialAcType;
    String socialAcName;
    String socialEmailUserId;
    String socialAcPassword;

    public int getSocialId() {
        return socialId;
    }

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public String getSocialAcType() {
        return socialAcType;
    }

    public void setSocialAcType(String socialAcType) {
        this.socialAcType = socialAcType;
    }

    public String getSocialAcName() {
        return socialAcName;
    }

    public void setSocialAcName(String socialAcName) {
        this.socialAcName = socialAcName;
    }

    public String getSocialEmailUserId() {
        return socialEmailUserId;
    }

    public void setSocialEmailUserId(String socialEmailUserId) {
        this.socialEmailUserId = socialEmailUserId;
    }

    public String getSocialAcPassword() {
        return socialAcPassword;
    }

    public void setSocialAcPassword(String socialAcPassword) {
        this.socialAcPassword = socialAcPassword;
    }
}
