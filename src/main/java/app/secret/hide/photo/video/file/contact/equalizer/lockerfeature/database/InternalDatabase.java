/*
 * Stores the locker's hidden items in one SQLite database with ten tables: file and folder
 * records, secret notes, contacts, cards, bank accounts, social accounts, emails, free-form
 * "other" entries, bookmarks and browser history. Each category has an insert method, a reader, an
 * update keyed by row id and a delete keyed by row id. Insert methods copy a model object's
 * getters into columns, and readers walk a full-table cursor back into new model objects. File and
 * folder records are instead matched by content type together with their stored names. Data
 * methods fetch a database handle from the helper on every call, so no connection is kept in
 * fields. Several methods close that handle when done, and the helper opens a new one on the next
 * request; two static methods copy the raw database file to and from a folder under the shared
 * Pictures directory.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBankDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MBookMarkDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MCardDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MContactDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MEmailDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MHistoryDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MOtherDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSecretNoteDetail;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MSocialDetail;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of SQLiteOpenHelper, so the framework calls onCreate the first time the file is opened
 * and onUpgrade when the stored version differs from the one passed in the constructor. Callers
 * construct it with a Context and then call the data methods directly; nothing is opened until the
 * first of those calls.
 */
public class InternalDatabase extends SQLiteOpenHelper {

    /**
     * Name of the app-private database file. The constructor opens it, and exportDB and importDB
     * build the same file's path from this constant. Changing the value makes the helper create a
     * new, empty database, and the backup methods then copy that new file.
     */
    public static final String INTERNAL_DATABASE_NAME = "app_secret_equalizer.db";
    /**
     * Name of the copy that exportDB writes and importDB reads inside the .Equalizer folder under
     * the public Pictures directory. Both methods read this one constant, so they stay in
     * agreement.
     */
    public static final String EXTERNAL_DATABASE_NAME = "donotdeletethisfilethisisveryimportantfile.db";

    /**
     * Schema for hidden files and folders. No name column has a uniqueness constraint, so lookups
     * by content type and New_File_Name or Child_Folder_Encrypt_Name can match several rows, which
     * is why some readers return lists. Is_Directory separates folder entries from file entries.
     * AUTOINCREMENT keeps ids from being reused after rows are deleted.
     */
    private static final String CREATE_FILE_CONTENT_TABLE = "CREATE TABLE FileContentTable (FileContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,FileContent_Content_Type INTEGER,FileContent_Is_Directory INTEGER,FileContent_Old_Path TEXT,FileContent_Old_File_Name TEXT,FileContent_New_Path TEXT,FileContent_New_File_Name TEXT,FileContent_Child_Folder_SHow_Name TEXT,FileContent_Child_Folder_Encrypt_Name TEXT)";

    /**
     * Note date is kept as TEXT, so its value is stored and returned exactly as the model supplies
     * it, with no parsing or formatting anywhere in this class.
     */
    private static final String CREATE_SECRET_NOTE_CONTENT_TABLE = "CREATE TABLE SecretNoteContentTable(SecretNoteContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,SecretNoteContent_Title TEXT,SecretNoteContent_Data TEXT,SecretNoteContent_Date TEXT)";

    private static final String CREATE_CONTACT_CONTENT_TABLE = "CREATE TABLE ContactContentTable(ContactContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,ContactContent_Contact_Name TEXT,ContactContent_Contact_Number TEXT)";

    /**
     * The card number column is the only non-id column with INTEGER affinity, and it is read back
     * with getLong. A long holds up to 19 digits, so a 16-digit value such as 1234567812345678
     * fits. Integer affinity drops leading zeros, so a stored 0123 comes back as 123. PIN and CVV
     * are TEXT and keep their zeros.
     */
    private static final String CREATE_CARD_CONTENT_TABLE = "CREATE TABLE CardContentTable(CardContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,CardContent_Contact_Name TEXT,CardContent_Contact_Type TEXT,CardContent_Contact_Number INTEGER,CardContent_Contact_Card_Holder_Name TEXT,CardContent_Contact_Card_Expiry_Date TEXT,CardContent_Contact_Card_Pin TEXT,CardContent_Contact_Card_Cvv TEXT)";

    /**
     * Bank table: every field is TEXT, including the account number, so account numbers keep
     * leading zeros, unlike the card number above.
     */
    private static final String CREATE_BANK_CONTENT_TABLE = "CREATE TABLE BankContentTable(BankContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,BankContent_Bank_Name TEXT,BankContent_Bank_Ac_Number TEXT,BankContent_Bank_Ac_Holder_Name TEXT,BankContent_Bank_Ac_Type TEXT,BankContent_Bank_Ac_Ifsc_Code TEXT,BankContent_Bank_Ac_Swift_Code TEXT,BankContent_Bank_Ac_Email TEXT,BankContent_Bank_Ac_UserId TEXT,BankContent_Bank_Ac_Login_Password TEXT,BankContent_Bank_Ac_Transaction_Password TEXT,BankContent_Bank_Website TEXT)";

    private static final String CREATE_SOCIAL_CONTENT_TABLE = "CREATE TABLE SocialContentTable(SocialContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,SocialContent_Account_Type TEXT,SocialContent_Account_Name TEXT,SocialContent_Account_Email_User_Id TEXT,SocialContent_Account_Password TEXT)";

    private static final String CREATE_EMAIL_CONTENT_TABLE = "CREATE TABLE EmailContentTable(EmailContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,EmailContent_Name TEXT,EmailContent_Email_Address TEXT,EmailContent_Email_Password TEXT)";

    /**
     * A title plus seven free-text slots, which map one-to-one to the model's getOtherCustom1
     * through getOtherCustom7 in the insert, read and update methods.
     */
    private static final String CREATE_OTHER_CONTENT_TABLE = "CREATE TABLE OtherContentTable(OtherContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,OtherContent_Title TEXT,OtherContent_Custom_1 TEXT,OtherContent_Custom_2 TEXT,OtherContent_Custom_3 TEXT,OtherContent_Custom_4 TEXT,OtherContent_Custom_5 TEXT,OtherContent_Custom_6 TEXT,OtherContent_Custom_7 TEXT)";

