/*
 * Lists payment results, one row per item, showing case id, program period, disti company name,
 * formatted pre-tax amount and currency. Tapping a row opens PaymentStatementResultDetailActivity
 * with that item passed as a Parcelable extra under "PaymentResultItem". The list given to the
 * constructor is kept by reference, so the row count follows its current size, and a change to it
 * needs an adapter notify call before the rows update.
 */
package payment.statement.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.paymentstatement.PaymentStatementResultDetailActivity;
import com.teltario.ichannel.webservice.item.payment.PaymentResultItem;
import com.teltario.ichannel.ww.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentSearchAdapter extends RecyclerView.Adapter<PaymentSearchAdapter.SearchViewHolder> {

    private final List<PaymentResultItem> results;

    public PaymentSearchAdapter(List<PaymentResultItem> data){
        results = data;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_statement_search_result, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull SearchViewHolder holder, int position)
    {
        holder.paymentResult = results.get(position);
        holder.caseIdText.setText(results.get(position).getCaseId());
        // Start and end are joined by "~" with no spaces, the same form the detail screen uses.
        holder.programTimeText.setText(results.get(position).getProgramStart() + "~" +
                results.get(position).getProgramEnd());
        holder.distiText.setText(results.get(position).getDistiCompanyLName());

        //to format amount with comma
        DecimalFormat df = new DecimalFormat("#,###.#########");
        // new BigDecimal(double) keeps the exact binary value, and df rounds it to at most nine
        // fraction digits, so 0.1 still shows "0.1" and 1234567.5 shows "1,234,567.5" in an
        // English locale.
        BigDecimal amount = new BigDecimal(results.get(position).getPreTaxAmount().doubleValue());

        holder.amountText.setText(df.format(amount));
        holder.currencyText.setText(results.get(position).getEbsCurrency());

        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // item it now shows rather than its earlier one.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PaymentStatementResultDetailActivity.class);
                Bundle b = new Bundle();
                // Because the extra is sent as a Parcelable, the detail screen receives an object
                // rebuilt from the parcel, not this list's instance, so changes made there do not
                // reach this list.
                b.putParcelable("PaymentResultItem", (Parcelable) results.get(position));
                intent.putExtras(b);
                v.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return results.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView caseIdText;
        public final TextView programTimeText;
        public final TextView distiText;
        public final TextView amountText;
        public final TextView currencyText;
        public PaymentResultItem paymentResult;

        public SearchViewHolder(@NonNull View view) {

            super(view);
            rootView = view;
            // In this layout tv_value holds the case id and tv_key the program period.
            caseIdText = view.findViewById(R.id.tv_value);
            programTimeText = view.findViewById(R.id.tv_key);
            distiText = view.findViewById(R.id.tv_disti);
            amountText = view.findViewById(R.id.tv_dollar);
            currencyText = view.findViewById(R.id.tv_dollar_sign);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() ;
        }
    }
}
