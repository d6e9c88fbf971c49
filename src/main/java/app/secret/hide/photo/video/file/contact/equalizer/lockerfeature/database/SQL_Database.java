/*
 * Stores the app's locker records in one SQLite file: notes, contacts, bank accounts, cards, email
 * logins, social logins, free-form "other" entries, hidden-file names with paths, deleted-file
 * names with dates, bookmarks and browsing history. Each record kind has its own table, an add
 * method that copies a model's getters into ContentValues, a getAll method that maps every row
 * back into a new model, and, for most kinds, update and delete methods keyed by the id that
 * getAll filled in. Hide and Delete_Data rows are keyed by their name text instead of a numeric
 * id. Those names are stored with apostrophes encoded, and every path that reads or matches them
 * decodes or encodes the same way. The column-name constants are shared by the CREATE statements,
 * the writes and the cursor lookups, so a column can only be renamed by changing its constant.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.ModelNote;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Bank;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Bookmark;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Card;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Contact;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Delete;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Email;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Hide;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_History;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Other;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Social;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public method opens the database through the helper on each call, so callers need no setup
 * beyond the constructor. The add and getAll methods close the connection at the end; the update
 * and delete methods leave it open.
 */
public class SQL_Database extends SQLiteOpenHelper {

    /**
     * The same file name is resolved again in deleteDatabase, so both must keep using this
     * constant.
     */
    private static final String DATABASE_NAME = "equalizer.db";
    /**
     * Raising this number makes the helper call onUpgrade on an existing file the next time it
     * opens. onUpgrade drops every table, so all stored records are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each COLUMN_ constant is used in three places: its table's CREATE string, the ContentValues
     * keys in add and update, and the getColumnIndex lookups in getAll.
     */
    private static final String COLUMN_NOTE_ID = "note_id";
    private static final String COLUMN_NOTE_TITLE = "note_title";
    private static final String COLUMN_NOTE_DATA = "note_data";
    private static final String COLUMN_NOTE_DATE = "note_date";

    private static final String COLUMN_CONTACT_ID = "contact_id";
    private static final String COLUMN_CONTACT_NAME = "contact_name";
    private static final String COLUMN_CONTACT_NUMBER = "contact_number";

    private static final String COLUMN_BANK_ID = "bank_id";
    private static final String COLUMN_BANK_NAME = "bank_name";
    private static final String COLUMN_BANK_NUMBER = "bank_number";
    private static final String COLUMN_BANK_HOLDER = "bank_holder";
    private static final String COLUMN_BANK_TYPE = "bank_type";
    private static final String COLUMN_BANK_IFSC = "bank_ifsc";
    private static final String COLUMN_BANK_SWIFT = "bank_swift";
    private static final String COLUMN_BANK_EMAIL = "bank_email";
    private static final String COLUMN_BANK_USERID = "bank_userid";
    private static final String COLUMN_BANK_PASS = "bank_pass";
    private static final String COLUMN_BANK_TRAPASS = "bank_trapass";
    private static final String COLUMN_BANK_URL = "bank_url";

    private static final String COLUMN_CARD_ID = "card_id";
    private static final String COLUMN_CARD_BNAME = "card_name";
    private static final String COLUMN_CARD_HOLDER = "card_holder";
    private static final String COLUMN_CARD_TYPE = "card_type";
    private static final String COLUMN_CARD_NUMBER = "card_number";
    private static final String COLUMN_CARD_EDATE = "card_edate";
    private static final String COLUMN_CARD_PIN = "card_pin";
    private static final String COLUMN_CARD_CVV = "card_cvv";

    private static final String COLUMN_EMAIL_ID = "email_id";
    private static final String COLUMN_EMAIL_NAME = "email_name";
    private static final String COLUMN_EMAIL = "email";
    private static final String COLUMN_EMAIL_PASS = "email_pass";

    private static final String COLUMN_SOCIAL_ID = "social_id";
    private static final String COLUMN_SOCIAL_TYPE = "social_type";
    private static final String COLUMN_SOCIAL_NAME = "social_name";
    private static final String COLUMN_SOCIAL_USER = "social_user";
    private static final String COLUMN_SOCIAL_PASS = "social_pass";

    private static final String COLUMN_OTHER_ID = "other_id";
    private static final String COLUMN_OTHER_TITLE = "other_title";
    private static final String COLUMN_OTHER1 = "other1";
    private static final String COLUMN_OTHER2 = "other2";
    private static final String COLUMN_OTHER3 = "other3";
    private static final String COLUMN_OTHER4 = "other4";
    private static final String COLUMN_OTHER5 = "other5";
    private static final String COLUMN_OTHER6 = "other6";
    private static final String COLUMN_OTHER7 = "other7";