    private static final String CREATE_BOOKMARK_CONTENT_TABLE = "CREATE TABLE BookMarkContentTable(BookMarkContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,BookMarkContent_Name TEXT,BookMarkContent_Url TEXT,BookMarkContent_Image TEXT)";

    /**
     * Browser history has the same shape as bookmarks plus a TEXT date column.
     */
    private static final String CREATE_BROWSER_HISTORY_CONTENT_TABLE = "CREATE TABLE BrowserHistoryContentTable(BrowserHistoryContent_Id INTEGER PRIMARY KEY AUTOINCREMENT,BrowserHistoryContent_Name TEXT,BrowserHistoryContent_Url TEXT,BrowserHistoryContent_Image TEXT,BrowserHistoryContent_Date TEXT)";

    /**
     * These DROP statements are used only by onUpgrade. IF EXISTS turns each one into a no-op when
     * its table is absent, so an upgrade does not fail on a partly built schema.
     */
    private static final String DROP_FILE_CONTENT_TABLE = "DROP TABLE IF EXISTS FileContentTable";
    private static final String DROP_SECRET_NOTE_CONTENT_TABLE = "DROP TABLE IF EXISTS SecretNoteContentTable";
    private static final String DROP_CONTACT_CONTENT_TABLE = "DROP TABLE IF EXISTS ContactContentTable";
    private static final String DROP_CARD_CONTENT_TABLE = "DROP TABLE IF EXISTS CardContentTable";
    private static final String DROP_BANK_CONTENT_TABLE = "DROP TABLE IF EXISTS BankContentTable";
    private static final String DROP_SOCIAL_CONTENT_TABLE = "DROP TABLE IF EXISTS SocialContentTable";
    private static final String DROP_EMAIL_CONTENT_TABLE = "DROP TABLE IF EXISTS EmailContentTable";
    private static final String DROP_OTHER_CONTENT_TABLE = "DROP TABLE IF EXISTS OtherContentTable";
    private static final String DROP_BOOKMARK_CONTENT_TABLE = "DROP TABLE IF EXISTS BookMarkContentTable";
    private static final String DROP_BROWSER_HISTORY_CONTENT_TABLE = "DROP TABLE IF EXISTS BrowserHistoryContentTable";

