/*
 * Shows the home modules from two parallel arrays, one name and one icon per row, and passes each
 * row tap to the OnHomeItemClickEvent listener as that row's position. Separately, initCamera lets
 * the hosting Activity launch the system camera for a photo (type 0) or a video (type 1). For each
 * capture, createImageFile makes an empty timestamped file in the photo or video folder and saves
 * its name and path through Pref_Manager. A FileProvider URI for that file is then passed as the
 * capture output, and request code 100 or 101 tells the two results apart.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.OnHomeItemClickEvent;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.InternalDatabase;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.database.SQL_Database;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.FileUtils;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;

import com.bumptech.glide.Glide;
import com.pratik.commonnhelper.CommonHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EQ_Home_ModuleAdapter extends RecyclerView.Adapter<EQ_Home_ModuleAdapter.ViewHolder> {

    Context mContext;
    String[] homeModuleName;
    int[] homeModuleIcon;
    SQL_Database mDatabase;
    InternalDatabase internalDatabase;
    OnHomeItemClickEvent onHomeItemClickEvent;
    public int captureType = -1;
    /**
     * Any type other than 0 or 1 does nothing. mContext must be an Activity, because both branches
     * cast it to reach the application context and to start the capture. The result comes back to
     * that Activity's onActivityResult with request code 100 for a photo or 101 for a video.
     */
    public void initCamera(int type)
    {
        if (type == 0)
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file;
            try
            {
                file = createImageFile(0);
                Context context = ((Activity) mContext).getApplication().getApplicationContext();
                // The authority is the package name plus ".fileProvider". getUriForFile throws
                // IllegalArgumentException when no provider with that authority covers the file's
                // folder, and the IOException handler below does not catch it.
                String packageName = context.getPackageName() + ".fileProvider";
                mUri = FileProvider.getUriForFile(context, packageName, file);
                Log.i("TAG", "initCamera: " + CommonHelper.getRealPathFromURI(mUri, mContext));
                // The camera app writes the capture into the file behind this URI, so the empty
                // file from createImageFile holds the photo once the capture succeeds.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                ((Activity) mContext).startActivityForResult(intent, 100);
            } catch (IOException e)
            {
                // If the file cannot be created, the trace is printed and no camera is launched.
                e.printStackTrace();
            }
        }
        else if (type == 1)
        {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            try
            {
                File file = createImageFile(1);
                Context context = ((Activity) mContext).getApplication().getApplicationContext();
                String packageName = context.getPackageName() + ".fileProvider";
                mUri_video = FileProvider.getUriForFile(context, packageName, file);
                videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri_video);
                ((Activity) mContext).startActivityForResult(videoIntent, 101);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Content URIs of the latest photo and video output files; each initCamera call for that type
     * replaces the old value.
     */
    private Uri mUri, mUri_video;
    private File storageDir, image;
    private String mCurrentPhotoPath;

    public int camera_per;
    public int record_audio;

    /**
     * The name prefix carries a date-and-time timestamp to the second, and File.createTempFile
     * inserts a random number between prefix and suffix, so two calls in the same second still get
     * distinct files. The parent folder and then the target folder are created if missing, since
     * createTempFile throws IOException for a directory that does not exist. The new file is also
     * kept in image and mCurrentPhotoPath.
     */
    private File createImageFile(int type) throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName;
        if (type == 0)
        {
            imageFileName = "Image" + "_" + timeStamp;
            storageDir = new File(FileUtils.PHOTO_FILE.getAbsolutePath());

            if (!storageDir.getParentFile().exists())
            {
                storageDir.getParentFile().mkdirs();
            }
            if (!storageDir.exists())
            {
                storageDir.mkdir();
            }

            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            // The photo's name and absolute path go to preferences; the video branch uses its own
            // setters for the same pair.
            Pref_Manager.putClickImage(image.getName());
            Pref_Manager.putClickImagePath(image.getAbsolutePath());
        }
        else if(type == 1)
        {
            imageFileName = "Video" + "_" + timeStamp;
            storageDir = new File(FileUtils.VIDEO_FILE.getAbsolutePath());

            if (!storageDir.getParentFile().exists())
            {
                storageDir.getParentFile().mkdirs();
            }
            if (!storageDir.exists())
            {
                storageDir.mkdir();
            }

            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".mp4",         /* suffix */
                    storageDir      /* directory */
            );
            Pref_Manager.putRecordVideo(image.getName());
            Pref_Manager.putRecordVideoPath(image.getAbsolutePath());
        }
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("TAG", "file is crete");
        Log.e("TAG", "mCurrentPhotoPath " + mCurrentPhotoPath);
        return image;
    }

    /**
     * The arrays are stored by reference, and an InternalDatabase is created here alongside the
     * SQL_Database passed in.
     */
    public EQ_Home_ModuleAdapter(Context mContext, String[] homeModuleName, int[] homeModuleIcon, SQL_Database mDatabase, OnHomeItemClickEvent onHomeItemClickEvent) {
        this.mContext = mContext;
        this.homeModuleName = homeModuleName;
        this.homeModuleIcon = homeModuleIcon;
        this.mDatabase = mDatabase;
        this.onHomeItemClickEvent = onHomeItemClickEvent;

        internalDatabase = new InternalDatabase(mContext);
    }

    @NonNull
    @Override
    public EQ_Home_ModuleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EQ_Home_ModuleAdapter.ViewHolder holder, final int position) {
        final int pos = position;

        // Name and icon are read at the same index, so homeModuleIcon must be at least as long as
        // homeModuleName, which alone sets the item count.
        holder.uiTvMName.setText(homeModuleName[position]);

        // Glide loads the icon resource into the view, replacing whatever a recycled holder showed
        // before.
        Glide.with(mContext).load(homeModuleIcon[position]).into(holder.uiIvMIcon);

        // The listener reports the position captured at bind time and does not look it up at click
        // time.
        holder.itemView.setOnClickListener(view -> {
            onHomeItemClickEvent.onHomeItemClick(pos);
        });

    }

    @Override
    public int getItemCount() {
        return homeModuleName.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView uiIvMIcon;
        TextView uiTvMName, uiTvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            uiIvMIcon = itemView.findViewById(R.id.iv_m_icon);
            uiTvMName = itemView.findViewById(R.id.tv_modual_name);
            uiTvCount = itemView.findViewById(R.id.tv_count);
        }
    }

}
