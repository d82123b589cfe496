/*
 * Shows a single payment result as a fixed list of nine label/value rows. Row position picks both
 * the string resource for the label and the PaymentResultItem field shown as the value.
 * getItemCount and the if-chain in onBindViewHolder must stay in step, so adding a row means
 * raising the count of 9 and adding a branch. Each holder finds its two text views once, when it
 * is created.
 */
package payment.statement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.payment.PaymentResultItem;
import com.teltario.ichannel.ww.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaymentDetailAdapter extends RecyclerView.Adapter<PaymentDetailAdapter.DetailViewHolder> {

    private final PaymentResultItem paymentResult;


    public PaymentDetailAdapter(PaymentResultItem result){
        paymentResult = result;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_statement_result_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull DetailViewHolder holder, int position)
    {
        String space = " ";
        String tilde = "~";

        // Groups thousands and keeps up to nine fraction digits with no trailing zeros, using the
        // default locale's symbols: 1234567.5 becomes "1,234,567.5" and 1000 becomes "1,000" in an
        // English locale.
        DecimalFormat df = new DecimalFormat("#,###.#########");

        if(position == 0){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_case_id));
            holder.valueView.setText(paymentResult.getCaseId());
        }
        else if(position == 1){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_application_number));
            holder.valueView.setText(paymentResult.getApplicationNumber());
        }
        else if(position == 2){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_program_time));
            // Start and end are joined by "~" with no spaces, e.g. "2023/01/01~2023/03/31" if the
            // fields hold those texts.
            holder.valueView.setText( paymentResult.getProgramStart() + tilde + paymentResult.getProgramEnd());
        }
        else if(position == 3){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_program_desc));
            holder.valueView.setText (paymentResult.getProgramDescription());
        }
        else if(position == 4){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_company_name_disti));
            holder.valueView.setText( paymentResult.getDistiCompanyLName());
        }
        else if(position == 5){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_asus_cn_number));
            holder.valueView.setText( paymentResult.getAsusCN());
        }
        else if(position == 6){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_disti_cn_number_or_check_number));
            holder.valueView.setText( paymentResult.getCnNoOrCheckNo());
        }
        else if(position == 7) {
            // new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055…, and the nine-digit pattern rounds that back to "0.1" using
            // DecimalFormat's default HALF_EVEN rounding.
            BigDecimal preTaxAmount = new BigDecimal(paymentResult.getPreTaxAmount().doubleValue());
            String dollar = df.format(preTaxAmount);
            holder.keyView.setText(
                    holder.rootView.getContext().getString(R.string.payment_currency) + " / " +
                    holder.rootView.getContext().getString(R.string.payment_pre_tax_amount));
            // Value reads currency, a space, then the grouped amount, e.g. "USD 1,234.5".
            holder.valueView.setText(
                    paymentResult.getEbsCurrency() + space +dollar);

        }
        else if(position == 8){
            holder.keyView.setText(holder.rootView.getContext().getString(R.string.payment_deduction_amount));
            // Only a strictly positive deduction is shown; zero or negative gives empty text. This
            // amount uses its toString form rather than df, so it has no grouping: 1234.5 shows as
            // "1234.5".
            if(paymentResult.getDeductionAmount() > 0.0){
                holder.valueView.setText(
                        paymentResult.getEbsCurrency() + space +
                                paymentResult.getDeductionAmount().toString());
            }
            else{
                // Setting empty text, rather than leaving the view alone, clears any value a
                // recycled holder still shows from the row it last displayed.
                holder.valueView.setText( "" );
            }
        }
    }


    @Override
    public int getItemCount() {
        // Matches positions 0 to 8 handled in onBindViewHolder; any higher position would bind
        // nothing and keep stale text.
        return 9;
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView keyView;
        public final TextView valueView;

        public DetailViewHolder(@NonNull View view) {
            super(view);
            rootView = view;
            keyView = view.findViewById(R.id.tv_key);
            valueView = view.findViewById(R.id.tv_value);
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the shown value to the default holder description, which makes logged holders
            // easier to tell apart.
            return super.toString() + " '" + valueView.getText() + "'";
        }
    }
}
