/*
 * Lets the user pick an audio file through the system content chooser and hides it by moving it
 * into the app's audio storage folder. onCreateView reads the fragment arguments that decide
 * whether the file goes into a named subfolder, then wires the browse button to send request 101.
 * onActivityResult turns the returned Uri into a filesystem path and passes it to hideAudioFile.
 * That method works on a background thread: it moves the file, renames it to a random 35-character
 * name and, only when the rename succeeds, records the old and new locations in the database and
 * sets the audioRefresh preference.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.FileUtils;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.Images_File_Path;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.SharePrefUtils;

import java.io.File;

public class EQ_AudioBrowserFragment extends BaseFragment {
    SQL_Database sql_database;
    TextView browse_audio;
    /**
     * Subfolder name placed under FileUtils.AUDIO_FILE and stored as the child folder's encrypted
     * name; it is only used when folderName is true.
     */
    String folderpath;
    /**
     * Set from the "folderornot" argument; when there are no arguments it stays false and files go
     * straight into the root audio folder.
     */
    boolean folderName;
    /**
     * Display name of the subfolder, stored next to folderpath in the hidden-file record.
     */
    private String foldershowname;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eq_audio_browser, container, false);
        if (getArguments() != null) {
            folderName = getArguments().getBoolean("folderornot");
            if (getArguments().getString("folderpath") != null)
            {
                folderpath = getArguments().getString("folderpath");
            }
            if (getArguments().getString("audiofoldershowname")!= null)
            {
                foldershowname = getArguments().getString("audiofoldershowname");
            }
        }
        sql_database = new SQL_Database(getActivity());
        browse_audio=view.findViewById(R.id.tv_browse_video);
        browse_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 101 is the value onActivityResult checks before handling the
                // result.
                startActivityForResult(Intent.createChooser(intent, "Select Audio"), 101);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Get the Uri of the selected audio file
            if (data != null) {
                Uri audioUri = data.getData();
                String filePath = Images_File_Path.getPath(getActivity(), audioUri);
                // Images_File_Path.getPath returns this exact string for sources it refuses, which
                // only get a toast; a null path is ignored without any message.
                if ("Select Video Only".equals(filePath)) {
                    Toast.makeText(getActivity(), "You can't hide drive file", Toast.LENGTH_SHORT).show();
                } else if (filePath != null) {

                    hideAudioFile(filePath);
                }
            }

        }
        
    }

    /**
     * Runs off the main thread, so a toast has to be posted back with runOnUiThread, and
     * getActivity is checked for null because the fragment may be detached by then.
     */
    private void hideAudioFile(String filePath) {

        // Move the file into the hidden audio folder, give it a random name and record it
        new Thread(() -> {
            File _File, destFile, mediaFile;
            if (folderName) {
                try {
                    _File = new File(filePath);
                    destFile = new File(FileUtils.AUDIO_FILE.getAbsolutePath() + "/" + folderpath);
                    mediaFile = Helper.copyOrMoveFile(getContext(), _File, destFile, false);
                } catch (Exception e) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "failed to hide file", Toast.LENGTH_SHORT).show());
                    }
                    e.getLocalizedMessage();
                    return;
                }
            } else {

                try {
                    _File = new File(filePath);
                    destFile = FileUtils.AUDIO_FILE;
                    mediaFile = Helper.copyOrMoveFile(getContext(), _File, destFile, false);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "failed to hide file", Toast.LENGTH_SHORT).show());
                    }
                    return;
                }
            }

            // Example: a.mp3 moved into AUDIO_FILE/x ends up as AUDIO_FILE/x/ followed by 35
            // random characters with no extension, so the stored old name is the only place the
            // original name is kept.
            String newValName = Helper.getRandomString(35);
            String newPath = mediaFile.getParentFile().getAbsolutePath() + "/" + newValName;
            boolean b = mediaFile.renameTo(new File(newPath));
            // The database record and the refresh flag are written only when the rename succeeds.
            if (b) {
                MMedia newHiddenFile = new MMedia();
                //hide file data
                newHiddenFile.setContentType(MMedia.AUDIO_CONTENT);
                newHiddenFile.setIsDirectory(MMedia.DIR_FILE);
                newHiddenFile.setOldPath(new File(filePath).getParentFile().getAbsolutePath());
                newHiddenFile.setOldFileName(new File(filePath).getName());
                // newPath holds the destination folder, not the file; the file itself is that
                // folder joined with newValName.
                newHiddenFile.setNewPath(destFile.getAbsolutePath());
                newHiddenFile.setNewFileName(newValName);

                // Child folder fields are only filled for subfolder hides, so root-level records
                // leave them unset.
                if (folderName)
                {
                    newHiddenFile.setChildFolderEncryptName(folderpath);
                    newHiddenFile.setChildFolderShowName(foldershowname);
                }

                // internalDatabase is not declared here, so it is inherited from BaseFragment.
                internalDatabase.hideFile(newHiddenFile);
                // Sets audioRefresh to 1 after each recorded hide.
                SharePrefUtils.putInt("audioRefresh",1);
            }
        }).start();

    }
}
