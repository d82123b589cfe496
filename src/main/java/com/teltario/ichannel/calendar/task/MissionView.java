/*
 * Shows one mission's tasks inside a LinearLayout supplied by the caller. The constructor inflates
 * the layout and wires a RecyclerView; bind then picks a mission from TaskManager by two indices,
 * sets the title and hands the mission's task list to the adapter. The adapter syncs each task's
 * uploading flag from TaskManager, re-reads the list on every row bind, shows the task's server
 * images in a horizontal gallery and opens MissionUploadActivity for a tapped task.
 */
package com.teltario.ichannel.calendar.task;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.view.SquareTextView;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

import app.shop.ShopTypeLabels;
import gallery.GalleryAdapter;

public class MissionView {
    private Context context;
    private LinearLayout container;
    private TextView titleView;
    private TaskAdapter adapter;

    private int missionIndex;
    private int taskIndex;

    /**
     * The container argument only receives the inflated root; the field keeps the inner view found
     * inside it, which setupRecycler then searches.
     */
    public MissionView(Context context, LinearLayout container) {
        this.context = context;

        inflateView(container);
        setupRecycler();
    }

    private void inflateView(LinearLayout container) {
        View root = View.inflate(context, R.layout.mission_task_rc_view, null);
        this.container = root.findViewById(R.id.view);
        container.addView(root);
    }

    private void setupRecycler() {
        // The title view id comes from the caldroid R class, while the list id comes from the
        // app's own R.
        titleView = this.container.findViewById(com.caldroid.R.id.title);
        adapter = new TaskAdapter();
        RecyclerView rcView = this.container.findViewById(R.id.rcView);
        rcView.setNestedScrollingEnabled(false);
        rcView.setFocusableInTouchMode(false);
        rcView.setLayoutManager(new LinearLayoutManager(context));
        rcView.setAdapter(adapter);
    }

    /**
     * The indices are stored because onBindViewHolder and the click handler reuse them.
     * missionIndex selects the assignment and taskIndex the mission inside it; that mission's
     * product becomes the title.
     */
    void bind(int missionIndex, int taskIndex) {
        this.missionIndex = missionIndex;
        this.taskIndex = taskIndex;
        var assignmentItems = TaskManager.getInstance().getAssignments();
        var missionTitle = assignmentItems.get(missionIndex).missionList.get(taskIndex).product;
        titleView.setText(missionTitle);
        adapter.setTasks(assignmentItems.get(missionIndex).missionList.get(taskIndex).taskList);
    }

    private class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
        List<AssignmentItem.Task> tasks;

        /**
         * Uploading flags are refreshed before notifyDataSetChanged, so the rebind shows the
         * current progress state.
         */
        void setTasks(List<AssignmentItem.Task> tasks) {
            this.tasks = tasks;
            markUploading();
            notifyDataSetChanged();
        }

        /**
         * Sets every task's isUploading flag, clearing it on all of them when nothing is uploading.
         */
        void markUploading() {
            var uploadingTaskNos = TaskManager.getInstance().getUploadingTaskNos();
            // a task is uploading if any pending upload carries its number
            for (var task : tasks) {
                // Membership test against the shared list of task numbers; a number listed twice
                // keeps reading true until both entries are removed.
                task.isUploading = uploadingTaskNos.contains(task.taskNo);
            }
        }

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_task_item, parent, false);
            return new TaskViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, int position) {
            // Re-reads the list from TaskManager on each bind, so rows follow the shared data and
            // not only the list given to setTasks.
            if (missionIndex >= 0 && taskIndex >= 0) {
                tasks = TaskManager.getInstance().getAssignments().get(missionIndex).missionList
                        .get(taskIndex).taskList;
            }

            var task = tasks.get(position);

            bindGallery(holder, task);

            holder.typeView.setText(ShopTypeLabels.getShopTypeLabel(context, task.taskType));
            holder.descView.setText(task.taskDesc);
            // The check mark's color shows whether the task already has server images.
            if (task.imageList.size() > 0) {
                holder.checkView.setShapeBackground(R.color.circle_normal);
            } else {
                holder.checkView.setShapeBackground(com.caldroid.R.color.caldroid_gray);
            }
            // While a task is uploading, the progress bar takes the check mark's place; INVISIBLE
            // keeps the space, so the row layout does not shift.
            if (task.isUploading) {
                holder.checkView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra keys sit one level off from the local names: missionIndex goes
                    // under "index", taskIndex under "missionIndex" and the row position under
                    // "taskIndex". This matches how MissionUploadActivity.onCreate walks the same
                    // three lists.
                    var intent = new Intent(context, MissionUploadActivity.class);
                    intent.putExtra("index", missionIndex);
                    intent.putExtra("missionIndex", taskIndex);
                    intent.putExtra("taskIndex", position);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * A fresh layout manager and GalleryAdapter are created on every bind, so a recycled
         * holder never keeps the previous task's photos.
         */
        private void bindGallery(TaskViewHolder holder, AssignmentItem.Task task) {
            holder.galleryLayoutManager = new LinearLayoutManager(context);
            holder.galleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.galleryView.setLayoutManager(holder.galleryLayoutManager);
            holder.galleryAdapter = new GalleryAdapter(context);
            holder.galleryView.setAdapter(holder.galleryAdapter);

            holder.galleryAdapter.setPhotoUrls(buildImageUrls(task));
        }

        /**
         * Yields one URL per image record in list order, built like
         * MissionUploadActivity.buildImageUrl; a task with no images gets an empty list.
         */
        private List<String> buildImageUrls(AssignmentItem.Task task) {
            List<String> urls = new ArrayList<>();
            if (task.imageList.size() > 0) {
                for (int i = 0; i < task.imageList.size(); i++) {
                    urls.add("https://crmws.example/icUpload" + task.imageList.get(i).getFileGuid() + ".jpg");
                }
            }
            return urls;
        }

        @Override
        public int getItemCount() {
            // tasks stays null until setTasks is first called, so the list shows no rows before
            // bind.
            if (null == tasks) {
                return 0;
            }

            return tasks.size();
        }

        class TaskViewHolder extends RecyclerView.ViewHolder {
            LinearLayout root;
            TextView typeView;
            TextView descView;
            SquareTextView checkView;
            ProgressBar progressBar;
            RecyclerView galleryView;
            LinearLayoutManager galleryLayoutManager;
            GalleryAdapter galleryAdapter;

            TaskViewHolder(View v) {
                super(v);
                root = v.findViewById(R.id.view);
                typeView = v.findViewById(R.id.taskType);
                descView = v.findViewById(R.id.taskDesc);
                checkView = v.findViewById(R.id.check);
                progressBar = v.findViewById(R.id.progressBar);
                galleryView = v.findViewById(R.id.rc_shop_deco_gallery);
            }
        }
    }
}