    /**
     * The Hide table has no id column; hide_name is its primary key, so one name can appear only
     * once.
     */
    private static final String COLUMN_HIDE_NAME = "hide_name";
    private static final String COLUMN_HIDE_PATH = "hide_path";

    /**
     * As with Hide, the stored name is the key, so the table holds at most one date per name.
     */
    private static final String COLUMN_DELETE_NAME = "delete_name";
    private static final String COLUMN_DELETE_DATE = "delete_date";

    private static final String COLUMN_BOOKMARK_ID = "bookmark_id";
    private static final String COLUMN_BOOKMARK_NAME = "bookmark_name";
    private static final String COLUMN_BOOKMARK_URL = "bookmark_url";
    private static final String COLUMN_BOOKMARK_IMAGE = "bookmark_image";

    private static final String COLUMN_HISTORY_ID = "history_id";
    private static final String COLUMN_HISTORY_NAME = "history_name";
    private static final String COLUMN_HISTORY_URL = "history_url";
    private static final String COLUMN_HISTORY_IMAGE = "history_image";
    private static final String COLUMN_HISTORY_DATE = "history_date";

    /**
     * These names are public so callers can pass them to deleteTable. The getAll queries spell the
     * table names out in their own SQL strings, so renaming a constant here does not rename the
     * table those queries read.
     */
    public static final String TABLE_NOTE = "Note";
    public static final String TABLE_CONTACT = "Contact";
    public static final String TABLE_BANK = "Bank";
    public static final String TABLE_CARD = "Card";
    public static final String TABLE_EMAIL = "Email";
    public static final String TABLE_SOCIAL = "Social";
    public static final String TABLE_OTHER = "Other";
    public static final String TABLE_HIDE = "Hide";
    /**
     * Delete is an SQL keyword, so a table with that bare name would need quoting in every
     * statement that uses it.
     */
    public static final String TABLE_DELETE = "Delete_Data";
    public static final String TABLE_BOOKMARK = "Bookmark";
    public static final String TABLE_HISTORY = "History";

    /**
     * The INTEGER PRIMARY KEY AUTOINCREMENT ids are assigned by SQLite on insert and are not
     * reused after a row is deleted. For example, if rows 1 to 3 exist and row 3 is deleted, the
     * next insert gets id 4.
     */
    private String CREATE_NOTE_TABLE = "CREATE TABLE " +
            TABLE_NOTE + " ( "
            + COLUMN_NOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NOTE_TITLE + " TEXT, "
            + COLUMN_NOTE_DATA + " TEXT, "
            + COLUMN_NOTE_DATE + " TEXT "
            + " ) ";

    private String CREATE_CONTACT_TABLE = "CREATE TABLE " +
            TABLE_CONTACT + " ( "
            + COLUMN_CONTACT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_NAME + " TEXT, "
            + COLUMN_CONTACT_NUMBER + " TEXT "
            + " ) ";

    private String CREATE_BANK_TABLE = "CREATE TABLE " +
            TABLE_BANK + " ( "
            + COLUMN_BANK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_BANK_NAME + " TEXT, "
            + COLUMN_BANK_NUMBER + " TEXT, "
            + COLUMN_BANK_HOLDER + " TEXT, "
            + COLUMN_BANK_TYPE + " TEXT, "
            + COLUMN_BANK_IFSC + " TEXT, "
            + COLUMN_BANK_SWIFT + " TEXT, "
            + COLUMN_BANK_EMAIL + " TEXT, "
            + COLUMN_BANK_USERID + " TEXT, "
            + COLUMN_BANK_PASS + " TEXT, "
            + COLUMN_BANK_TRAPASS + " TEXT, "
            + COLUMN_BANK_URL + " TEXT "
            + " ) ";

    /**
     * The column order here differs from the order of the Card constants, which has no effect
     * because every read and write goes by column name.
     */
    private String CREATE_CARD_TABLE = "CREATE TABLE " +
            TABLE_CARD + " ( "
            + COLUMN_CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CARD_BNAME + " TEXT, "
            + COLUMN_CARD_TYPE + " TEXT, "
            + COLUMN_CARD_NUMBER + " TEXT, "
            + COLUMN_CARD_HOLDER + " TEXT, "
            + COLUMN_CARD_EDATE + " TEXT, "
            + COLUMN_CARD_PIN + " TEXT, "
            + COLUMN_CARD_CVV + " TEXT "
            + " ) ";

    private String CREATE_EMAIL_TABLE = "CREATE TABLE " +
            TABLE_EMAIL + " ( "
            + COLUMN_EMAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_EMAIL_NAME + " TEXT, "
            + COLUMN_EMAIL + " TEXT, "
            + COLUMN_EMAIL_PASS + " TEXT "
            + " ) ";

