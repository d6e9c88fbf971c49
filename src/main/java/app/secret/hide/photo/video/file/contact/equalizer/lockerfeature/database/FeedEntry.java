/*
 * Holds only public string constants, grouped by a comment per kind of record: files, secret
 * notes, contacts, bank accounts, cards, social accounts, email accounts, free-form entries,
 * browser history and bookmarks. Within each group, one constant gives a table name ending in
 * "Table" and the others give column names whose values share that group's prefix, such as
 * "SecretNoteContent_". The class has no methods and no mutable state. Each field is a static
 * final String set from a literal, so Java copies its value into every class that uses it, and
 * those classes must be recompiled after a value changes.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries
 * nothing, and the fields are read through the class name.
 */
public class FeedEntry {

    //File Content
    public static final String FILE_CONTENT_TABLE = "FileContentTable";
    /**
     * Every column value here starts with "FileContent_", which keeps names distinct across
     * groups; for example, this id column and the contact id column differ as "FileContent_Id"
     * versus "ContactContent_Id".
     */
    public static final String FILE_CONTENT_ID = "FileContent_Id";
    public static final String FILE_CONTENT_IS_DIRECTORY = "FileContent_Is_Directory";
    public static final String FILE_CONTENT_OLD_PATH = "FileContent_Old_Path";
    public static final String FILE_CONTENT_OLD_FILE_NAME = "FileContent_Old_File_Name";
    /**
     * The value spells "SHow" with an upper-case H, unlike its neighbours; since Java string
     * comparison with equals is case-sensitive, pass this constant rather than retyping the text.
     */
    public static final String FILE_CONTENT_CHILD_FOLDER_SHOW_NAME = "FileContent_Child_Folder_SHow_Name";
    public static final String FILE_CONTENT_CHILD_FOLDER_ENCRYPT_NAME = "FileContent_Child_Folder_Encrypt_Name";
    public static final String FILE_CONTENT_NEW_PATH = "FileContent_New_Path";
    public static final String FILE_CONTENT_NEW_FILE_NAME = "FileContent_New_File_Name";
    public static final String FILE_CONTENT_CONTENT_TYPE = "FileContent_Content_Type";

    //Secret Note Content
    public static final String SECRET_NOTE_CONTENT_TABLE = "SecretNoteContentTable";
    /**
     * The note group has four columns: an id, a title, the body under "Data", and a date; all four
     * values use the "SecretNoteContent_" prefix.
     */
    public static final String SECRET_NOTE_CONTENT_ID = "SecretNoteContent_Id";
    public static final String SECRET_NOTE_CONTENT_TITLE ="SecretNoteContent_Title";
    public static final String SECRET_NOTE_CONTENT_DATA ="SecretNoteContent_Data";
    public static final String SECRET_NOTE_CONTENT_DATE ="SecretNoteContent_Date";

    //Contact Content
    public static final String CONTACT_CONTENT_TABLE = "ContactContentTable";
    public static final String CONTACT_CONTENT_ID = "ContactContent_Id";
    public static final String CONTACT_CONTENT_NAME = "ContactContent_Contact_Name";
    public static final String CONTACT_CONTENT_NUMBER = "ContactContent_Contact_Number";

    //Bank Content
    public static final String BANK_CONTENT_TABLE = "BankContentTable";
    /**
     * The bank group has the most columns of any group, twelve in all counting the id; each value
     * repeats "BankContent_Bank_" except the id, which is just "BankContent_Id".
     */
    public static final String BANK_CONTENT_ID = "BankContent_Id";
    public static final String BANK_CONTENT_BANK_NAME = "BankContent_Bank_Name";
    public static final String BANK_CONTENT_BANK_WEBSITE = "BankContent_Bank_Website";
    public static final String BANK_CONTENT_BANK_AC_HOLDER_NAME = "BankContent_Bank_Ac_Holder_Name";
    public static final String BANK_CONTENT_BANK_AC_NUMBER = "BankContent_Bank_Ac_Number";
    public static final String BANK_CONTENT_BANK_AC_USER_ID = "BankContent_Bank_Ac_UserId"; // User id,Customer id, User name etc
    public static final String BANK_CONTENT_BANK_AC_LOGIN_PASSWORD = "BankContent_Bank_Ac_Login_Password";
    public static final String BANK_CONTENT_BANK_AC_TRANSACTION_PASSWORD = "BankContent_Bank_Ac_Transaction_Password";
    public static final String BANK_CONTENT_BANK_AC_EMAIL = "BankContent_Bank_Ac_Email";
    public static final String BANK_CONTENT_BANK_AC_IFSC_CODE = "BankContent_Bank_Ac_Ifsc_Code";
    public static final String BANK_CONTENT_BANK_AC_SWIFT_CODE = "BankContent_Bank_Ac_Swift_Code";
    public static final String BANK_CONTENT_BANK_AC_TYPE = "BankContent_Bank_Ac_Type";

