/*
 * RecyclerView adapter over a list of photo URLs. onBindViewHolder loads each URL into the row's
 * ImageView through GlideHelper, with placeholder and error images. A tap starts ShowImageActivity
 * with a copy of the whole URL list and the tapped index. The context passed to the constructor
 * serves both for Glide and for starting the activity.
 */
package gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.util.photoPreviewer.ShowImageActivity;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of photo thumbnails loaded by URL. Tapping one opens the full-screen previewer at that
 * photo.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setPhotoUrls is called.
     */
    private List<String> photoUrls = new ArrayList<>();

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.pic);
        }
    }

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list, so later changes to it show after the next notify.
     */
    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        GlideHelper.glideWithContext(context)
                .load(photoUrls.get(position))
                .placeholder(R.drawable.img_default)
                .error(R.drawable.ic_image_error)
                .into(holder.photo);

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowImageActivity.class);
                // A copy is sent because the extra needs an ArrayList, while the held list may be
                // any List.
                intent.putStringArrayListExtra("URL", new ArrayList<>(photoUrls));
                // The position is read at tap time, not bind time, so it stays correct after rows
                // above it change.
                intent.putExtra("POSITION", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }
}
