/*
 * Base for the locker screens. onCreate stores the activity as its context, creates SQL_Database
 * and InternalDatabase on it, and calls Helper.getHeightAndWidth. Subclasses that call
 * super.onCreate first can then use these fields.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

public class EQ_BaseActivity extends AppCompatActivity {

    Context mContext;
    SQL_Database mDatabase;
    /**
     * Unlike the package-private mDatabase, this field is public, so code outside this package can
     * reach it through an activity reference.
     */
    public InternalDatabase internalDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDatabase = new SQL_Database(mContext);
        Helper.getHeightAndWidth(mContext);
        internalDatabase = new InternalDatabase(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