    //Card Content
    public static final String CARD_CONTENT_TABLE ="CardContentTable";
    public static final String CARD_CONTENT_ID = "CardContent_Id";
    /**
     * Although these constant names say CARD_CONTENT, their values carry "CardContent_Contact_"
     * with an extra "Contact_"; the value, not the constant name, is the string other code
     * receives.
     */
    public static final String CARD_CONTENT_NAME = "CardContent_Contact_Name";
    public static final String CARD_CONTENT_NUMBER = "CardContent_Contact_Number";
    public static final String CARD_CONTENT_TYPE = "CardContent_Contact_Type";
    public static final String CARD_CONTENT_CARD_HOLDER_NAME = "CardContent_Contact_Card_Holder_Name";
    public static final String CARD_CONTENT_CARD_EXPIRY_DATE = "CardContent_Contact_Card_Expiry_Date";
    public static final String CARD_CONTENT_CARD_CVV = "CardContent_Contact_Card_Cvv";
    public static final String CARD_CONTENT_CARD_PIN ="CardContent_Contact_Card_Pin";

    //Social Content
    public static final String SOCIAL_CONTENT_TABLE = "SocialContentTable";
    public static final String SOCIAL_CONTENT_ID = "SocialContent_Id";
    /**
     * The social group has an id and four columns: account type, email or user id, account name
     * and password; every value begins with "SocialContent_".
     */
    public static final String SOCIAL_CONTENT_AC_TYPE ="SocialContent_Account_Type";
    public static final String SOCIAL_CONTENT_AC_EMAIL_USER_ID ="SocialContent_Account_Email_User_Id";
    public static final String SOCIAL_CONTENT_AC_NAME = "SocialContent_Account_Name";
    public static final String SOCIAL_CONTENT_AC_PASSWORD = "SocialContent_Account_Password";

    //Email Content
    public static final String EMAIL_CONTENT_TABLE ="EmailContentTable";
    public static final String EMAIL_CONTENT_ID = "EmailContent_Id";
    public static final String EMAIL_CONTENT_NAME ="EmailContent_Name";
    public static final String EMAIL_CONTENT_EMAIL_ADDRESS = "EmailContent_Email_Address";
    public static final String EMAIL_CONTENT_EMAIL_PASSWORD = "EmailContent_Email_Password";

    //Other Content
    public static final String OTHER_CONTENT_TABLE = "OtherContentTable";
    public static final String OTHER_CONTENT_ID = "OtherContent_Id";
    public static final String OTHER_CONTENT_TITLE ="OtherContent_Title";
    /**
     * The seven custom columns are numbered 1 through 7, and no field names their meaning; an
     * eighth would need a new constant following the same "OtherContent_Custom_" pattern.
     */
    public static final String OTHER_CONTENT_CUSTOM_1 ="OtherContent_Custom_1";
    public static final String OTHER_CONTENT_CUSTOM_2 = "OtherContent_Custom_2";
    public static final String OTHER_CONTENT_CUSTOM_3 = "OtherContent_Custom_3";
    public static final String OTHER_CONTENT_CUSTOM_4 = "OtherContent_Custom_4";
    public static final String OTHER_CONTENT_CUSTOM_5 = "OtherContent_Custom_5";
    public static final String OTHER_CONTENT_CUSTOM_6 = "OtherContent_Custom_6";
    public static final String OTHER_CONTENT_CUSTOM_7 = "OtherContent_Custom_7";

    //Browser History Content
    public static final String BROWSER_HISTORY_CONTENT_TABLE = "BrowserHistoryContentTable";
    /**
     * History and bookmark columns share the Name, Url and Image suffixes, and only history adds a
     * Date column; their differing prefixes, "BrowserHistoryContent_" and "BookMarkContent_", keep
     * the two sets distinct.
     */
    public static final String BROWSER_HISTORY_CONTENT_ID = "BrowserHistoryContent_Id";
    public static final String BROWSER_HISTORY_CONTENT_NAME = "BrowserHistoryContent_Name";
    public static final String BROWSER_HISTORY_CONTENT_URL = "BrowserHistoryContent_Url";
    public static final String BROWSER_HISTORY_CONTENT_IMAGE = "BrowserHistoryContent_Image";
    public static final String BROWSER_HISTORY_CONTENT_DATE = "BrowserHistoryContent_Date";

    //Book Mark Content
    public static final String BOOKMARK_CONTENT_TABLE = "BookMarkContentTable";
    public static final String BOOKMARK_CONTENT_ID = "BookMarkContent_Id";
    public static final String BOOKMARK_CONTENT_NAME = "BookMarkContent_Name";
    public static final String BOOKMARK_CONTENT_URL = "BookMarkContent_Url";
    public static final String BOOKMARK_CONTENT_IMAGE = "BookMarkContent_Image";
}
