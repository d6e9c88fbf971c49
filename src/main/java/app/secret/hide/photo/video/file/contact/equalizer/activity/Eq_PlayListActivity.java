/*
 * Shows the player's song list and turns a tap into a song change. PlayerConstants.SONGS_LIST is
 * filled from the device scan in UtilFunctions.listOfSongs only while it is still empty. The
 * adapter is handed that same list object, so a row position is also an index into SONGS_LIST.
 * onSongClick writes that index into the shared PlayerConstants state, signals the service's
 * song-change handler when one exists, and then hands control back to Eq_MusicPlayerActivity.
 */
package app.secret.hide.photo.video.file.contact.equalizer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.utils.MediaItem;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PlayerConstants;
import app.secret.hide.photo.video.file.contact.equalizer.utils.UtilFunctions;

import java.util.ArrayList;

/**
 * The song list of the player. A tap makes the song current and goes back to the player, which
 * shows it paused.
 */
public class Eq_PlayListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_playlist);
        // A list the player already filled is kept as it is, so SONG_NUMBER keeps pointing at the
        // same songs.
        if (PlayerConstants.SONGS_LIST.size() == 0) {
            PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(getApplicationContext());
        }
        RecyclerView rvSongs = findViewById(R.id.rv_songs);
        // The empty-state label shows only when the scan also found nothing, for example 0 songs
        // gives VISIBLE and an empty list.
        findViewById(R.id.tv_no_songs).setVisibility(PlayerConstants.SONGS_LIST.size() == 0 ? View.VISIBLE : View.GONE);
        rvSongs.setLayoutManager(new LinearLayoutManager(this));
        rvSongs.setAdapter(new SongAdapter(PlayerConstants.SONGS_LIST));
    }

    /**
     * A running service loads the song paused, as the player opens it. The player is brought back
     * rather than opened again; a new one reads the song from the extras.
     */
    private void onSongClick(int position) {
        // SONG_NUMBER and the paused flag are written before the message is sent, because the
        // service reads them when it handles the message.
        PlayerConstants.SONG_NUMBER = position;
        PlayerConstants.SONG_PAUSED = true;
        if (PlayerConstants.SONG_CHANGE_HANDLER != null) {
            PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
        }
        Intent intent = new Intent(getApplicationContext(), Eq_MusicPlayerActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, screens above an existing player are removed and that
        // instance gets the intent, instead of a second player being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("songIndex", position);
        intent.putExtra("current_song", PlayerConstants.SONGS_LIST.get(position));
        startActivity(intent);
        // Finishing here means Back from the player does not return to this list.
        finish();
    }

    class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

        /**
         * This is the shared SONGS_LIST reference, not a copy, so positions match SONG_NUMBER.
         */
        ArrayList<MediaItem> songs;

        SongAdapter(ArrayList<MediaItem> songs) {
            this.songs = songs;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_song_title, tv_song_artist, tv_song_duration;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_song_title = itemView.findViewById(R.id.tv_song_title);
                tv_song_artist = itemView.findViewById(R.id.tv_song_artist);
                tv_song_duration = itemView.findViewById(R.id.tv_song_duration);
                // The position is read when the row is tapped, so it matches the row currently
                // bound to this recycled holder.
                itemView.setOnClickListener(v -> onSongClick(getAdapterPosition()));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's XML layout params apply.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_song, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MediaItem song = songs.get(position);
            holder.tv_song_title.setText(song.getTitle());
            holder.tv_song_artist.setText(song.getArtist());
            holder.tv_song_duration.setText(UtilFunctions.getDuration(song.getDuration()));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