    private String CREATE_SOCIAL_TABLE = "CREATE TABLE " +
            TABLE_SOCIAL + " ( "
            + COLUMN_SOCIAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_SOCIAL_TYPE + " TEXT, "
            + COLUMN_SOCIAL_NAME + " TEXT, "
            + COLUMN_SOCIAL_USER + " TEXT, "
            + COLUMN_SOCIAL_PASS + " TEXT "
            + " ) ";

    private String CREATE_OTHER_TABLE = "CREATE TABLE " +
            TABLE_OTHER + " ( "
            + COLUMN_OTHER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_OTHER_TITLE + " TEXT, "
            + COLUMN_OTHER1 + " TEXT, "
            + COLUMN_OTHER2 + " TEXT, "
            + COLUMN_OTHER3 + " TEXT, "
            + COLUMN_OTHER4 + " TEXT, "
            + COLUMN_OTHER5 + " TEXT, "
            + COLUMN_OTHER6 + " TEXT, "
            + COLUMN_OTHER7 + " TEXT "
            + " ) ";

    /**
     * A TEXT PRIMARY KEY makes insert reject a second row with the same encoded name instead of
     * adding it.
     */
    private String CREATE_HIDE_TABLE = "CREATE TABLE " +
            TABLE_HIDE + " ( "
            + COLUMN_HIDE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_HIDE_PATH + " TEXT "
            + " ) ";

    private String CREATE_DELETE_TABLE = "CREATE TABLE " +
            TABLE_DELETE + " ( "
            + COLUMN_DELETE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_DELETE_DATE + " TEXT "
            + " ) ";

    private String CREATE_BOOKMARK_TABLE = "CREATE TABLE " +
            TABLE_BOOKMARK + " ( "
            + COLUMN_BOOKMARK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_BOOKMARK_NAME + " TEXT, "
            + COLUMN_BOOKMARK_URL + " TEXT, "
            + COLUMN_BOOKMARK_IMAGE + " TEXT "
            + " ) ";

    private String CREATE_HISTORY_TABLE = "CREATE TABLE " +
            TABLE_HISTORY + " ( "
            + COLUMN_HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_HISTORY_NAME + " TEXT, "
            + COLUMN_HISTORY_URL + " TEXT, "
            + COLUMN_HISTORY_IMAGE + " TEXT, "
            + COLUMN_HISTORY_DATE + " TEXT "
            + " ) ";

    /**
     * The IF EXISTS form lets onUpgrade run even when a table is already absent, without failing.
     */
    private String DROP_NOTE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NOTE;
    private String DROP_CONTACT_TABLE = "DROP TABLE IF EXISTS " + TABLE_CONTACT;
    private String DROP_BANK_TABLE = "DROP TABLE IF EXISTS " + TABLE_BANK;
    private String DROP_CARD_TABLE = "DROP TABLE IF EXISTS " + TABLE_CARD;
    private String DROP_EMAIL_TABLE = "DROP TABLE IF EXISTS " + TABLE_EMAIL;
    private String DROP_SOCIAL_TABLE = "DROP TABLE IF EXISTS " + TABLE_SOCIAL;
    private String DROP_OTHER_TABLE = "DROP TABLE IF EXISTS " + TABLE_OTHER;
    private String DROP_HIDE_TABLE = "DROP TABLE IF EXISTS " + TABLE_HIDE;
    private String DROP_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_DELETE;
    private String DROP_BOOKMARK_TABLE = "DROP TABLE IF EXISTS " + TABLE_BOOKMARK;
    private String DROP_HISTORY_TABLE = "DROP TABLE IF EXISTS " + TABLE_HISTORY;

