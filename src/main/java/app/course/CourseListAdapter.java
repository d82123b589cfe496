/*
 * Lists courses in a RecyclerView. Each row loads its preview image through GlideHelper and shows
 * a localized, colored status badge, the HTML-rendered title, the update date, level, points and
 * credits. Tapping a row serializes its CourseItem to JSON with Gson and opens
 * UniversityDetailActivity with it as an extra.
 */
package app.course;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.university.UniversityDetailActivity;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    private List<CourseItem> items = new ArrayList<>();
    private Context context;

    public CourseListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps a reference to the given list; binds and clicks read it directly.
     */
    public void setItems(List<CourseItem> items) {
        this.items = items;
    }
    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item, parent,false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseItem item = items.get(position);

        // ImageView
        GlideHelper.glideWithContext(context)
                .load(item.getImageUrl()) //圖片位置
                .error(R.drawable.ic_image_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(holder.previewView);

        // TextView: status
        switch (item.getStatus()) {
            // A status other than these four leaves the badge as the reused holder had it. A null
            // status throws, as any switch on a null String does.
            case "not-started":
                holder.statusText.setText(context.getResources().getString(R.string.not_started));
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_border_not_started));
                break;
            case "review":
                holder.statusText.setText(context.getResources().getString(R.string.review));
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_border_reviewed));
                break;
            case "passed":
                holder.statusText.setText(context.getResources().getString(R.string.pass));
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_border_pass));
                break;
            case "failed":
                holder.statusText.setText(context.getResources().getString(R.string.failed));
                holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.rounded_border_failed));
                break;
        }
        // TextView: title
        holder.titleText.setText(Html.fromHtml(item.getTitle()));

        // TextView: date
        holder.dateText.setText(context.getResources().getString(R.string.KEY_university_update_title) + " " + item.getCdt());

        // TextView: level
        holder.levelText.setText(Integer.toString(item.getLevel()));

        // TextView: point
        holder.pointText.setText(Integer.toString(item.getPoint()));

        // TextView: credits
        holder.creditsText.setText(Integer.toString(item.getCredits()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        /**
         * LottieAnimationView is an ImageView subclass, which is what lets Glide load the preview
         * into it.
         */
        LottieAnimationView previewView;
        TextView statusText, titleText, dateText, levelText, pointText, creditsText;
        CourseViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.iv_preview);
            statusText = itemView.findViewById(R.id.tv_course_status);
            titleText = itemView.findViewById(R.id.tv_course_title);
            dateText = itemView.findViewById(R.id.tv_course_date);
            levelText = itemView.findViewById(R.id.tv_course_level);
            pointText = itemView.findViewById(R.id.tv_course_point);
            creditsText = itemView.findViewById(R.id.tv_course_credits);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the click opens the item now at
                    // the row's position rather than the one the row was created for.
                    CourseItem item = items.get(getAdapterPosition());
                    Intent intent = new Intent(context, UniversityDetailActivity.class);
                    Gson gson = new Gson();
                    String courseJson = gson.toJson(item);
                    // The detail screen gets the whole course as Gson JSON under the key "course".
                    intent.putExtra("course", courseJson);
                    context.startActivity(intent);
                }
            });
        }
    }
}
