/*
 * Serializable record of one media item or folder. It pairs where the item was (oldPath,
 * oldFileName) with where it now is (newPath, newFileName). Two int codes, taken from the static
 * constants, classify it by content type and by whether it is a folder or a file. A folder entry
 * also carries a display name and an encrypted name, which default to empty strings rather than
 * null.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models;

import java.io.Serializable;

public class MMedia implements Serializable {

    /**
     * These are the codes stored in contentType. VIDEO_CONTENT and DIR_FOLDER both equal 1, so a
     * code only has meaning alongside the field it belongs to.
     */
    public static int VIDEO_CONTENT = 1, PHOTO_CONTENT = 2, AUDIO_CONTENT = 3, DOCUMENT_CONTENT = 4;
    /**
     * Codes for isDirectory: 1 means folder and 2 means file. The int default of 0 means the code
     * was never set.
     */
    public static int  DIR_FOLDER = 1, DIR_FILE = 2;

    int contentType;//  1 - Video  2 - Photo 3 - Audio 4 - Document

    int isDirectory;// 1 - true (folder)   2- false (file)

    String oldPath;


    String oldFileName;


    String newPath;


    String newFileName;

    String childFolderShowName = "";

    String childFolderEncryptName ="";

    /**
     * Leaves both codes at 0, the paths and file names null, and the two folder names empty.
     */
    public MMedia() {
    }

    /**
     * Assigns all eight fields as given, so passing null for a folder name replaces the
     * empty-string default.
     */
    public MMedia(int contentType, int isDirectory, String oldPath, String oldFileName, String newPath, String newFileName,String childFolderShowName,String childFolderEncryptName) {
        this.contentType = contentType;
        this.isDirectory = isDirectory;
        this.oldPath = oldPath;
        this.oldFileName = oldFileName;
        this.newPath = newPath;
        this.newFileName = newFileName;
        this.childFolderShowName = childFolderShowName;
        this.childFolderEncryptName = childFolderEncryptName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }


    public int getIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }


    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public String getOldFileName() {
        return oldFileName;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }


    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }


    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }


    public String getChildFolderShowName() {
        return childFolderShowName;
    }

    public void setChildFolderShowName(String childFolderShowName) {
        this.childFolderShowName = childFolderShowName;
    }


    public String getChildFolderEncryptName() {
        return childFolderEncryptName;
    }

    public void setChildFolderEncryptName(String childFolderEncryptName) {
        this.childFolderEncryptName = childFolderEncryptName;
    }
}
