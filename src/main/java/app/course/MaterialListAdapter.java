/*
 * Shows a list of material links by their titles; tapping a title opens its URL with an
 * ACTION_VIEW intent.
 */
package app.course;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.asusschool.UrlItem;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MaterialViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<UrlItem> urls;

    public MaterialListAdapter(Context context, List<UrlItem> urls) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.urls = urls;
    }
    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.material_item, parent, false);

        return new MaterialViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        // A null title leaves the text the reused holder showed before.
        if (urls.get(position).getTitle() != null) {
            holder.materialText.setText(urls.get(position).getTitle());
        }
        // The listener captures the bound position, so a tap opens the item that was at that index
        // when the row was bound.
        holder.materialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlItem item = urls.get(position);
                String url = item.getUrl();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Nothing can open this link; the tap is ignored.
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static class MaterialViewHolder extends RecyclerView.ViewHolder {
        public TextView materialText;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            materialText = itemView.findViewById(R.id.tv_material);
        }
    }

}