    /**
     * Passes a null cursor factory, which selects the default cursors, and schema version 1.
     * Raising that number makes the next open run onUpgrade, which erases every stored row.
     */
    public InternalDatabase(Context context) {
        super(context, INTERNAL_DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs once, when the file has no schema yet. Every table the data methods touch must be
        // created here, because no method creates a table on demand. These CREATE statements lack
        // IF NOT EXISTS, so running them against an existing table fails.
        sqLiteDatabase.execSQL(CREATE_FILE_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_SECRET_NOTE_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_CONTACT_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_CARD_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_BANK_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_SOCIAL_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_EMAIL_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_OTHER_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_BOOKMARK_CONTENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_BROWSER_HISTORY_CONTENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drops all ten tables and then recreates them empty, so any version change discards every
        // hidden record. This drop list must name every table in onCreate: a table left in place
        // would make its CREATE TABLE fail.
        sqLiteDatabase.execSQL(DROP_FILE_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_SECRET_NOTE_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_CONTACT_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_CARD_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_BANK_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_SOCIAL_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_EMAIL_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_OTHER_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_BOOKMARK_CONTENT_TABLE);
        sqLiteDatabase.execSQL(DROP_BROWSER_HISTORY_CONTENT_TABLE);

        // Rebuilds the schema through the same path a fresh install takes.
        onCreate(sqLiteDatabase);
    }

    /**
     * Adds one row describing a hidden file or folder. The id comes from AUTOINCREMENT and is not
     * returned, so later calls find the row again by content type and names. SQLiteDatabase.insert
     * reports failure by returning -1 rather than throwing, and that return value is not read
     * here.
     */
    public void hideFile(MMedia media) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("FileContent_Content_Type", media.getContentType());
        contentValues.put("FileContent_Is_Directory", media.getIsDirectory());
        contentValues.put("FileContent_Old_Path", media.getOldPath());
        contentValues.put("FileContent_Old_File_Name", media.getOldFileName());
        contentValues.put("FileContent_New_Path", media.getNewPath());
        contentValues.put("FileContent_New_File_Name", media.getNewFileName());
        contentValues.put("FileContent_Child_Folder_SHow_Name", media.getChildFolderShowName());
        contentValues.put("FileContent_Child_Folder_Encrypt_Name", media.getChildFolderEncryptName());

        sqLiteDatabase.insert("FileContentTable", null, contentValues);
        // After this close, the helper opens a new connection on the next request. The insert has
        // already committed by then, since it ran as its own statement outside any explicit
        // transaction.
        sqLiteDatabase.close();
    }

    /**
     * Stores title, body and date as given; a null getter value becomes SQL NULL, which
     * getAllSecretNoteDetail returns as null.
     */
    public void hideSecretNote(MSecretNoteDetail mSecretNoteDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SecretNoteContent_Title", mSecretNoteDetail.getTitle());
        contentValues.put("SecretNoteContent_Data", mSecretNoteDetail.getData());
        contentValues.put("SecretNoteContent_Date", mSecretNoteDetail.getDate());
        sqLiteDatabase.insert("SecretNoteContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Stores name and number as text, so formatting characters and leading zeros in the number are
     * kept.
     */
    public void hideContacts(MContactDetail mContactDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ContactContent_Contact_Name", mContactDetail.getContactName());
        contentValues.put("ContactContent_Contact_Number", mContactDetail.getContactNumber());
        sqLiteDatabase.insert("ContactContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Unlike the other insert methods, this one uses insertOrThrow. A failed insert therefore
     * raises SQLException to the caller, and the close below does not run on that path.
     */
    public void hideCardDetail(MCardDetail mCardDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CardContent_Contact_Name", mCardDetail.getCardName());
        contentValues.put("CardContent_Contact_Type", mCardDetail.getCardType());
        contentValues.put("CardContent_Contact_Number", mCardDetail.getCardNumber());
        contentValues.put("CardContent_Contact_Card_Holder_Name", mCardDetail.getCardHolderName());
        contentValues.put("CardContent_Contact_Card_Expiry_Date", mCardDetail.getCardExpiryDate());
        contentValues.put("CardContent_Contact_Card_Pin", mCardDetail.getCardPin());
        contentValues.put("CardContent_Contact_Card_Cvv", mCardDetail.getCardCvv());
        sqLiteDatabase.insertOrThrow("CardContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Copies eleven fields column by column. Each one must line up with the same column in
     * updateBank and getAllBankDetail, or values land in the wrong field.
     */
    public void hideBankDetail(MBankDetail mBankDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BankContent_Bank_Name", mBankDetail.getBankName());
        contentValues.put("BankContent_Bank_Ac_Number", mBankDetail.getBankAcNumber());
        contentValues.put("BankContent_Bank_Ac_Holder_Name", mBankDetail.getBankAcHolderName());
        contentValues.put("BankContent_Bank_Ac_Type", mBankDetail.getBankAcType());
        contentValues.put("BankContent_Bank_Ac_Ifsc_Code", mBankDetail.getBankAcIFSCCode());
        contentValues.put("BankContent_Bank_Ac_Swift_Code", mBankDetail.getBankAcSwiftCode());
        contentValues.put("BankContent_Bank_Ac_Email", mBankDetail.getBankAcEmail());
        contentValues.put("BankContent_Bank_Ac_UserId", mBankDetail.getBankAcUserId());
        contentValues.put("BankContent_Bank_Ac_Login_Password", mBankDetail.getBankAcLoginPassword());
        contentValues.put("BankContent_Bank_Ac_Transaction_Password", mBankDetail.getBankAcTransactionPassword());
        contentValues.put("BankContent_Bank_Website", mBankDetail.getBankWebsite());
        sqLiteDatabase.insert("BankContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Social account insert: type, name, user id and password, each stored as TEXT.
     */
    public void hideSocialDetail(MSocialDetail mSocialDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SocialContent_Account_Type", mSocialDetail.getSocialAcType());
        contentValues.put("SocialContent_Account_Name", mSocialDetail.getSocialAcName());
        contentValues.put("SocialContent_Account_Email_User_Id", mSocialDetail.getSocialEmailUserId());
        contentValues.put("SocialContent_Account_Password", mSocialDetail.getSocialAcPassword());
        sqLiteDatabase.insert("SocialContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Email account insert: display name, address and password, each stored as TEXT.
     */
    public void hideEmailDetail(MEmailDetail mEmailDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("EmailContent_Name", mEmailDetail.getEmailName());
        contentValues.put("EmailContent_Email_Address", mEmailDetail.getEmailAddress());
        contentValues.put("EmailContent_Email_Password", mEmailDetail.getEmailPassword());
        sqLiteDatabase.insert("EmailContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Copies the title and all seven custom slots, including empty or null ones, so every column
     * is written on each insert.
     */
    public void hideOtherDetail(MOtherDetail mOtherDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("OtherContent_Title", mOtherDetail.getOtherTitle());
        contentValues.put("OtherContent_Custom_1", mOtherDetail.getOtherCustom1());
        contentValues.put("OtherContent_Custom_2", mOtherDetail.getOtherCustom2());
        contentValues.put("OtherContent_Custom_3", mOtherDetail.getOtherCustom3());
        contentValues.put("OtherContent_Custom_4", mOtherDetail.getOtherCustom4());
        contentValues.put("OtherContent_Custom_5", mOtherDetail.getOtherCustom5());
        contentValues.put("OtherContent_Custom_6", mOtherDetail.getOtherCustom6());
        contentValues.put("OtherContent_Custom_7", mOtherDetail.getOtherCustom7());
        sqLiteDatabase.insert("OtherContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * The bookmark image goes in as whatever string the model holds; this class neither reads nor
     * checks its content.
     */
    public void addBookmarkDetail(MBookMarkDetail mBookMarkDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BookMarkContent_Name", mBookMarkDetail.getBookMarkName());
        contentValues.put("BookMarkContent_Url", mBookMarkDetail.getBookMarkUrl());
        contentValues.put("BookMarkContent_Image", mBookMarkDetail.getBookMarkImage());
        sqLiteDatabase.insert("BookMarkContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Same columns as addBookmarkDetail plus the date text; the history and bookmark tables are
     * separate, so an entry in one never appears in the other.
     */
    public void addHistoryDetail(MHistoryDetail mHistoryDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BrowserHistoryContent_Name", mHistoryDetail.getHistoryName());
        contentValues.put("BrowserHistoryContent_Url", mHistoryDetail.getHistoryUrl());
        contentValues.put("BrowserHistoryContent_Image", mHistoryDetail.getHistoryImage());
        contentValues.put("BrowserHistoryContent_Date", mHistoryDetail.getHistoryDate());
        sqLiteDatabase.insert("BrowserHistoryContentTable", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Reads every file and folder row of every content type into a new list. The id column is not
     * copied, so the returned objects carry only type, directory flag, both paths and file names,
     * and the two folder names. An empty table yields an empty list, never null. There is no ORDER
     * BY, so rows come in whatever order SQLite returns them.
     */
    public List<MMedia> getAllMediaDetail() {

        List<MMedia> mMediaList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable", null);

        // moveToFirst returns false on an empty result. The do-while is guarded by it so the body
        // never reads from a cursor that sits before any row.
        if (cursor.moveToFirst()) {
            do {
                MMedia media = new MMedia();
                // getColumnIndex returns -1 for a name that is not in the result, and the getter
                // then throws. Each literal here must therefore match the CREATE statement
                // exactly.
                media.setContentType(cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type")));
                media.setIsDirectory(cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory")));
                media.setOldPath(cursor.getString(cursor.getColumnIndex("FileContent_Old_Path")));
                media.setOldFileName(cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name")));
                media.setNewPath(cursor.getString(cursor.getColumnIndex("FileContent_New_Path")));
                media.setNewFileName(cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name")));
                media.setChildFolderShowName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name")));
                media.setChildFolderEncryptName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_Encrypt_Name")));
                mMediaList.add(media);

            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database, so it is released while its connection is
        // still open.
        cursor.close();
        sqLiteDatabase.close();

        return mMediaList;
    }

    /**
     * Unlike the file readers, this copies the row id into each model. updateOther and deleteOther
     * later use that id as their only key.
     */
    public List<MOtherDetail> getAllOtherDetail() {
        List<MOtherDetail> mOtherDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM OtherContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MOtherDetail mOtherDetail = new MOtherDetail();
                mOtherDetail.setOtherId(cursor.getInt(cursor.getColumnIndex("OtherContent_Id")));
                mOtherDetail.setOtherTitle(cursor.getString(cursor.getColumnIndex("OtherContent_Title")));
                mOtherDetail.setOtherCustom1(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_1")));
                mOtherDetail.setOtherCustom2(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_2")));
                mOtherDetail.setOtherCustom3(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_3")));
                mOtherDetail.setOtherCustom4(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_4")));
                mOtherDetail.setOtherCustom5(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_5")));
                mOtherDetail.setOtherCustom6(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_6")));
                mOtherDetail.setOtherCustom7(cursor.getString(cursor.getColumnIndex("OtherContent_Custom_7")));
                mOtherDetailList.add(mOtherDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mOtherDetailList;
    }

    /**
     * Same pattern as getAllOtherDetail: the id is read so updateEmail and deleteEmail can find
     * the row again.
     */
    public List<MEmailDetail> getAllEmailDetail() {
        List<MEmailDetail> mEmailDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM EmailContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MEmailDetail mEmailDetail = new MEmailDetail();
                mEmailDetail.setEmailId(cursor.getInt(cursor.getColumnIndex("EmailContent_Id")));
                mEmailDetail.setEmailName(cursor.getString(cursor.getColumnIndex("EmailContent_Name")));
                mEmailDetail.setEmailAddress(cursor.getString(cursor.getColumnIndex("EmailContent_Email_Address")));
                mEmailDetail.setEmailPassword(cursor.getString(cursor.getColumnIndex("EmailContent_Email_Password")));
                mEmailDetailList.add(mEmailDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mEmailDetailList;
    }

    /**
     * Reads all social rows with their ids. A NULL text column comes back as null from getString,
     * so model fields may be null.
     */
    public List<MSocialDetail> getAllSocialDetail() {
        List<MSocialDetail> mSocialDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM SocialContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MSocialDetail mSocialDetail = new MSocialDetail();
                mSocialDetail.setSocialId(cursor.getInt(cursor.getColumnIndex("SocialContent_Id")));
                mSocialDetail.setSocialAcType(cursor.getString(cursor.getColumnIndex("SocialContent_Account_Type")));
                mSocialDetail.setSocialAcName(cursor.getString(cursor.getColumnIndex("SocialContent_Account_Name")));
                mSocialDetail.setSocialEmailUserId(cursor.getString(cursor.getColumnIndex("SocialContent_Account_Email_User_Id")));
                mSocialDetail.setSocialAcPassword(cursor.getString(cursor.getColumnIndex("SocialContent_Account_Password")));
                mSocialDetailList.add(mSocialDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mSocialDetailList;
    }

    /**
     * Reads all eleven bank fields plus the id. The column order in the cursor does not matter,
     * because every value is fetched by name.
     */
    public List<MBankDetail> getAllBankDetail() {
        List<MBankDetail> mBankDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM BankContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MBankDetail mBankDetail = new MBankDetail();
                mBankDetail.setBankId(cursor.getInt(cursor.getColumnIndex("BankContent_Id")));
                mBankDetail.setBankName(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Name")));
                mBankDetail.setBankAcNumber(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Number")));
                mBankDetail.setBankAcHolderName(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Holder_Name")));
                mBankDetail.setBankAcType(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Type")));
                mBankDetail.setBankAcIFSCCode(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Ifsc_Code")));
                mBankDetail.setBankAcSwiftCode(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Swift_Code")));
                mBankDetail.setBankAcEmail(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Email")));
                mBankDetail.setBankAcUserId(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_UserId")));
                mBankDetail.setBankAcLoginPassword(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Login_Password")));
                mBankDetail.setBankAcTransactionPassword(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Ac_Transaction_Password")));
                mBankDetail.setBankWebsite(cursor.getString(cursor.getColumnIndex("BankContent_Bank_Website")));
                mBankDetailList.add(mBankDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mBankDetailList;
    }

    /**
     * Reads all card rows with their ids. The number uses getLong, which returns 0 when the column
     * holds NULL.
     */
    public List<MCardDetail> getAllCardDetail() {
        List<MCardDetail> mCardDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM CardContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MCardDetail mCardDetail = new MCardDetail();
                mCardDetail.setCardId(cursor.getInt(cursor.getColumnIndex("CardContent_Id")));
                mCardDetail.setCardName(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Name")));
                mCardDetail.setCardType(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Type")));
                mCardDetail.setCardNumber(cursor.getLong(cursor.getColumnIndex("CardContent_Contact_Number")));
                mCardDetail.setCardHolderName(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Card_Holder_Name")));
                mCardDetail.setCardExpiryDate(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Card_Expiry_Date")));
                mCardDetail.setCardPin(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Card_Pin")));
                mCardDetail.setCardCvv(cursor.getString(cursor.getColumnIndex("CardContent_Contact_Card_Cvv")));
                mCardDetailList.add(mCardDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mCardDetailList;
    }

    /**
     * Reads all contact rows with their ids; the number is read as text, matching its TEXT column.
     */
    public List<MContactDetail> getAllContactDetail() {
        List<MContactDetail> mContactDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM ContactContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MContactDetail mContactDetail = new MContactDetail();
                mContactDetail.setContactId(cursor.getInt(cursor.getColumnIndex("ContactContent_Id")));
                mContactDetail.setContactName(cursor.getString(cursor.getColumnIndex("ContactContent_Contact_Name")));
                mContactDetail.setContactNumber(cursor.getString(cursor.getColumnIndex("ContactContent_Contact_Number")));
                mContactDetailList.add(mContactDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mContactDetailList;
    }

    /**
     * The data and date setters come in a different order than the insert, which is harmless
     * because each value is fetched by column name.
     */
    public List<MSecretNoteDetail> getAllSecretNoteDetail() {
        List<MSecretNoteDetail> mSecretNoteDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM SecretNoteContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MSecretNoteDetail mSecretNoteDetail = new MSecretNoteDetail();
                mSecretNoteDetail.setSecretNoteId(cursor.getInt(cursor.getColumnIndex("SecretNoteContent_Id")));
                mSecretNoteDetail.setTitle(cursor.getString(cursor.getColumnIndex("SecretNoteContent_Title")));
                mSecretNoteDetail.setDate(cursor.getString(cursor.getColumnIndex("SecretNoteContent_Date")));
                mSecretNoteDetail.setData(cursor.getString(cursor.getColumnIndex("SecretNoteContent_Data")));
                mSecretNoteDetailList.add(mSecretNoteDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mSecretNoteDetailList;
    }

    /**
     * Reads all bookmark rows with their ids, which updateBookMark and deleteBookMark need as
     * their key.
     */
    public List<MBookMarkDetail> getAllBookMarkDetail() {
        List<MBookMarkDetail> mBookMarkDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM BookMarkContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MBookMarkDetail mBookMarkDetail = new MBookMarkDetail();
                mBookMarkDetail.setBookmarkId(cursor.getInt(cursor.getColumnIndex("BookMarkContent_Id")));
                mBookMarkDetail.setBookMarkName(cursor.getString(cursor.getColumnIndex("BookMarkContent_Name")));
                mBookMarkDetail.setBookMarkUrl(cursor.getString(cursor.getColumnIndex("BookMarkContent_Url")));
                mBookMarkDetail.setBookMarkImage(cursor.getString(cursor.getColumnIndex("BookMarkContent_Image")));
                mBookMarkDetailList.add(mBookMarkDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mBookMarkDetailList;
    }

    /**
     * Reads all history rows with their ids; there is no ORDER BY, so the list is not sorted by
     * date.
     */
    public List<MHistoryDetail> getAllHistoryDetail() {
        List<MHistoryDetail> mHistoryDetailList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM BrowserHistoryContentTable", null);
        if (cursor.moveToFirst()) {
            do {
                MHistoryDetail mHistoryDetail = new MHistoryDetail();
                mHistoryDetail.setHistoryId(cursor.getInt(cursor.getColumnIndex("BrowserHistoryContent_Id")));
                mHistoryDetail.setHistoryName(cursor.getString(cursor.getColumnIndex("BrowserHistoryContent_Name")));
                mHistoryDetail.setHistoryUrl(cursor.getString(cursor.getColumnIndex("BrowserHistoryContent_Url")));
                mHistoryDetail.setHistoryImage(cursor.getString(cursor.getColumnIndex("BrowserHistoryContent_Image")));
                mHistoryDetail.setHistoryDate(cursor.getString(cursor.getColumnIndex("BrowserHistoryContent_Date")));
                mHistoryDetailList.add(mHistoryDetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mHistoryDetailList;
    }

    /**
     * Overwrites the title and all seven slots of the row whose id equals getOtherId(). The id is
     * written into the WHERE text, so id 7 gives OtherContent_Id=7. An id that matches no row
     * changes nothing, and the count returned by update is not read.
     */
    public void updateOther(MOtherDetail mOtherDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("OtherContent_Title", mOtherDetail.getOtherTitle());
        contentValues.put("OtherContent_Custom_1", mOtherDetail.getOtherCustom1());
        contentValues.put("OtherContent_Custom_2", mOtherDetail.getOtherCustom2());
        contentValues.put("OtherContent_Custom_3", mOtherDetail.getOtherCustom3());
        contentValues.put("OtherContent_Custom_4", mOtherDetail.getOtherCustom4());
        contentValues.put("OtherContent_Custom_5", mOtherDetail.getOtherCustom5());
        contentValues.put("OtherContent_Custom_6", mOtherDetail.getOtherCustom6());
        contentValues.put("OtherContent_Custom_7", mOtherDetail.getOtherCustom7());
        sqLiteDatabase.update("OtherContentTable", contentValues, "OtherContent_Id=" + mOtherDetail.getOtherId(), null);
    }

    /**
     * Rewrites name, address and password of the email row whose id equals getEmailId(); columns
     * left out of the ContentValues keep their stored values.
     */
    public void updateEmail(MEmailDetail mEmailDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("EmailContent_Name", mEmailDetail.getEmailName());
        contentValues.put("EmailContent_Email_Address", mEmailDetail.getEmailAddress());
        contentValues.put("EmailContent_Email_Password", mEmailDetail.getEmailPassword());
        sqLiteDatabase.update("EmailContentTable", contentValues, "EmailContent_Id=" + mEmailDetail.getEmailId(), null);
    }

    /**
     * Same id-keyed pattern for social rows: all four fields are written, so a null getter clears
     * that column to NULL.
     */
    public void updateSocial(MSocialDetail mSocialDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SocialContent_Account_Type", mSocialDetail.getSocialAcType());
        contentValues.put("SocialContent_Account_Name", mSocialDetail.getSocialAcName());
        contentValues.put("SocialContent_Account_Email_User_Id", mSocialDetail.getSocialEmailUserId());
        contentValues.put("SocialContent_Account_Password", mSocialDetail.getSocialAcPassword());
        sqLiteDatabase.update("SocialContentTable", contentValues, "SocialContent_Id=" + mSocialDetail.getSocialId(), null);
    }

    /**
     * Writes all eleven bank columns back in a single UPDATE. A field the caller did not change
     * must still hold its old value in the model, or that value is overwritten.
     */
    public void updateBank(MBankDetail mBankDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BankContent_Bank_Name", mBankDetail.getBankName());
        contentValues.put("BankContent_Bank_Ac_Number", mBankDetail.getBankAcNumber());
        contentValues.put("BankContent_Bank_Ac_Holder_Name", mBankDetail.getBankAcHolderName());
        contentValues.put("BankContent_Bank_Ac_Type", mBankDetail.getBankAcType());
        contentValues.put("BankContent_Bank_Ac_Ifsc_Code", mBankDetail.getBankAcIFSCCode());
        contentValues.put("BankContent_Bank_Ac_Swift_Code", mBankDetail.getBankAcSwiftCode());
        contentValues.put("BankContent_Bank_Ac_Email", mBankDetail.getBankAcEmail());
        contentValues.put("BankContent_Bank_Ac_UserId", mBankDetail.getBankAcUserId());
        contentValues.put("BankContent_Bank_Ac_Login_Password", mBankDetail.getBankAcLoginPassword());
        contentValues.put("BankContent_Bank_Ac_Transaction_Password", mBankDetail.getBankAcTransactionPassword());
        contentValues.put("BankContent_Bank_Website", mBankDetail.getBankWebsite());
        sqLiteDatabase.update("BankContentTable", contentValues, "BankContent_Id=" + mBankDetail.getBankId(), null);
    }

    /**
     * Id-keyed card update. The number again goes into the INTEGER column, so the leading-zero
     * rule from the schema applies here too.
     */
    public void updateCard(MCardDetail mCardDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CardContent_Contact_Name", mCardDetail.getCardName());
        contentValues.put("CardContent_Contact_Type", mCardDetail.getCardType());
        contentValues.put("CardContent_Contact_Number", mCardDetail.getCardNumber());
        contentValues.put("CardContent_Contact_Card_Holder_Name", mCardDetail.getCardHolderName());
        contentValues.put("CardContent_Contact_Card_Expiry_Date", mCardDetail.getCardExpiryDate());
        contentValues.put("CardContent_Contact_Card_Pin", mCardDetail.getCardPin());
        contentValues.put("CardContent_Contact_Card_Cvv", mCardDetail.getCardCvv());
        sqLiteDatabase.update("CardContentTable", contentValues, "CardContent_Id=" + mCardDetail.getCardId(), null);
    }

    /**
     * Id-keyed contact update of name and number.
     */
    public void updateContact(MContactDetail mContactDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ContactContent_Contact_Name", mContactDetail.getContactName());
        contentValues.put("ContactContent_Contact_Number", mContactDetail.getContactNumber());
        sqLiteDatabase.update("ContactContentTable", contentValues, "ContactContent_Id=" + mContactDetail.getContactId(), null);
    }

    /**
     * Id-keyed secret note update. The date is written only as supplied, so keeping the original
     * date means passing it back unchanged.
     */
    public void updateSecretNote(MSecretNoteDetail mSecretNoteDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SecretNoteContent_Title", mSecretNoteDetail.getTitle());
        contentValues.put("SecretNoteContent_Data", mSecretNoteDetail.getData());
        contentValues.put("SecretNoteContent_Date", mSecretNoteDetail.getDate());
        sqLiteDatabase.update("SecretNoteContentTable", contentValues, "SecretNoteContent_Id=" + mSecretNoteDetail.getSecretNoteId(), null);
    }

    /**
     * Id-keyed bookmark update of name, URL and image text.
     */
    public void updateBookMark(MBookMarkDetail mBookMarkDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BookMarkContent_Name", mBookMarkDetail.getBookMarkName());
        contentValues.put("BookMarkContent_Url", mBookMarkDetail.getBookMarkUrl());
        contentValues.put("BookMarkContent_Image", mBookMarkDetail.getBookMarkImage());
        sqLiteDatabase.update("BookMarkContentTable", contentValues, "BookMarkContent_Id=" + mBookMarkDetail.getBookmarkId(), null);
    }

    /**
     * Id-keyed history update of name, URL, image text and date.
     */
    public void updateHistory(MHistoryDetail mHistoryDetail) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BrowserHistoryContent_Name", mHistoryDetail.getHistoryName());
        contentValues.put("BrowserHistoryContent_Url", mHistoryDetail.getHistoryUrl());
        contentValues.put("BrowserHistoryContent_Image", mHistoryDetail.getHistoryImage());
        contentValues.put("BrowserHistoryContent_Date", mHistoryDetail.getHistoryDate());
        sqLiteDatabase.update("BrowserHistoryContentTable", contentValues, "BrowserHistoryContent_Id=" + mHistoryDetail.getHistoryId(), null);
    }

    /**
     * Renames a folder by rewriting every row filed under it. All rows whose folder encrypted name
     * equals fileEncryptedName and whose content type matches get the new path, display name and
     * encrypted name in one UPDATE. For example, three hidden files stored under the old folder
     * name all move together, so none is left pointing at the old name.
     */
    public void changeChildFolderName(int contentType, String fileEncryptedName, String newEncryptedName, String newName, String newFilePath, MMedia media) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("FileContent_New_Path", newFilePath);
        contentValues.put("FileContent_Child_Folder_SHow_Name", newName);
        contentValues.put("FileContent_Child_Folder_Encrypt_Name", newEncryptedName);

        // The old encrypted name is the match key, so it must be the value currently stored. After
        // this call only newEncryptedName finds these rows. The content type is bound as its
        // decimal string, so type 3 becomes "3".
        sqLiteDatabase.update("FileContentTable", contentValues, "FileContent_Child_Folder_Encrypt_Name=? AND FileContent_Content_Type=?", new String[]{fileEncryptedName, String.valueOf(contentType)});
        sqLiteDatabase.close();
    }

    /**
     * Removes the social row with this id. An id that matches nothing deletes nothing, and the
     * returned count is not read.
     */
    public void deleteSocial(int socialId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SocialContentTable", "SocialContent_Id=" + socialId, null);
    }

    /**
     * Id-keyed email delete, same rule as deleteSocial.
     */
    public void deleteEmail(int emailId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("EmailContentTable", "EmailContent_Id=" + emailId, null);
    }

    /**
     * Id-keyed delete for the free-form table.
     */
    public void deleteOther(int otherId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("OtherContentTable", "OtherContent_Id=" + otherId, null);
    }

    /**
     * Id-keyed bank delete.
     */
    public void deleteBank(int bankId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("BankContentTable", "BankContent_Id=" + bankId, null);
    }

    /**
     * Id-keyed card delete.
     */
    public void deleteCard(int cardId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CardContentTable", "CardContent_Id=" + cardId, null);
    }

    /**
     * Id-keyed contact delete.
     */
    public void deleteContact(int contactId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ContactContentTable", "ContactContent_Id=" + contactId, null);
    }

    /**
     * Id-keyed secret note delete.
     */
    public void deleteSecretNote(int secretNoteId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SecretNoteContentTable", "SecretNoteContent_Id=" + secretNoteId, null);
    }

    /**
     * Id-keyed bookmark delete; the history table is not touched.
     */
    public void deleteBookMark(int bookMarkId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("BookMarkContentTable", "BookMarkContent_Id=" + bookMarkId, null);
    }

    /**
     * Id-keyed history delete; the bookmark table is not touched.
     */
    public void deleteHistory(int historyId) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("BrowserHistoryContentTable", "BrowserHistoryContent_Id=" + historyId, null);
    }

    /**
     * Removes every row of that content type whose New_File_Name equals the argument. The
     * directory flag is not part of the filter, so the match is by name alone within the type.
     */
    public void deleteFile(int contentType, String fileEncryptedName) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FileContentTable", "FileContent_Content_Type=? AND FileContent_New_File_Name=?", new String[]{String.valueOf(contentType), fileEncryptedName});
    }

    /**
     * Deletes only rows where all three values match. A pair of display name and encrypted name
     * that no longer belong together, such as one left over from before changeChildFolderName,
     * matches nothing.
     */
    public void deleteFileFolder(int contentType, String folderName, String folderEncryptName) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FileContentTable", "FileContent_Content_Type=? AND FileContent_Child_Folder_SHow_Name=? AND FileContent_Child_Folder_Encrypt_Name=?", new String[]{String.valueOf(contentType), folderName, folderEncryptName});
    }

    /**
     * Returns a list rather than one object because New_File_Name has no uniqueness constraint and
     * no content type filter is applied. Rows of different types that share a name all come back.
     */
    public List<MMedia> getSingleMediaDetail(String fileName) {
        List<MMedia> mMediaList = new ArrayList<>();
        // A null name never matches a row
        if (fileName == null) {
            return mMediaList;
        }
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_New_File_Name=?", new String[]{fileName});

        if (cursor.moveToFirst()) {
            do {
                MMedia media = new MMedia();
                media.setContentType(cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type")));
                media.setIsDirectory(cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory")));
                media.setOldPath(cursor.getString(cursor.getColumnIndex("FileContent_Old_Path")));
                media.setOldFileName(cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name")));
                media.setNewPath(cursor.getString(cursor.getColumnIndex("FileContent_New_Path")));
                media.setNewFileName(cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name")));
                media.setChildFolderShowName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name")));
                media.setChildFolderEncryptName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_Encrypt_Name")));
                mMediaList.add(media);
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return mMediaList;
    }

    /**
     * Both ints are written into the SQL text, so contentType 2 and isDirectory 1 give
     * FileContent_Content_Type=2 AND FileContent_Is_Directory=1. Despite the method name, passing
     * the file value for isDirectory returns file rows.
     */
    public List<MMedia> getAllFolderDetail(int contentType, int isDirectory) {
        List<MMedia> mMediaList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_Content_Type=" + contentType + " AND FileContent_Is_Directory=" + isDirectory, null);
        if (cursor.moveToFirst()) {
            do {
                MMedia media = new MMedia();
                media.setContentType(cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type")));
                media.setIsDirectory(cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory")));
                media.setOldPath(cursor.getString(cursor.getColumnIndex("FileContent_Old_Path")));
                media.setOldFileName(cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name")));
                media.setNewPath(cursor.getString(cursor.getColumnIndex("FileContent_New_Path")));
                media.setNewFileName(cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name")));
                media.setChildFolderShowName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name")));
                media.setChildFolderEncryptName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_Encrypt_Name")));
                mMediaList.add(media);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mMediaList;
    }

    /**
     * Same query as getAllFolderDetail with the directory flag fixed to MMedia.DIR_FILE, so only
     * the content type varies between calls.
     */
    public List<MMedia> getAllFilesDetail(int contentType) {

        List<MMedia> mMediaList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_Content_Type=" + contentType + " AND FileContent_Is_Directory=" + MMedia.DIR_FILE, null);
        if (cursor.moveToFirst()) {
            do {
                MMedia media = new MMedia();
                media.setContentType(cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type")));
                media.setIsDirectory(cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory")));
                media.setOldPath(cursor.getString(cursor.getColumnIndex("FileContent_Old_Path")));
                media.setOldFileName(cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name")));
                media.setNewPath(cursor.getString(cursor.getColumnIndex("FileContent_New_Path")));
                media.setNewFileName(cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name")));
                media.setChildFolderShowName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name")));
                media.setChildFolderEncryptName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_Encrypt_Name")));
                mMediaList.add(media);

            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return mMediaList;
    }

    /**
     * Returns true as soon as any row of that type carries encryptedName as its folder encrypted
     * name. The rows are fetched only so they can be counted, so any non-zero count gives true.
     */
    public boolean checkEncryptedFolderExistInDatabase(int contentType, String encryptedName) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_Content_Type=? AND FileContent_Child_Folder_Encrypt_Name=?", new String[]{String.valueOf(contentType), encryptedName});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Looks up rows by content type and New_File_Name. A result with no rows gives false, and a
     * result with at least one row gives true and closes the database on that path.
     */
    public boolean checkEncryptedFileExistInDatabase(int contentType, String encryptedName) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_Content_Type=? AND FileContent_New_File_Name=?", new String[]{String.valueOf(contentType), encryptedName});
        if (cursor != null && sqLiteDatabase.isOpen() && cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        sqLiteDatabase.close();
        return true;
    }

    /**
     * Takes the display name from the first matching row only. changeChildFolderName writes one
     * display name to every row of a folder, so after a rename any matching row gives the same
     * answer. When nothing matches, the initial value is returned.
     */
    public String getRealNameFromEncryptedFolderName(int contentType, String encryptedName) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT FileContent_Child_Folder_SHow_Name FROM FileContentTable WHERE FileContent_Content_Type=? AND FileContent_Child_Folder_Encrypt_Name=?", new String[]{String.valueOf(contentType), encryptedName});
        String realFolderName = "";
        if (cursor.moveToFirst()) {
            realFolderName = cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name"));
        }
        cursor.close();
        sqLiteDatabase.close();
        return realFolderName;
    }


    /**
     * Returns a non-null MMedia on every normal return. When no row matches, the newly built
     * object comes back with none of its setters called, so a null check cannot detect a miss.
     * Only the first matching row is read, and the filter includes the directory flag as well as
     * type and name.
     */
    public MMedia getFileInformation(int contentType, int isDirectory, String fileEncryptedName) {
        MMedia media = new MMedia();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM FileContentTable WHERE FileContent_Content_Type=? AND FileContent_Is_Directory=? AND FileContent_New_File_Name=?", new String[]{String.valueOf(contentType), String.valueOf(isDirectory), fileEncryptedName});

        if (cursor.moveToFirst()) {
            media.setContentType(cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type")));
            media.setIsDirectory(cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory")));
            media.setOldPath(cursor.getString(cursor.getColumnIndex("FileContent_Old_Path")));
            media.setOldFileName(cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name")));
            media.setNewPath(cursor.getString(cursor.getColumnIndex("FileContent_New_Path")));
            media.setNewFileName(cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name")));
            media.setChildFolderShowName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_SHow_Name")));
            media.setChildFolderEncryptName(cursor.getString(cursor.getColumnIndex("FileContent_Child_Folder_Encrypt_Name")));
        }
        cursor.close();
        return media;
    }

    /**
     * Copies the live database file byte for byte to the backup location. It works on the file
     * alone, without using any InternalDatabase instance. The dot prefix on .Equalizer follows the
     * Unix-like convention that hides such names from ordinary listings. The folder is not created
     * here; if it is missing, opening the output stream throws FileNotFoundException, which the
     * catch below handles.
     */
    public static void exportDB(Context context) {
        // Concatenating a File with a String appends the File's path text, so this gives the
        // Pictures path followed by /.Equalizer.
        File sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.Equalizer");
        File data = Environment.getDataDirectory();

        // With package name p, this resolves under the data directory, which is typically /data,
        // to /data/data/p/databases/app_secret_equalizer.db, the file that SQLiteOpenHelper
        // created for this class.
        String currentDBPath = "/data/" + context.getPackageName() + "/databases/" + INTERNAL_DATABASE_NAME;
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, EXTERNAL_DATABASE_NAME);

        // Resources open in order, and FileOutputStream truncates its target when it opens. If the
        // live file cannot be opened, the output is never opened and an existing backup stays as
        // it was. Both channels close when the block ends, even after an exception.
        try (FileChannel src = new FileInputStream(currentDB).getChannel();
             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
            // Helper.transferAll receives the source channel first and the destination channel
            // second.
            Helper.transferAll(src, dst);
        } catch (IOException e) {
            // The failure is only printed and the method returns normally, so callers get no
            // signal that the copy did not happen.
            e.printStackTrace();
        }
    }

    /**
     * Reverse of exportDB: the backup file is copied over the live database file, using the same
     * two paths built the same way.
     */
    public static void importDB(Context context) {

        String equalizerFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.Equalizer";

        File sd = new File(equalizerFolderPath);
        File data = Environment.getDataDirectory();
        String currentDBPath = "/data/" + context.getPackageName() + "/databases/" + INTERNAL_DATABASE_NAME;
        File backupDB = new File(sd, EXTERNAL_DATABASE_NAME);
        File currentDB = new File(data, currentDBPath);

        // Opening the backup first matters here. When no backup exists, the FileInputStream throws
        // before the FileOutputStream opens, so the live database is not truncated.
        try (FileChannel src = new FileInputStream(backupDB).getChannel();
             FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
            Helper.transferAll(src, dst);
        } catch (IOException e) {
            // As in exportDB, an I/O error is printed and the method returns normally.
            e.printStackTrace();
        }

    }

}
