/*
 * Shows a two-column grid of picture thumbnails followed by an add tile, which is hidden once
 * maxCount pictures are present. Tapping the add tile asks whether to use the camera or the album.
 * The camera intent writes to photoUri and reports to the host activity with request code 1. An
 * album pick is handed to the gallery listener along with the number of free slots. Deleting a
 * picture informs the delete listener, removes it from the list given to setPictures, and adjusts
 * the add tile. The first disableDeleteCount pictures hide their delete button.
 */
package com.teltario.ichannel.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.calendar.task.MissionUploadActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.view.SpacesItemDecoration;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class PicRcView extends RecyclerView {

    PicAdapter adapter;

    Context context;

    MissionUploadActivity activity;
    List<Uri> pictures;

    /**
     * Pictures at positions below this count cannot be deleted from the grid.
     */
    public int disableDeleteCount = 0;
    /**
     * This default is replaced by each setPictures call.
     */
    int maxCount = 10;

    /**
     * Static so the target of the most recent camera capture can be read by whichever code handles
     * the activity result.
     */
    public static Uri photoUri;

    private OnDeleteItemListener deleteListener = null;

    private OnGalleryPickRequestListener galleryListener;

    public interface OnDeleteItemListener {
        void onItemDeleted(int pos);
    }

    public interface OnGalleryPickRequestListener {
        void onPickRequested(int remainingSlots);
    }

    public PicRcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicRcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        adapter = new PicAdapter();
        this.setAdapter(adapter);
        this.addItemDecoration(new SpacesItemDecoration(20, 20));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        this.setLayoutManager(layoutManager);
    }

    private void openCamera() {
        // The camera app writes the full image to photoUri. The context must be an Activity, which
        // receives the result with request code 1.
        photoUri = ImageUtils.createPhotoUri(context);
        Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri);
        ((Activity) context).startActivityForResult(camera, 1);
    }

    private void requestGalleryPick() {
        // Example: maxCount 10 with 3 pictures reports 7 free slots.
        int current = pictures == null ? 0 : pictures.size();
        int remaining = maxCount - current;
        if (galleryListener != null) {
            galleryListener.onPickRequested(remaining);
        }
    }

    private void showSourceDialog() {
        // On a device with no camera, the choice dialog is skipped and the album request goes
        // straight out.
        int num = Camera.getNumberOfCameras();
        if (num == 0) {
            requestGalleryPick();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The positive button picks from the album and the negative button opens the camera.
        builder.setTitle(R.string.shop_deco_upload_source_title)
                .setMessage(R.string.shop_deco_upload_source_chose)
                .setPositiveButton(R.string.shop_deco_upload_album, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requestGalleryPick();
                    }
                })
                .setNegativeButton(R.string.shop_deco_upload_camera, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openCamera();
                    }
                });
        builder.show();
    }

    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts with an empty list so the counts work before setPictures supplies the caller's
         * list.
         */
        PicAdapter() {
            pictures = new ArrayList<Uri>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // View type 0 is a picture preview and type 1 is the add tile; any other type returns
            // null.
            if (0 == viewType) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.pic_preview_item, parent, false);
                return new PreviewViewHolder(view);
            } else if (1 == viewType) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.pic_add_item, parent, false);
                return new AddViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The position is captured at bind time for the delete handler. The range change after
            // each deletion rebinds the later items so their captured positions stay current.
            final int pos = holder.getAdapterPosition();
            if (holder instanceof PreviewViewHolder) {
                final PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
                Uri picUri = pictures.get(position);

                try {
                    GlideHelper.glideWithContext(PicRcView.this.getContext())
                            .load(picUri)
                            .error(R.drawable.ic_image_error)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(previewViewHolder.imageView);
                } catch (Exception e) {
                    IchannelUtil.logDebug(e.toString());
                }

                if (position < disableDeleteCount) {
                    previewViewHolder.deleteButton.setVisibility(GONE);
                } else {
                    previewViewHolder.deleteButton.setVisibility(VISIBLE);
                }
                previewViewHolder.deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before removal, so it still sees the deleted item in
                        // the list.
                        if (deleteListener != null) {
                            deleteListener.onItemDeleted(pos);
                        }
                        int oldSize = pictures.size();
                        pictures.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        // A full list had no add tile. For example, with maxCount 10 and 10
                        // pictures, deleting one leaves 9 previews plus a newly inserted add tile
                        // at index 9.
                        if (oldSize >= maxCount) {
                            adapter.notifyItemInserted(maxCount - 1);
                        }
                        adapter.notifyItemRangeChanged(pos, adapter.getItemCount());
                    }
                });

            } else if (holder instanceof AddViewHolder) {
                final AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.addButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSourceDialog();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With no list, only the add tile is shown.
            if (pictures == null) {
                return 1;
            }
            // Four pictures give five items with the add tile at index 4, while ten of ten give
            // exactly ten previews.
            if (pictures.size() >= maxCount) {
                return maxCount;
            }
            return pictures.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (pictures == null) {
                return 1;
            }
            if (pictures.size() >= maxCount) {
                return 0;
            }
            if (position == pictures.size()) {
                return 1;
            }
            return 0;
        }

        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageButton deleteButton;

            PreviewViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.pic);
                deleteButton = (ImageButton) itemView.findViewById(R.id.delete);
            }
        }

        public class AddViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout addButton;

            AddViewHolder(View itemView) {
                super(itemView);
                addButton = (RelativeLayout) itemView.findViewById(R.id.addPic);
            }
        }
    }

    /**
     * The caller's list is kept by reference, so deletions in the grid change the caller's list
     * too.
     */
    public void setPictures(List<Uri> pics, int maxCount) {
        this.pictures = pics;
        this.maxCount = maxCount;
        adapter.notifyDataSetChanged();
    }

    public void setActivity(MissionUploadActivity a) {
        this.activity = a;
    }

    public void setDisableDeleteCount(int count) {
        this.disableDeleteCount = count;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        this.deleteListener = listener;
    }

    public void setOnGalleryPickRequestListener(OnGalleryPickRequestListener listener) {
        this.galleryListener = listener;
    }

}
