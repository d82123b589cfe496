/*
 * Shows one row per member with that member's name and a nested list of per-product scan figures.
 * The constructor fixes the key order once in memberKeys, because a HashMap has no positional
 * access; position i always maps to memberKeys.get(i) and then to that member's record list. Each
 * bind builds a fresh ProductLineAdapter for the nested RecyclerView, whose layout manager is set
 * once when the holder is created.
 */
package shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.myshop.ScanOverviewData;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used for creating member product adapter
 */

public class MemberProductAdapter extends RecyclerView.Adapter<MemberProductAdapter.MemberProductViewHolder>{
    private HashMap<String, List<ScanOverviewData>> productsByMember;
    private List<String> memberKeys;

    public MemberProductAdapter(HashMap<String, List<ScanOverviewData>> products) {
        productsByMember = products;
        // The key snapshot is taken once; its order is whatever the HashMap iteration gives and is
        // not sorted.
        memberKeys = new ArrayList<>(products.keySet());
    }


    public static class MemberProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        private RecyclerView productRecycler;
        private RecyclerView.Adapter productAdapter;
        private RecyclerView.LayoutManager layoutManager;


        public MemberProductViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_member_name);
            productRecycler = (RecyclerView) v.findViewById(R.id.rv_product_line_data);

            // One vertical LinearLayoutManager per holder, kept when the holder is recycled; only
            // the adapter is swapped on bind.
            layoutManager = new LinearLayoutManager(v.getContext());
            productRecycler.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void onBindViewHolder(MemberProductViewHolder viewHolder, int i) {

        String firstName = new String();
        String lastName = new String();

        // The name comes from the member's first record; a null list or null name part leaves an
        // empty string, so a first name "Ann" with no last name shows "Ann ".
        if (productsByMember.get(memberKeys.get(i)) != null && productsByMember.get(memberKeys.get(i)).get(0).getFirstName() != null) {
            firstName = productsByMember.get(memberKeys.get(i)).get(0).getFirstName();
        }

        if (productsByMember.get(memberKeys.get(i)) != null && productsByMember.get(memberKeys.get(i)).get(0).getLastName() != null) {
            lastName = productsByMember.get(memberKeys.get(i)).get(0).getLastName();
        }


        viewHolder.nameView.setText(firstName + " " + lastName);

        //initialize and setup product line table adapter
        viewHolder.productAdapter = new ProductLineAdapter(productsByMember.get(memberKeys.get(i)));
        viewHolder.productRecycler.setAdapter(viewHolder.productAdapter);

    }

    @NonNull
    @Override
    public MemberProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_member_table, viewGroup, false);

        return new MemberProductViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return productsByMember.size();
    }

}
