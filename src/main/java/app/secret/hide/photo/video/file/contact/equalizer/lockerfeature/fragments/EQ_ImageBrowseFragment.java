/*
 * Lets the user pick an image through the system chooser and hides it by moving it into the app's
 * photos folder, or into a subfolder of it, then records the original path in SQL_Database.
 * onActivityResult turns the returned Uri into a path, picks a free destination name with
 * Helper.getFreeFile and calls moveFile before it writes the Model_Hide record. moveFile tries a
 * rename first, falls back to copying and then deleting, and finally asks the media scanner to
 * index the destination. Any failure reaches the caller as an IOException, which skips the
 * database write and shows a toast.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Hide;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.Images_File_Path;
import app.secret.hide.photo.video.file.contact.equalizer.utils.GlobalConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class EQ_ImageBrowseFragment extends Fragment {
/**
 * Set from the "folderornot" argument; when true, the image goes into the subfolder of PHOTOS_PATH
 * named by folderpath.
 */
boolean folderName;
    SQL_Database sql_database;
 String folderpath;
    TextView browse_video;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eq_image_browse, container, false);

        if (getArguments() != null) {
            folderName = getArguments().getBoolean("folderornot");
            if (getArguments().getString("folderpath") != null)
            {
                folderpath = getArguments().getString("folderpath");
            }
        }
         sql_database = new SQL_Database(getActivity());
        browse_video=view.findViewById(R.id.tv_browse_video);
        browse_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 101 has to match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent , "Select Image"),101);
            }
        });
        return view;
    }

 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       if (resultCode==Activity.RESULT_OK && requestCode==101){
            // get the uri and convert it to file
            if (data != null){
                String videoPath= Images_File_Path.getPath(getActivity(), data.getData());
                // Images_File_Path.getPath returns this exact string for sources that cannot be
                // hidden; a null path does nothing.
                if ("Select Video Only".equals(videoPath)){

                    Toast.makeText(getActivity(), "You can't hide drive file", Toast.LENGTH_SHORT).show();

                }else{
                    if (videoPath != null){
                        File f = new File(videoPath);
                        // The destination keeps the original file name, for example
                        // PHOTOS_PATH/folderpath/a.jpg when folderName is true and
                        // PHOTOS_PATH/a.jpg otherwise, with a number prefix when that name is
                        // already taken there.
                        StringBuilder _mFile = new StringBuilder();
                        if (folderName){
                            _mFile.append(GlobalConstants.PHOTOS_PATH + "/" + folderpath);
                        }
                        else{
                            _mFile.append(GlobalConstants.PHOTOS_PATH);
                        }
                        File destFile = Helper.getFreeFile(_mFile.toString(), f.getName());
                        try {
                            Model_Hide hide = new Model_Hide();

                            // The record pairs the name inside the hidden folder with the full
                            // original path of the picked file.
                            hide.setName(destFile.getName());
                            hide.setPath(f.getPath());

                            moveFile(f,  destFile);

                            // The record is written only after the move completes.
                            sql_database.addHide(hide);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Could not hide the image", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
           }
            
       }
    }
 /**
  * Creates the destination's parent folders first, so both the rename and the copy have a folder
  * to write into.
  */
 public void moveFile(File source, File destination) throws IOException {
        if (!destination.getParentFile().exists())
            destination.getParentFile().mkdirs();
        FileChannel src = null;
        FileChannel dst = null;
        try {
            Boolean renamed = source.renameTo(destination);
            // After a successful rename, the MediaStore row for the old path is deleted so the
            // media index no longer lists it; paths containing an apostrophe skip that delete.
            if (renamed) {
                if (!source.getPath().contains("'"))
                {
                    getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{source.getPath()});
                }
            } else {
                // Fallback when rename fails, for example across storage volumes. The whole file
                // is copied with transferAll before the source is deleted.
                if (!destination.exists())
                    destination.createNewFile();
                // Only src is closed here before the source is deleted. dst is closed in the
                // finally block, and closing src a second time there has no effect on an already
                // closed channel.
                src = new FileInputStream(source).getChannel();
                dst = new FileOutputStream(destination).getChannel();
                Helper.transferAll(src, dst);
                src.close();
                source.delete();
            }
            // Runs after either branch so that the new file gets indexed; the callback only logs
            // the result.
            MediaScannerConnection.scanFile(getActivity(), new String[]{destination.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":" + uri);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new IOException(throwable);
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }
}