    /**
     * The helper only records the name and version here; the file is opened, and onCreate or
     * onUpgrade run, on the first getWritableDatabase or getReadableDatabase call.
     */
    public SQL_Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates all eleven tables. The
     * helper runs it inside a transaction, so a failing statement leaves no partial schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTE_TABLE);
        db.execSQL(CREATE_CONTACT_TABLE);
        db.execSQL(CREATE_BANK_TABLE);
        db.execSQL(CREATE_CARD_TABLE);
        db.execSQL(CREATE_EMAIL_TABLE);
        db.execSQL(CREATE_SOCIAL_TABLE);
        db.execSQL(CREATE_OTHER_TABLE);
        db.execSQL(CREATE_HIDE_TABLE);
        db.execSQL(CREATE_DELETE_TABLE);
        db.execSQL(CREATE_BOOKMARK_TABLE);
        db.execSQL(CREATE_HISTORY_TABLE);
    }

    /**
     * oldVersion and newVersion are not consulted, so any version step leads to the same full
     * drop. Every table, with all of its rows, is removed before the schema is rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_NOTE_TABLE);
        db.execSQL(DROP_CONTACT_TABLE);
        db.execSQL(DROP_BANK_TABLE);
        db.execSQL(DROP_CARD_TABLE);
        db.execSQL(DROP_EMAIL_TABLE);
        db.execSQL(DROP_SOCIAL_TABLE);
        db.execSQL(DROP_OTHER_TABLE);
        db.execSQL(DROP_HIDE_TABLE);
        db.execSQL(DROP_DELETE_TABLE);
        db.execSQL(DROP_BOOKMARK_TABLE);
        db.execSQL(DROP_HISTORY_TABLE);
        // Rebuilding through onCreate keeps the upgraded schema identical to a fresh install.
        onCreate(db);
    }

    /**
     * The id is left out of the values so that AUTOINCREMENT assigns it. The row id or -1 that
     * insert returns is discarded, so callers learn a new note's id only by reading it back
     * through getAllNote.
     */
    public void addNote(ModelNote modelNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE_TITLE, modelNote.getTitle());
        values.put(COLUMN_NOTE_DATA, modelNote.getNote());
        values.put(COLUMN_NOTE_DATE, modelNote.getDate());
        db.insert(TABLE_NOTE, null, values);
        // Each add method closes the connection after its single insert. The next call to
        // getWritableDatabase on the helper opens it again.
        db.close();
    }

    public void addContact(Model_Contact modelContact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, modelContact.getName());
        values.put(COLUMN_CONTACT_NUMBER, modelContact.getNumber());
        db.insert(TABLE_CONTACT, null, values);
        db.close();
    }

    /**
     * Getter names such as getAccount_nummber are the model's own names and must be kept as
     * spelled. All eleven data columns are written, and a null getter result is stored as SQL
     * NULL.
     */
    public void addBank(Model_Bank modelBank) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_BANK_NAME, modelBank.getBank_name());
        values.put(COLUMN_BANK_NUMBER, modelBank.getAccount_nummber());
        values.put(COLUMN_BANK_HOLDER, modelBank.getHolder_name());
        values.put(COLUMN_BANK_TYPE, modelBank.getAccount_type());
        values.put(COLUMN_BANK_IFSC, modelBank.getIfsc_code());
        values.put(COLUMN_BANK_SWIFT, modelBank.getSwift_code());
        values.put(COLUMN_BANK_EMAIL, modelBank.getEmail());
        values.put(COLUMN_BANK_USERID, modelBank.getUser_id());
        values.put(COLUMN_BANK_PASS, modelBank.getPass());
        values.put(COLUMN_BANK_TRAPASS, modelBank.getTrapass());
        values.put(COLUMN_BANK_URL, modelBank.getUrl());
        db.insert(TABLE_BANK, null, values);
        db.close();
    }

    /**
     * The card's expiry value goes into the card_edate column. getAllCard reads that column back
     * through setCard_expire.
     */
    public void addCard(Model_Card modelCard) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CARD_BNAME, modelCard.getCard_bname());
        values.put(COLUMN_CARD_TYPE, modelCard.getCard_type());
        values.put(COLUMN_CARD_NUMBER, modelCard.getCard_number());
        values.put(COLUMN_CARD_HOLDER, modelCard.getCard_holder());
        values.put(COLUMN_CARD_EDATE, modelCard.getCard_expire());
        values.put(COLUMN_CARD_PIN, modelCard.getCard_pin());
        values.put(COLUMN_CARD_CVV, modelCard.getCard_cvv());
        db.insert(TABLE_CARD, null, values);
        db.close();
    }

    /**
     * The password is written as the plain text the model holds, like the other credential columns
     * in this class.
     */
    public void addEmail(Model_Email modelEmail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_EMAIL_NAME, modelEmail.getName());
        values.put(COLUMN_EMAIL, modelEmail.getEmail());
        values.put(COLUMN_EMAIL_PASS, modelEmail.getPassword());
        db.insert(TABLE_EMAIL, null, values);
        db.close();
    }

    /**
     * Bookmark and History rows share the name, url and image columns, but only History also has a
     * date.
     */
    public void addBookmark(Model_Bookmark modelBookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_BOOKMARK_NAME, modelBookmark.getName());
        values.put(COLUMN_BOOKMARK_URL, modelBookmark.getUrl());
        values.put(COLUMN_BOOKMARK_IMAGE, modelBookmark.getImage());
        db.insert(TABLE_BOOKMARK, null, values);
        db.close();
    }

    /**
     * The social_user column receives getSocial_email, and getAllSocial reads it back into
     * setSocial_email, so the two stay paired.
     */
    public void addSocial(Model_Social modelSocial) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SOCIAL_TYPE, modelSocial.getSocial_type());
        values.put(COLUMN_SOCIAL_NAME, modelSocial.getSocial_name());
        values.put(COLUMN_SOCIAL_USER, modelSocial.getSocial_email());
        values.put(COLUMN_SOCIAL_PASS, modelSocial.getSocial_pass());
        db.insert(TABLE_SOCIAL, null, values);
        db.close();
    }

    public void addHistory(Model_History modelHistory) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_HISTORY_NAME, modelHistory.getName());
        values.put(COLUMN_HISTORY_URL, modelHistory.getUrl());
        values.put(COLUMN_HISTORY_IMAGE, modelHistory.getImage());
        values.put(COLUMN_HISTORY_DATE, modelHistory.getDate());
        db.insert(TABLE_HISTORY, null, values);
        db.close();
    }

    /**
     * For example, the name "Bob's.jpg" is stored as "Bob@#s.jpg". Because hide_name is the
     * primary key, adding a second entry with the same encoded name makes insert return -1 without
     * throwing, and the earlier path stays in place. A null name or path would throw at replace.
     */
    public void addHide(Model_Hide modelHide) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // apostrophes are stored as "@#" and restored when read back
        String name = modelHide.getName();
        name = name.replace("'", "@#");
        String path = modelHide.getPath();
        path = path.replace("'", "@#");
        values.put(COLUMN_HIDE_NAME, name);
        values.put(COLUMN_HIDE_PATH, path);
        db.insert(TABLE_HIDE, null, values);
        db.close();
    }

    /**
     * Only the name is encoded, because it is the key matched by deleteData; the date is stored
     * unchanged.
     */
    public void addDelete(Model_Delete modelDelete) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String name = modelDelete.getName();
        name = name.replace("'", "@#");
        values.put(COLUMN_DELETE_NAME, name);
        values.put(COLUMN_DELETE_DATE, modelDelete.getDate());
        db.insert(TABLE_DELETE, null, values);
        db.close();
    }

    /**
     * The seven numbered columns hold whatever the model carries, with no fixed meaning at this
     * level. An update must write all seven to keep a row consistent.
     */
    public void addOther(Model_Other modelOther) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_OTHER_TITLE, modelOther.getOther_title());
        values.put(COLUMN_OTHER1, modelOther.getOther1());
        values.put(COLUMN_OTHER2, modelOther.getOther2());
        values.put(COLUMN_OTHER3, modelOther.getOther3());
        values.put(COLUMN_OTHER4, modelOther.getOther4());
        values.put(COLUMN_OTHER5, modelOther.getOther5());
        values.put(COLUMN_OTHER6, modelOther.getOther6());
        values.put(COLUMN_OTHER7, modelOther.getOther7());
        db.insert(TABLE_OTHER, null, values);
        db.close();
    }

    /**
     * This is the pattern every getAll method follows. moveToFirst returns false on an empty
     * table, so the loop is skipped and an empty list, never null, is returned. The query has no
     * ORDER BY, so the list order is whatever order SQLite returns.
     */
    public List<ModelNote> getAllNote() {
        List<ModelNote> note = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is written literally here rather than taken from TABLE_NOTE.
        Cursor cursor = db.rawQuery("select * from Note", null);
        if (cursor.moveToFirst()) {
            do {
                ModelNote model = new ModelNote();
                // The integer id is read with getString, for example the value 7 arrives as "7".
                // That string is what deleteNote and updateNote bind back as their argument, and
                // SQLite's integer affinity makes "7" match the row with id 7.
                model.setId(cursor.getString(cursor.getColumnIndex(COLUMN_NOTE_ID)));
                model.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_NOTE_TITLE)));
                model.setNote(cursor.getString(cursor.getColumnIndex(COLUMN_NOTE_DATA)));
                model.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_NOTE_DATE)));
                note.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, and only after the last row has been copied
        // into a model.
        cursor.close();
        db.close();
        return note;
    }

    /**
     * Maps each Contact row to a Model_Contact whose id string is later passed to updateContact or
     * deleteContact.
     */
    public List<Model_Contact> getAllContact() {
        List<Model_Contact> contact = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Contact", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Contact modelContact = new Model_Contact();
                modelContact.setId(cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID)));
                modelContact.setName(cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME)));
                modelContact.setNumber(cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NUMBER)));
                contact.add(modelContact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contact;
    }

    /**
     * All eleven data columns are copied back under the same pairing addBank used, so an add
     * followed by a read returns the same values.
     */
    public List<Model_Bank> getAllBank() {
        List<Model_Bank> account = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Bank", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Bank modelBank = new Model_Bank();
                modelBank.setId(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_ID)));
                modelBank.setBank_name(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_NAME)));
                modelBank.setAccount_nummber(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_NUMBER)));
                modelBank.setHolder_name(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_HOLDER)));
                modelBank.setAccount_type(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_TYPE)));
                modelBank.setIfsc_code(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_IFSC)));
                modelBank.setSwift_code(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_SWIFT)));
                modelBank.setEmail(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_EMAIL)));
                modelBank.setUser_id(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_USERID)));
                modelBank.setPass(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_PASS)));
                modelBank.setTrapass(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_TRAPASS)));
                modelBank.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_URL)));
                account.add(modelBank);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return account;
    }

    /**
     * Card values come back under the same pairing addCard and updateCard use.
     */
    public List<Model_Card> getAllCard() {
        List<Model_Card> card = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Card", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Card modelCard = new Model_Card();
                modelCard.setId(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_ID)));
                modelCard.setCard_bname(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_BNAME)));
                modelCard.setCard_type(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_TYPE)));
                modelCard.setCard_number(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_NUMBER)));
                modelCard.setCard_holder(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_HOLDER)));
                modelCard.setCard_expire(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_EDATE)));
                modelCard.setCard_pin(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_PIN)));
                modelCard.setCard_cvv(cursor.getString(cursor.getColumnIndex(COLUMN_CARD_CVV)));
                card.add(modelCard);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return card;
    }

    /**
     * The id set here is the key that updateEmail and deleteEmail need later.
     */
    public List<Model_Email> getAllEmail() {
        List<Model_Email> email = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Email", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Email modelEmail = new Model_Email();
                modelEmail.setId(cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL_ID)));
                modelEmail.setName(cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL_NAME)));
                modelEmail.setEmail(cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL)));
                modelEmail.setPassword(cursor.getString(cursor.getColumnIndex(COLUMN_EMAIL_PASS)));
                email.add(modelEmail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return email;
    }

    /**
     * Same mapping as getAllHistory without the date column.
     */
    public List<Model_Bookmark> getAllBookmark() {
        List<Model_Bookmark> bookmarks = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Bookmark", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Bookmark modelBookmark = new Model_Bookmark();
                modelBookmark.setId(cursor.getString(cursor.getColumnIndex(COLUMN_BOOKMARK_ID)));
                modelBookmark.setName(cursor.getString(cursor.getColumnIndex(COLUMN_BOOKMARK_NAME)));
                modelBookmark.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_BOOKMARK_URL)));
                modelBookmark.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_BOOKMARK_IMAGE)));
                bookmarks.add(modelBookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bookmarks;
    }

    /**
     * Hide rows carry no id, so callers identify an entry by its decoded name.
     */
    public List<Model_Hide> getAllHide() {
        List<Model_Hide> hide = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Hide", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Hide modelHide = new Model_Hide();
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_HIDE_NAME));
                String path = cursor.getString(cursor.getColumnIndex(COLUMN_HIDE_PATH));
                // Decoding reverses addHide, so "Bob@#s.jpg" comes back as "Bob's.jpg". These
                // decoded names are what findHide compares and what deleteHide expects.
                name = name.replace("@#", "'");
                path = path.replace("@#", "'");
                modelHide.setName(name);
                modelHide.setPath(path);
                hide.add(modelHide);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hide;
    }

    /**
     * The first record in hides whose name is name, or null when none has it.
     */
    public static Model_Hide findHide(List<Model_Hide> hides, String name) {
        // A linear scan over a list already loaded by getAllHide, with no database access. equals
        // is called on name, so name must not be null; a null name on an element simply fails to
        // match.
        for (Model_Hide hide : hides) {
            if (name.equals(hide.getName())) {
                return hide;
            }
        }
        return null;
    }

    /**
     * Names are decoded exactly as in getAllHide, so a name read here can be passed straight to
     * deleteData.
     */
    public List<Model_Delete> getAllDelete() {
        List<Model_Delete> delete = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Delete_Data", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Delete modelDelete = new Model_Delete();
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_DELETE_NAME));
                name = name.replace("@#", "'");
                modelDelete.setName(name);
                modelDelete.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DELETE_DATE)));
                delete.add(modelDelete);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return delete;
    }

    /**
     * Reads social_user back into the email field, matching the column that addSocial wrote it to.
     */
    public List<Model_Social> getAllSocial() {
        List<Model_Social> social = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Social", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Social modelSocial = new Model_Social();
                modelSocial.setId(cursor.getString(cursor.getColumnIndex(COLUMN_SOCIAL_ID)));
                modelSocial.setSocial_type(cursor.getString(cursor.getColumnIndex(COLUMN_SOCIAL_TYPE)));
                modelSocial.setSocial_name(cursor.getString(cursor.getColumnIndex(COLUMN_SOCIAL_NAME)));
                modelSocial.setSocial_email(cursor.getString(cursor.getColumnIndex(COLUMN_SOCIAL_USER)));
                modelSocial.setSocial_pass(cursor.getString(cursor.getColumnIndex(COLUMN_SOCIAL_PASS)));
                social.add(modelSocial);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return social;
    }

    /**
     * Maps each History row, including its stored date text, to a new model.
     */
    public List<Model_History> getAllHistory() {
        List<Model_History> history = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from History", null);
        if (cursor.moveToFirst()) {
            do {
                Model_History modelHistory = new Model_History();
                modelHistory.setId(cursor.getString(cursor.getColumnIndex(COLUMN_HISTORY_ID)));
                modelHistory.setName(cursor.getString(cursor.getColumnIndex(COLUMN_HISTORY_NAME)));
                modelHistory.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_HISTORY_URL)));
                modelHistory.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_HISTORY_IMAGE)));
                modelHistory.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_HISTORY_DATE)));
                history.add(modelHistory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return history;
    }

    /**
     * Each numbered column maps back to the setter with the same number.
     */
    public List<Model_Other> getAllOther() {
        List<Model_Other> other = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Other", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Other modelOther = new Model_Other();
                modelOther.setId(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER_ID)));
                modelOther.setOther_title(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER_TITLE)));
                modelOther.setOther1(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER1)));
                modelOther.setOther2(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER2)));
                modelOther.setOther3(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER3)));
                modelOther.setOther4(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER4)));
                modelOther.setOther5(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER5)));
                modelOther.setOther6(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER6)));
                modelOther.setOther7(cursor.getString(cursor.getColumnIndex(COLUMN_OTHER7)));
                other.add(modelOther);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return other;
    }

    /**
     * Returns the number of rows removed, which is 0 or 1 because note_id is unique. The id must
     * not be null, because binding a null argument makes the delete throw.
     */
    public Integer deleteNote(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NOTE, "note_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete as deleteNote, for contacts.
     */
    public Integer deleteContact(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_CONTACT, "contact_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for bank rows. An id not in the table returns 0.
     */
    public Integer deleteBank(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_BANK, "bank_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for card rows.
     */
    public Integer deleteCard(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_CARD, "card_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for email rows.
     */
    public Integer deleteEmail(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_EMAIL, "email_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for bookmarks.
     */
    public Integer deleteBookmark(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_BOOKMARK, "bookmark_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for history rows.
     */
    public Integer deleteHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_HISTORY, "history_id = ?", new String[]{id});
    }

    /**
     * Same id-keyed delete, for social rows.
     */
    public Integer deleteSocial(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_SOCIAL, "social_id = ?", new String[]{id});
    }

    /**
     * Takes the name as getAllHide returns it and encodes it the way addHide stored it.
     */
    public Integer deleteHide(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_HIDE, "hide_name = ?", new String[]{name.replace("'", "@#")});
    }

    /**
     * Same as deleteHide, for the names addDelete stored. Returns the number of rows removed, which
     * is 0 when nothing matches.
     */
    public Integer deleteData(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_DELETE, "delete_name = ?", new String[]{name.replace("'", "@#")});
    }

    /**
     * Unlike the other deletes, this one returns nothing, so a caller cannot tell whether a row
     * matched.
     */
    public void deleteOther(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Integer row = db.delete(TABLE_OTHER, "other_id = ?", new String[]{id});
    }

    /**
     * Every column is overwritten with the model's current values, so fields the caller did not
     * fill in become NULL. The method returns true whatever update reports, including when no row
     * has that id.
     */
    public boolean updateBank(Model_Bank modelBank) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_BANK_NAME, modelBank.getBank_name());
        values.put(COLUMN_BANK_NUMBER, modelBank.getAccount_nummber());
        values.put(COLUMN_BANK_HOLDER, modelBank.getHolder_name());
        values.put(COLUMN_BANK_TYPE, modelBank.getAccount_type());
        values.put(COLUMN_BANK_IFSC, modelBank.getIfsc_code());
        values.put(COLUMN_BANK_SWIFT, modelBank.getSwift_code());
        values.put(COLUMN_BANK_EMAIL, modelBank.getEmail());
        values.put(COLUMN_BANK_USERID, modelBank.getUser_id());
        values.put(COLUMN_BANK_PASS, modelBank.getPass());
        values.put(COLUMN_BANK_TRAPASS, modelBank.getTrapass());
        values.put(COLUMN_BANK_URL, modelBank.getUrl());
        // The WHERE argument is the id from getAllBank. A null id makes the call throw rather than
        // update nothing.
        db.update(TABLE_BANK, values, "bank_id = ?", new String[]{modelBank.getId()});
        return true;
    }

    /**
     * Writes the same seven columns as addCard and returns true regardless of how many rows
     * changed.
     */
    public boolean updateCard(Model_Card modelCard) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CARD_BNAME, modelCard.getCard_bname());
        values.put(COLUMN_CARD_TYPE, modelCard.getCard_type());
        values.put(COLUMN_CARD_NUMBER, modelCard.getCard_number());
        values.put(COLUMN_CARD_HOLDER, modelCard.getCard_holder());
        values.put(COLUMN_CARD_EDATE, modelCard.getCard_expire());
        values.put(COLUMN_CARD_PIN, modelCard.getCard_pin());
        values.put(COLUMN_CARD_CVV, modelCard.getCard_cvv());
        db.update(TABLE_CARD, values, "card_id = ?", new String[]{modelCard.getId()});
        return true;
    }

    /**
     * Replaces the name, address and password of the row with the model's id, then returns true.
     */
    public boolean updateEmail(Model_Email modelEmail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_EMAIL_NAME, modelEmail.getName());
        values.put(COLUMN_EMAIL, modelEmail.getEmail());
        values.put(COLUMN_EMAIL_PASS, modelEmail.getPassword());
        db.update(TABLE_EMAIL, values, "email_id = ?", new String[]{modelEmail.getId()});
        return true;
    }

    /**
     * Replaces both contact columns of the matching row, then returns true.
     */
    public boolean updateContact(Model_Contact modelContact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, modelContact.getName());
        values.put(COLUMN_CONTACT_NUMBER, modelContact.getNumber());
        db.update(TABLE_CONTACT, values, "contact_id = ?", new String[]{modelContact.getId()});
        return true;
    }

    /**
     * Replaces the name, url and image of the bookmark with the model's id.
     */
    public boolean updateBookmark(Model_Bookmark modelBookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_BOOKMARK_NAME, modelBookmark.getName());
        values.put(COLUMN_BOOKMARK_URL, modelBookmark.getUrl());
        values.put(COLUMN_BOOKMARK_IMAGE, modelBookmark.getImage());
        db.update(TABLE_BOOKMARK, values, "bookmark_id = ?", new String[]{modelBookmark.getId()});
        return true;
    }

    /**
     * The date is overwritten with whatever the model holds, so the caller sets it before saving.
     */
    public boolean updateNote(ModelNote modelNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE_TITLE, modelNote.getTitle());
        values.put(COLUMN_NOTE_DATA, modelNote.getNote());
        values.put(COLUMN_NOTE_DATE, modelNote.getDate());
        db.update(TABLE_NOTE, values, "note_id = ?", new String[]{modelNote.getId()});
        return true;
    }

    /**
     * Keeps the social_user and getSocial_email pairing used by addSocial.
     */
    public boolean updateSocial(Model_Social modelSocial) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SOCIAL_TYPE, modelSocial.getSocial_type());
        values.put(COLUMN_SOCIAL_NAME, modelSocial.getSocial_name());
        values.put(COLUMN_SOCIAL_USER, modelSocial.getSocial_email());
        values.put(COLUMN_SOCIAL_PASS, modelSocial.getSocial_pass());
        db.update(TABLE_SOCIAL, values, "social_id = ?", new String[]{modelSocial.getId()});
        return true;
    }

    /**
     * All seven numbered columns are rewritten along with the title, then the method returns true.
     */
    public boolean updateOther(Model_Other modelOther) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_OTHER_TITLE, modelOther.getOther_title());
        values.put(COLUMN_OTHER1, modelOther.getOther1());
        values.put(COLUMN_OTHER2, modelOther.getOther2());
        values.put(COLUMN_OTHER3, modelOther.getOther3());
        values.put(COLUMN_OTHER4, modelOther.getOther4());
        values.put(COLUMN_OTHER5, modelOther.getOther5());
        values.put(COLUMN_OTHER6, modelOther.getOther6());
        values.put(COLUMN_OTHER7, modelOther.getOther7());
        db.update(TABLE_OTHER, values, "other_id = ?", new String[]{modelOther.getId()});
        return true;
    }

    /**
     * The file is the one FileUtils.doesDatabaseExist checks (context.getDatabasePath).
     * SQLiteDatabase.deleteDatabase also removes that file's journal and other side files. Its
     * success result is not passed back to the caller.
     */
    public void deleteDatabase(Context context) {
        File myDbPath = context.getDatabasePath(DATABASE_NAME);
        SQLiteDatabase.deleteDatabase(myDbPath);
    }

    /**
     * Removes every row but keeps the table, so the add methods keep working afterward.
     * AUTOINCREMENT counters are not reset by this delete, so new ids continue after the highest
     * id used before. tableName is placed directly into the SQL, so it should be one of the TABLE_
     * constants; the count of rows removed is not returned.
     */
    public void deleteTable(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }

}
