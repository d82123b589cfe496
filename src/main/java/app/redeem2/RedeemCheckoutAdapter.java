package app.redeem2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserPreferences;
import com.annimon.stream.Stream;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistory;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistoryList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.validator.annotation.ByteLength;
import com.teltario.ichannel.webservice.item.redeem.ReceiverInfo;
import com.teltario.ichannel.webservice.item.register.StateProvinceCityItem;
import com.teltario.ichannel.ww.R;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class RedeemCheckoutAdapter.
 */
public class RedeemCheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The Interface CheckoutListener.
     */
    public interface CheckoutListener {
    }
    /**
     * The prizes.
     */
    private List<PrizeInfo> prizes;
    /**
     * The points.
     */
    private Point points;
    /**
     * The state provinces.
     */
    private List<StateProvinceCityItem> stateProvinces;
    /**
     * The selected state index.
     */
    private int selectedStateIndex = -1;
    /**
     * The selected city index.
     */
    private int selectedCityIndex = -1;
    /**
     * The redeem date.
     */
    private String redeemDate = "";
    /**
     * The customized note.
     */
    private String customizedNote = "";
    /**
     * The declaration state index.
     */
    private int declarationStateIndex = -1;
    /**
     * The declaration city index.
     */
    private int declarationCityIndex = -1;
    /**
     * The item count.
     */
    private int itemCount = 9;
    /**
     * The prize count.
     */
    private int prizeCount = 0;
    /**
     * The price format.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#,###");
    /**
     * The prize listener.
     */
    private PrizeLoadListener prizeListener;
    /**
     * The checkout listener.
     */
    private CheckoutListener checkoutListener;
    /**
     * The context.
     */
    private Context context;
    /**
     * The Constant phonePattern.
     */
    private final String phonePattern = "^(\\+?\\d{1,3})?[-.\\s]?\\(?\\d{0,5}\\)?[-.\\s]?\\d{5,12}$";
    /**
     * The receiver validator.
     */
    private Validator receiverValidator;
    /**
     * The declaration validator.
     */
    private Validator declarationValidator;
    /**
     * The receiver valid.
     */
    public static boolean receiverValid;
    /**
     * The declaration valid.
     */
    public static boolean declarationValid;
    /**
     * The redeem history list.
     */
    private RedeemHistoryList redeemHistoryList = new RedeemHistoryList();
    /**
     * The receiver info.
     */
    private ReceiverInfo receiverInfo = new ReceiverInfo();
    /**
     * The redeem history.
     */
    private RedeemHistory redeemHistory = new RedeemHistory();
    /**
     * The country.
     */
    private final String country;
    /**
     * The momo member.
     */
    private String momoMember;
    /**
     * The receiver need fill.
     */
    private boolean receiverNeedFill = true;
    /**
     * The declaration need fill.
     */
    private boolean declarationNeedFill = true;
    /**
     * The momo required.
     */
    private boolean momoRequired = false;
    /**
     * The momo text.
     */
    private EditText momoText = null;

    /**
     * Instantiates a new redeem checkout adapter.
     *
     * @param context  the context
     * @param listener the listener
     * @param checkoutListener the checkout listener
     */
    public RedeemCheckoutAdapter(Context context, PrizeLoadListener listener, CheckoutListener checkoutListener) {
        // The country is read once, so changing the stored country later does not affect this
        // adapter.
        country = UserPreferences.getCountry2();
        momoMember = "";
        prizeListener = listener;
        this.context = context;
        this.checkoutListener = checkoutListener;
    }

    /**
     * Format total points.
     *
     * @return the string
     */
    private String formatTotalPoints() {
        // Sums points × quantity in int over every prize line. For example, 2 × 1500 plus 1 × 300
        // gives 3300, shown as "- 3,300" where the locale groups with commas. An empty list gives
        // "- 0". setData must have run first.
        int total = 0;
        for (PrizeInfo prize : prizes) {
            total += prize.getQty() * prize.getRedeemPoint();
        }
        int pointsValue = total;
        return "- " + priceFormat.format(pointsValue);
    }

    /**
     * Find the index of the city in the initial city list according to cityNo.
     *
     * @param stateIndex the state province index.
     * @param cityNo the city Number
     * @return the city index
     */
    private int findCityIndex(int stateIndex, int cityNo) {
        // Returns -1 when stateIndex is -1 or when no city in that state has cityNo.
        int cityIndex = -1;
        if (stateIndex != -1) {
            List<StateProvinceCityItem.CityItem> arrTemp = stateProvinces.get(stateIndex).getCity();
            int j;
            for (j = 0; j < arrTemp.size(); j++) {
                if (arrTemp.get(j).getCityNo() == cityNo) {
                    cityIndex = j;
                    break;
                }
            }
        }
        return cityIndex;
    }

    /**
     * Find the state index according to state number from the original list.
     *
     * @param stateNo the state Number
     * @return the state index
     */
    private int findStateIndex(int stateNo) {
        // Linear search over the sorted list; returns -1 when no state has stateNo.
        int stateIndex = -1;
        for (int i = 0; i < stateProvinces.size(); i++) {
            if (stateProvinces.get(i).getStateProvinceNo() == stateNo) {
                stateIndex = i;
                break;
            }
        }
        return stateIndex;
    }

    /**
     * Checks if is blank.
     *
     * @param editText the edit Text
     * @return true, if is blank
     */
    private boolean isBlank(EditText editText) {
        // Whitespace-only text counts as blank.
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Show city dialog.
     *
     * @param view the view
     */
    private void showCityDialog(View view) {
        // Does nothing when the states are not loaded. Without a chosen state there is no city
        // list to show, so the user is told to pick a state first.
        if (stateProvinces != null && stateProvinces.size() > 0) {
            if (selectedStateIndex != -1) {
                List<String> arrCity = new ArrayList<>();
                for (StateProvinceCityItem.CityItem item : stateProvinces.get(selectedStateIndex).getCity()) {
                    arrCity.add(item.getCityName());
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.register_select_city)).setCancelable(true)
                        .setSingleChoiceItems(arrCity.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedCityIndex = which;
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.redeem_select_state_first_alert)).setCancelable(true)
                        .setPositiveButton(context.getResources().getString(R.string.ok_button), (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            }
        }
    }

    /**
     * Show declaration city dialog.
     *
     * @param view the view
     */
    private void showDeclarationCityDialog(View view) {
        // Same rules as showCityDialog, but reads and writes the declaration indices.
        if (stateProvinces != null && stateProvinces.size() > 0) {
            if (declarationStateIndex != -1) {
                List<String> arrCity = new ArrayList<>();
                for (StateProvinceCityItem.CityItem item : stateProvinces.get(declarationStateIndex).getCity()) {
                    arrCity.add(item.getCityName());
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.register_select_city)).setCancelable(true)
                        .setSingleChoiceItems(arrCity.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                declarationCityIndex = which;
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.redeem_select_state_first_alert)).setCancelable(true)
                        .setPositiveButton(context.getResources().getString(R.string.ok_button), (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            }
        }
    }

    /**
     * Show time slot dialog.
     *
     * @param view the view
     */
    private void showTimeSlotDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<String> arrCity = new ArrayList<>();
        arrCity.add("09:00 ~ 12:00");
        arrCity.add("14:00 ~ 18:00");
        arrCity.add("both");
        arrCity.toArray(new String[0]);
        builder.setTitle(context.getResources().getString(R.string.register_select_state_province)).setCancelable(true)
                .setSingleChoiceItems(arrCity.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored value is the label itself, for example "09:00 ~ 12:00" or
                        // "both", and it is sent as the redeem date.
                        redeemDate = arrCity.get(which);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Show state dialog.
     *
     * @param view the view
     */
    private void showStateDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<String> arrCity = new ArrayList<>();
        for (StateProvinceCityItem item : stateProvinces) {
            arrCity.add(item.getStateProvinceName());
        }
        arrCity.toArray(new String[0]);
        new ArrayAdapter<StateProvinceCityItem>(context, android.R.layout.simple_list_item_single_choice, stateProvinces);
        builder.setTitle(context.getResources().getString(R.string.register_select_state_province)).setCancelable(true)
                .setSingleChoiceItems(arrCity.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old city index points into the previous state's city list, so it is
                        // cleared whenever a state is picked. The rebind then empties the city
                        // field.
                        selectedStateIndex = which;
                        selectedCityIndex = -1;
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Show declaration state dialog.
     *
     * @param view the view
     */
    private void showDeclarationStateDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<String> arrCity = new ArrayList<>();
        for (StateProvinceCityItem item : stateProvinces) {
            arrCity.add(item.getStateProvinceName());
        }
        arrCity.toArray(new String[0]);
        new ArrayAdapter<StateProvinceCityItem>(context, android.R.layout.simple_list_item_single_choice, stateProvinces);
        builder.setTitle(context.getResources().getString(R.string.register_select_state_province)).setCancelable(true)
                .setSingleChoiceItems(arrCity.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The declaration city index is cleared for the same reason as the
                        // receiver city index when a new state is picked.
                        declarationStateIndex = which;
                        declarationCityIndex = -1;
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Removes the prize.
     *
     * @param index the index
     */
    private void removePrize(int index) {
        // prizeCount must follow prizes.size() so row types still line up after the list shrinks.
        // momoRequired is recomputed because the removed line may have been the only "M" prize.
        prizes.remove(index);
        prizeCount = prizes.size();
        prizeListener.onPrizesLoaded(prizes);
        momoRequired = hasPrizeType("M");
        notifyDataSetChanged();
    }

    /**
     * Gets the prizes.
     *
     * @return the prizes
     */
    public List<PrizeInfo> getPrizes() {
        return prizes;
    }

    /**
     * Builds the redeem history.
     *
     * @return the redeem history list
     */
    public RedeemHistoryList buildRedeemHistory() {
        // Builds one record per prize line, each repeating the same shipping data. Ship fields
        // come from receiverInfo, which is filled only when receiver validation succeeds.
        // Declaration fields come from the redeemHistory field, filled only when declaration
        // validation succeeds. Run validateCheckout first and check both flags.
        List<RedeemHistory> arrRedeemHistory = new ArrayList<>();
        for (int i = 0; i < prizes.size(); i++) {
            RedeemHistory redeemHistory = new RedeemHistory();
            redeemHistory.setProductNo(prizes.get(i).getProductNo());
            redeemHistory.setSeriesNo(prizes.get(i).getSeriesNo());
            redeemHistory.setRedeemPoint(prizes.get(i).getRedeemPoint());
            redeemHistory.setRedeemQty(prizes.get(i).getQty());
            // Line total, for example 1500 points × 2 = 3000.
            redeemHistory.setRedeemPointTotal(prizes.get(i).getRedeemPoint() * prizes.get(i).getQty());
            redeemHistory.setRedeemProductGuid(prizes.get(i).getGuid());
            redeemHistory.setPartNo(prizes.get(i).getPartNo());
            redeemHistory.setProductName(prizes.get(i).getProductName());
            redeemHistory.setRedeemDate(redeemDate);
            redeemHistory.setProductFlag("Y");
            redeemHistory.setShipAddress(receiverInfo.getAddress());
            redeemHistory.setShipEmail(receiverInfo.getEmail());
            redeemHistory.setShipPostCode(receiverInfo.getPostcode());
            redeemHistory.setShipName(receiverInfo.getName());
            redeemHistory.setShipTel(receiverInfo.getPhoneNumber());
            redeemHistory.setStateProvince(receiverInfo.getState());
            redeemHistory.setCity(receiverInfo.getCity());
            // The local redeemHistory shadows the field, so declaration values are read through
            // this.redeemHistory.
            if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
                redeemHistory.setRedeemDate(redeemDate);
                redeemHistory.setDeclarerName(this.redeemHistory.getDeclarerName());
                redeemHistory.setDeclarerSocialId(this.redeemHistory.getDeclarerSocialId());
                redeemHistory.setDeclarationPostCode(this.redeemHistory.getDeclarationPostCode());
                redeemHistory.setDeclarationStateProvince(this.redeemHistory.getDeclarationStateProvince());
                redeemHistory.setDeclarationCity(this.redeemHistory.getDeclarationCity());
                redeemHistory.setDeclarationShipAddr(this.redeemHistory.getDeclarationShipAddr());
            } else {
                // Outside the listed countries the chosen time slot is replaced by "both".
                redeemHistory.setRedeemDate("both");
            }
            redeemHistory.setCustomizedNote(customizedNote);
            arrRedeemHistory.add(redeemHistory);
        }
        // The same RedeemHistoryList instance is returned on every call, with its list replaced.
        this.redeemHistoryList.setList(arrRedeemHistory);
        return redeemHistoryList;
    }

    /**
     * Check whether there has a prize of specified type.
     *
     * @param prizeType the prize type
     * @return true, if successful
     */
    public boolean hasPrizeType(String prizeType) {
        boolean hasPrizeType = false;
        for (PrizeInfo prize : prizes) {
            // equals is called on prizeType, so it must not be null; a prize whose getRedeemtype
            // is null simply does not match.
            if (prizeType.equals(prize.getRedeemtype())) {
                hasPrizeType = true;
                break;
            }
        }
        return hasPrizeType;
    }

    /**
     * Focus first field.
     */
    public void focusFirstField() {
        // momoText is set only when the receiver row is bound; until then it is null and this call
        // throws.
        momoText.requestFocus();
    }

    /**
     * Sets the data.
     *
     * @param prizes the prizes
     * @param points the points
     */
    public void setData(List<PrizeInfo> prizes, Point points) {
        // The caller's list is kept, not copied, and removePrize removes from it in place.
        // prizeCount and momoRequired are derived here and must be refreshed whenever the list
        // changes.
        this.prizes = prizes;
        this.points = points;
        this.prizeCount = prizes.size();
        this.momoRequired = hasPrizeType("M");
    }

    /**
     * Sets the momo member.
     *
     * @param momoMember the new momo member
     */
    public void setMomoMember(String momoMember) {
        this.momoMember = momoMember;
    }

    /**
    * Sets the state provinces.
    *
    * @param stateProvinces the new state provinces
    */
    public void setStateProvinces(List<StateProvinceCityItem> stateProvinces) {
        this.stateProvinces = stateProvinces;
        // The selected and declaration indices all point into this list sorted by state number,
        // not into the order passed in.
        this.stateProvinces = Stream.of(stateProvinces).sortBy(StateProvinceCityItem::getStateProvinceNo).toList();
        // Preselects the user's stored state and city for both the receiver and the declaration.
        // The stored numbers must parse as integers, otherwise parseInt throws. A number not found
        // in the list leaves the index at -1.
        if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
            // Find the state index according to state number from the original list.
            selectedStateIndex = findStateIndex(Integer.parseInt(UserPreferences.getStateProvinceNo()));
            // Find the city index according to city number in the initial city list.
            selectedCityIndex = findCityIndex(selectedStateIndex, Integer.parseInt(UserPreferences.getCityNo()));

            declarationStateIndex = findStateIndex(Integer.parseInt(UserPreferences.getStateProvinceNo()));
            declarationCityIndex = findCityIndex(declarationStateIndex, Integer.parseInt(UserPreferences.getCityNo()));

        }
    }

    /**
     * Validate checkout.
     */
    public void validateCheckout() {
        // Saripaar reports through the holders' listeners, which set the static receiverValid and
        // declarationValid. If a row has never been bound its validator is null and its flag keeps
        // its last value.
        if (receiverValidator != null) {
            receiverValidator.validate();
        }
        if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
            if (declarationValidator != null) {
                declarationValidator.validate();
                // In the listed countries declarationValid comes only from the declaration
                // listener.
                return;
            }
        }
        // Reached outside the listed countries, or when no declaration row has been bound, so the
        // missing section does not block checkout.
        declarationValid = true;
    }

    @Override
    public int getItemCount() {
        // The fixed rows are one header per section plus the points, receiver and notice rows, and
        // the declaration row where it is used. That is 8 extra rows for the listed countries and
        // 6 otherwise, so two prizes give 10 or 8. This count must agree with getItemViewType,
        // which counts from prizeCount; setData and removePrize keep prizeCount equal to
        // prizes.size(). setData must run before the first call, because prizes is null until
        // then.
        if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
            itemCount = prizes.size() + 8;
        } else {
            itemCount = prizes.size() + 6;
        }
        return itemCount;
    }

    /**
     * Item View Type:
     * 0: Header title
     * 1: Prize item views
     * 2: Point info
     * 3: Receiver info
     * 4: Declaration info
     * 5: Notice text
     */
    @Override
    public int getItemViewType(int position) {
        if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
            // In the countries listed in IchannelUtil.countryCodes the rows run as follows: header
            // at 0, prizes at 1..prizeCount, then points, header, receiver, header, declaration,
            // header, notice. With two prizes that gives headers at 0, 4, 6 and 8, points at 3,
            // receiver at 5, declaration at 7 and notice at 9.
            if (position == 0 || position == prizeCount + 2 || position == prizeCount + 4 || position == prizeCount + 6) {
                return 0; //Header title
            } else if (position == prizeCount + 1) {
                return 2; //Point info
            } else if (position == prizeCount + 3) {
                return 3; //Receiver info
            } else if (position == prizeCount + 5) {
                return 4; //Declaration info
            } else if (position == prizeCount + 7) {
                return 5; //Notice
            } else {
                return 1; //Prize item
            }
        }
        // Other countries have no declaration section, so the notice moves up. With two prizes
        // that gives headers at 0, 4 and 6, points at 3, receiver at 5 and notice at 7. Any
        // position not matched falls through to a prize row.
        if (position == 0 || position == prizeCount + 2 || position == prizeCount + 4) {
            return 0; //Header title
        } else if (position == prizeCount + 1) {
            return 2; //Point info
        } else if (position == prizeCount + 3) {
            return 3; //Receiver info
        } else if (position == prizeCount + 5) {
            return 5; //Notice Info
        } else {
            return 1; //Prize item
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position) {
        switch (holder.getItemViewType()) {
            case 0:
                if (position == 0) {
                    ((HeaderViewHolder) holder).getTitleView()
                            .setText(context.getResources().getString(R.string.redeem_prize_detail_title));
                } else if (position == prizeCount + 2) {
                    ((HeaderViewHolder) holder).getTitleView()
                            .setText(context.getResources().getString(R.string.redeem_delivery_detail_title));
                } else if (position == prizeCount + 4
                        && IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
                    ((HeaderViewHolder) holder).getTitleView()
                            .setText(context.getResources().getString(R.string.redeem_declaration_detail_title));
                } else if (position == prizeCount + 4
                        && !IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
                    ((HeaderViewHolder) holder).getTitleView()
                            .setText(context.getResources().getString(R.string.redeem_notice_title));
                } else if (position == prizeCount + 6
                        && IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country)) {
                    ((HeaderViewHolder) holder).getTitleView()
                            .setText(context.getResources().getString(R.string.redeem_notice_title));
                }
                break;
            case 1:
                // Subtract one for the header at position 0, so the first prize row maps to prizes
                // index 0.
                final int index = holder.getAdapterPosition() - 1;
                PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;

                // The image path is relative to the portal host.
                final String imageUrl = "https://portal.example" + prizes.get(index).getImagePath();
                prizeViewHolder.getQtyView().setText("\u00d7 " + prizes.get(index).getQty());
                // The multiplication is done in long so a large point value times quantity cannot
                // wrap. For example, 1500 points × 3 shows "4,500" where the locale groups with
                // commas.
                prizeViewHolder.getPointView().setText(priceFormat.format(prizes.get(index).getRedeemPoint().longValue() * prizes.get(index).getQty().longValue()));
                prizeViewHolder.getProductNameView().setText(prizes.get(index).getProductName());
                prizeViewHolder.getModelNameView().setText(prizes.get(index).getModelName());
                prizeViewHolder.getDetailView().setText(prizes.get(index).getPrizeDetail());
                GlideHelper.glideWithContext(prizeViewHolder.itemView.getContext()).load(imageUrl).placeholder(R.drawable.ic_redeem_item).into(prizeViewHolder.getImageView());
                prizeViewHolder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePrize(index);
                    }
                });
                break;
            case 2:
                PointsViewHolder pointsViewHolder = (PointsViewHolder) holder;
                pointsViewHolder.getAvailablePointView().setText(priceFormat.format(points.getAvailablePoint()));
                pointsViewHolder.getUsedPointView().setText(formatTotalPoints());
                break;
            case 3:
                ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
                // Prefill the receiver info from the saved user data once.
                if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country) && receiverNeedFill) {
                    receiverViewHolder.getReceiverNameField().setText(UserPreferences.getLastName() + UserPreferences.getFirstName());
                    receiverViewHolder.getPostcodeField().setText(UserPreferences.getPostalCode());
                    receiverViewHolder.getAddressField().setText(UserPreferences.getAddress());
                    receiverViewHolder.getEmailField().setText(UserPreferences.getEmail());
                    receiverViewHolder.getPhoneField().setText(UserPreferences.getMobilePhone());
                    receiverNeedFill = false;
                }
                receiverViewHolder.getStateField().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showStateDialog(v);
                    }
                });
                receiverViewHolder.getCityField().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCityDialog(v);
                    }
                });
                if (selectedStateIndex != -1) {
                    receiverViewHolder.getStateField().setText(stateProvinces.get(selectedStateIndex).getStateProvinceName());
                }

                // A city index is only set after a state is chosen, so selectedStateIndex is valid
                // here. Setting empty text clears a city left over from a previous state.
                if (selectedCityIndex != -1) {
                    receiverViewHolder.getCityField()
                            .setText(stateProvinces.get(selectedStateIndex).getCity().get(selectedCityIndex).getCityName());
                } else {
                    receiverViewHolder.getCityField().setText("");
                }
                receiverViewHolder.getRedeemDateField().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimeSlotDialog(v);
                    }
                });
                receiverViewHolder.getRedeemDateField().setText(redeemDate);
                // setup momo member
                momoText = receiverViewHolder.getMomoField();
                if ("TW".equalsIgnoreCase(country)) {
                    // momoMember holds the value saved on focus change, so rebinding restores what
                    // the user entered.
                    receiverViewHolder.getMomoField().setText(momoMember);
                } else {
                    receiverViewHolder.getMomoLabel().setVisibility(View.GONE);
                    receiverViewHolder.getMomoField().setVisibility(View.GONE);
                    receiverViewHolder.getMomoHintView().setVisibility(View.GONE);
                }
                // modify momo to required if necessary
                if ("TW".equalsIgnoreCase(country) && momoRequired) {
                    receiverViewHolder.getMomoLabel()
                            .setText("* " + context.getResources().getString(R.string.KEY_redeem_momo_title));
                    receiverViewHolder.validator.put(receiverViewHolder.getMomoField(), new QuickRule<EditText>() {
                        @Override
                        public boolean isValid(EditText view) {
                            // A blank field fails and a null view passes. onValidationSucceeded
                            // further demands exactly 12 digits.
                            boolean result = view != null && view.getText().toString().trim().isEmpty();
                            return !result;
                        }

                        @Override
                        public String getMessage(Context context) {
                            return context.getResources().getString(R.string.register_validate_not_empty);
                        }
                    });
                } else {
                    // A rebind after the last "M" prize was removed drops the star and the rule.
                    receiverViewHolder.getMomoLabel().setText(R.string.KEY_redeem_momo_title);
                    receiverViewHolder.validator.removeRules(receiverViewHolder.getMomoField());
                }

                // validateCheckout validates whichever receiver row was bound last.
                receiverValidator = receiverViewHolder.validator;
                break;
            case 4:
                DeclarationViewHolder declarationViewHolder = (DeclarationViewHolder) holder;
                declarationViewHolder.getDeclarationLayout().setVisibility(View.VISIBLE);

                // Prefilled once, for the same reason as the receiver row.
                if (IchannelUtil.containsIgnoreCase(IchannelUtil.countryCodes, country) && declarationNeedFill) {
                    declarationViewHolder.getDeclarerNameField().setText(UserPreferences.getLastName() + UserPreferences.getFirstName());
                    declarationViewHolder.getSocialIdField().setText(UserPreferences.getSocialId());
                    declarationViewHolder.getPostcodeField().setText(UserPreferences.getPostalCode());
                    declarationViewHolder.getAddressField().setText(UserPreferences.getAddress());
                    declarationNeedFill = false;
                }
                if (declarationStateIndex != -1) {
                    declarationViewHolder.getStateField()
                            .setText(stateProvinces.get(declarationStateIndex).getStateProvinceName());
                }
                if (declarationCityIndex != -1) {
                    declarationViewHolder.getCityField().setText(stateProvinces.get(declarationStateIndex).getCity()
                            .get(declarationCityIndex).getCityName());
                } else {
                    declarationViewHolder.getCityField().setText("");
                }
                if ("TW".equalsIgnoreCase(country)) {
                    // Declaration information cannot be modified for those in Taiwan.
                    declarationViewHolder.getDeclarerNameField().setEnabled(false);
                    declarationViewHolder.getSocialIdField().setEnabled(false);
                    declarationViewHolder.getPostcodeField().setEnabled(false);
                    // Disabled fields get no pickers, so the preselected state and city stay as
                    // loaded.
                    declarationViewHolder.getStateField().setEnabled(false);
                    declarationViewHolder.getCityField().setEnabled(false);
                    declarationViewHolder.getAddressField().setEnabled(false);
                } else {
                    // Sets the on click event to choose the state and city.
                    declarationViewHolder.getStateField().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeclarationStateDialog(v);
                        }
                    });
                    declarationViewHolder.getCityField().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeclarationCityDialog(v);
                        }
                    });
                }
                // validateCheckout validates whichever declaration row was bound last.
                declarationValidator = declarationViewHolder.validator;
                break;
            case 5:
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
                if ("TW".equalsIgnoreCase(country)) {
                    // Taiwan have a notice info includes a link
                    noticeViewHolder.getDot4Label().setVisibility(View.VISIBLE);
                    noticeViewHolder.getDot4Label()
                            .setTextColor(context.getResources().getColor(R.color.notification_red));
                    noticeViewHolder.getNotice4Label().setVisibility(View.VISIBLE);
                    // Notice 4 gets its link by wrapping a fixed phrase in an anchor. If the
                    // string resource lacks that exact phrase, it shows without a link.
                    // Html.fromHtml turns the anchor into a span, and LinkMovementMethod is what
                    // makes that span respond to taps.
                    noticeViewHolder.getNotice2Label().setText(R.string.redeem_notice_2_tw);
                    // Retrieve the string with placeholder
                    String notice4Text = context.getResources().getString(R.string.redeem_notice_4_tw);
                    // Replace placeholder with the link
                    String linkText = notice4Text.replace("iChannel 會員資料",
                            "<a href='https://survey.example/#/survey-publish/publish/00000000-0000-0000-0000-000000000000/zh-tw/1'>iChannel 會員資料</a>");
                    // Set the formatted string as the TextView text
                    noticeViewHolder.getNotice4Label().setText(Html.fromHtml(linkText));
                    noticeViewHolder.getNotice4Label()
                            .setTextColor(context.getResources().getColor(R.color.notification_red));
                    // Enable link clicking
                    noticeViewHolder.getNotice4Label().setLinkTextColor(Color.BLUE);
                    noticeViewHolder.getNotice4Label().setClickable(true);
                    // Set the MovementMethod to handle link clicking
                    noticeViewHolder.getNotice4Label().setMovementMethod(LinkMovementMethod.getInstance());
                    noticeViewHolder.getDot5Label().setVisibility(View.GONE);
                    noticeViewHolder.getNotice5Label().setVisibility(View.GONE);
                    noticeViewHolder.getDot7Label().setVisibility(View.VISIBLE);
                    noticeViewHolder.getNotice7Label().setVisibility(View.VISIBLE);

                } else {
                    // Outside TW the extra notice lines are hidden; notice 2 keeps its layout
                    // text.
                    noticeViewHolder.getDot4Label().setVisibility(View.GONE);
                    noticeViewHolder.getDot5Label().setVisibility(View.GONE);
                    noticeViewHolder.getNotice4Label().setVisibility(View.GONE);
                    noticeViewHolder.getNotice5Label().setVisibility(View.GONE);
                    noticeViewHolder.getDot7Label().setVisibility(View.GONE);
                    noticeViewHolder.getNotice7Label().setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_checkout_header_title, parent, false);
                return new RedeemCheckoutAdapter.HeaderViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_prize, parent, false);
                return new RedeemCheckoutAdapter.PrizeViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_checkout_point_used_info, parent, false);
                return new RedeemCheckoutAdapter.PointsViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_checkout_receiver_info, parent, false);
                return new RedeemCheckoutAdapter.ReceiverViewHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_checkout_declaration_details, parent, false);
                return new RedeemCheckoutAdapter.DeclarationViewHolder(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_notice_text, parent,
                        false);
                return new RedeemCheckoutAdapter.NoticeViewHolder(view);
            default:
                break;
        }
        // getItemViewType only returns 0 to 5, so this is not reached through the adapter's own
        // row types.
        return null;
    }

    /**
     * The Class HeaderViewHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The title view.
         */
        private TextView titleView;

        /**
        * Instantiates a new header view holder.
        *
        * @param itemView the item view
        */
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_header_title);
        }

        /**
        * Gets the title view.
        *
        * @return the title view
        */
        TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * The Class PrizeViewHolder.
     */
    public static class PrizeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The image view.
         */
        private ImageView imageView;
        /**
         * The product name view.
         */
        private TextView productNameView;
        /**
         * The model name view.
         */
        private TextView modelNameView;
        /**
         * The detail view.
         */
        private TextView detailView;
        /**
         * The qty view.
         */
        private TextView qtyView;
        /**
         * The point view.
         */
        private TextView pointView;
        /**
         * The delete button.
         */
        private ImageButton deleteButton;

        /**
        * Instantiates a new prize view holder.
        *
        * @param itemView the item view
        */
        PrizeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_checkout_prize);
            productNameView = (TextView) itemView.findViewById(R.id.tv_checkout_prize_product_name);
            modelNameView = (TextView) itemView.findViewById(R.id.tv_checkout_prize_model_name);
            detailView = (TextView) itemView.findViewById(R.id.tv_checkout_prize_detail);
            qtyView = (TextView) itemView.findViewById(R.id.tv_checkout_prize_qty);
            pointView = (TextView) itemView.findViewById(R.id.tv_checkout_prize_point);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_checkout_prize_delete);
        }

        /**
        * Gets the image view.
        *
        * @return the image view
        */
        ImageView getImageView() {
            return imageView;
        }

        /**
        * Gets the product name view.
        *
        * @return the product name view
        */
        TextView getProductNameView() {
            return productNameView;
        }

        /**
        * Gets the model name view.
        *
        * @return the model name view
        */
        TextView getModelNameView() {
            return modelNameView;
        }

        /**
        * Gets the detail view.
        *
        * @return the detail view
        */
        TextView getDetailView() {
            return detailView;
        }

        /**
        * Gets the qty view.
        *
        * @return the qty view
        */
        TextView getQtyView() {
            return qtyView;
        }

        /**
        * Gets the point view.
        *
        * @return the point view
        */
        TextView getPointView() {
            return pointView;
        }

        /**
        * Gets the delete button.
        *
        * @return the delete button
        */
        ImageButton getDeleteButton() {
            return deleteButton;
        }
    }

    /**
     * The Class PointsViewHolder.
     */
    public static class PointsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The available point view.
         */
        private TextView availablePointView;
        /**
         * The used point view.
         */
        private TextView usedPointView;

        /**
        * Instantiates a new points view holder.
        *
        * @param itemView the item view
        */
        PointsViewHolder(@NonNull View itemView) {
            super(itemView);
            availablePointView = (TextView) itemView.findViewById(R.id.tv_checkout_available_point);
            usedPointView = (TextView) itemView.findViewById(R.id.tv_checkout_used_point);
        }

        /**
        * Gets the available point view.
        *
        * @return the available point view
        */
        TextView getAvailablePointView() {
            return availablePointView;
        }

        /**
        * Gets the used point view.
        *
        * @return the used point view
        */
        TextView getUsedPointView() {
            return usedPointView;
        }
    }

    /**
     * The Class ReceiverViewHolder.
     */
    public class ReceiverViewHolder extends RecyclerView.ViewHolder implements Validator.ValidationListener {
        /**
         * The receiver name field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText receiverNameField;

        /**
         * The postcode field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText postcodeField;

        /**
         * The state field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText stateField;

        /**
         * The city field.
         */
        private EditText cityField;

        /**
         * The address field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText addressField;

        /**
         * The email field.
         */
        @ByteLength(max = 128)
        @Email(messageResId = R.string.register_validate_incorrect_format)
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText emailField;

        /**
         * The phone field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        @Pattern(messageResId = R.string.register_validate_incorrect_format, regex = phonePattern)
        private EditText phoneField;

        /**
         * The redeem date field.
         */
        private EditText redeemDateField;

        /**
         * The momo title label
         */
        private TextView momoTitleLabel;

        /**
         * The momo member label
         */
        private TextView momoLabel;

        /**
         * The momo text field
         */
        private EditText momoField;

        /**
         * The momo hint
         */
        private TextView momoHintView;

        /**
         * The validator.
         */
        Validator validator;

        /**
         * Instantiates a new receiver view holder.
         *
         * @param itemView the item view
         */
        ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            receiverNameField = (EditText) itemView.findViewById(R.id.ed_receiver_name);
            postcodeField = (EditText) itemView.findViewById(R.id.ed_postcode);
            stateField = (EditText) itemView.findViewById(R.id.ed_state);
            cityField = (EditText) itemView.findViewById(R.id.ed_city);
            addressField = (EditText) itemView.findViewById(R.id.ed_address);
            emailField = (EditText) itemView.findViewById(R.id.ed_email);
            phoneField = (EditText) itemView.findViewById(R.id.ed_contact_number);
            redeemDateField = (EditText) itemView.findViewById(R.id.ed_redeem_date);
            momoTitleLabel = (TextView) itemView.findViewById(R.id.textView31);
            momoLabel = (TextView) itemView.findViewById(R.id.textViewMomoMember);
            momoField = (EditText) itemView.findViewById(R.id.editTextMomoMember);
            momoHintView = (TextView) itemView.findViewById(R.id.textViewMomoMemberHint);

            // Saves the momo number into the adapter on every focus change, because rebinding sets
            // the field from momoMember.
            momoField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // keep the momo member number when the focus changes
                    outerAdapter().momoMember = getMomoField().getText().toString().trim();
                }
            });

            // Saripaar reads the annotated fields of this holder. The holder is an inner class so
            // its listeners can update adapter state.
            validator = new Validator(this);
            validator.setValidationListener(this);
        }

        /**
         * Gets the receiver name field.
         *
         * @return the receiver name field
         */
        EditText getReceiverNameField() {
            return receiverNameField;
        }

        /**
         * Gets the postcode field.
         *
         * @return the postcode field
         */
        EditText getPostcodeField() {
            return postcodeField;
        }

        /**
         * Gets the state field.
         *
         * @return the state field
         */
        EditText getStateField() {
            return stateField;
        }

        /**
         * Gets the city field.
         *
         * @return the city field
         */
        EditText getCityField() {
            return cityField;
        }

        /**
         * Gets the address field.
         *
         * @return the address field
         */
        EditText getAddressField() {
            return addressField;
        }

        /**
         * Gets the email field.
         *
         * @return the email field
         */
        EditText getEmailField() {
            return emailField;
        }

        /**
         * Gets the phone field.
         *
         * @return the phone field
         */
        EditText getPhoneField() {
            return phoneField;
        }

        /**
         * Gets the redeem date field.
         *
         * @return the redeem date field
         */
        EditText getRedeemDateField() {
            return redeemDateField;
        }

        /**
         * Gets the momo field.
         *
         * @return the momo field
         */
        EditText getMomoField() {
            return momoField;
        }

        /**
         * Gets the momo label.
         *
         * @return the momo label
         */
        TextView getMomoLabel() {
            return momoLabel;
        }

        /**
         * Gets the momo hint view.
         *
         * @return the momo hint view
         */
        TextView getMomoHintView() {
            return momoHintView;
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Errors are shown inline on EditText fields; any other view gets a toast.
            receiverValid = false;
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getCollatedErrorMessage(view.getContext());

                // Display error messages
                if (view instanceof EditText) {
                    ((EditText) view).setError(message);
                } else {
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }

        }

        @Override
        public void onValidationSucceeded() {
            // The required fields are rechecked after trimming, so whitespace-only entries fail;
            // city is not required. Every branch except the last shows a toast and leaves
            // receiverValid false.
            receiverValid = false;
            if (!isBlank(receiverNameField) &&
                    !isBlank(postcodeField) &&
                    !isBlank(stateField) &&
                    !isBlank(addressField) &&
                    !isBlank(emailField) &&
                    !isBlank(phoneField)) {
                // phonePattern is a compile-time constant so the @Pattern annotation can use it.
                // It accepts, for example, "+1 (555) 0123456": an optional country code, an
                // optional area code in parentheses, then 5 to 12 digits.
                if (!phoneField.getText().toString().matches(phonePattern)) {
                    Toast.makeText(getContext(), R.string.register_validate_incorrect_format,
                            Toast.LENGTH_LONG).show();
                } else if ("TW".equalsIgnoreCase(getCountry()) &&
                        isMomoRequired() &&
                                !momoField.getText().toString().matches("^[0-9]{12}$")) {
                        // Reached when a required member number is not exactly 12 digits;
                        // "012345678901" would pass.
                        Toast.makeText(getContext(), R.string.redeem_notice_6_tw,
                            Toast.LENGTH_LONG).show();
                } else {
                    receiverValid = true;
                    getReceiverInfo().setName(receiverNameField.getText().toString().trim());
                    getReceiverInfo().setPostcode(postcodeField.getText().toString().trim());
                    getReceiverInfo().setState(stateField.getText().toString().trim());
                    getReceiverInfo().setCity(cityField.getText().toString().trim());
                    getReceiverInfo().setAddress(addressField.getText().toString().trim());
                    getReceiverInfo().setEmail(emailField.getText().toString().trim());
                    getReceiverInfo().setPhoneNumber(phoneField.getText().toString().trim());
                    // The redeem date is taken from the field text, and the momo number is stored
                    // as the customized note sent with every record.
                    setRedeemDate(redeemDateField.getText().toString());
                    setCustomizedNote(momoField.getText().toString());
                }
            } else {
                Toast.makeText(getContext(), R.string.register_validate_not_empty, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Gives the anonymous focus listener access to the adapter, where a plain this would refer
         * to the listener.
         */
        final RedeemCheckoutAdapter outerAdapter() {
            return RedeemCheckoutAdapter.this;
        }

    }

    /**
     * The Class DeclarationViewHolder.
     */
    public class DeclarationViewHolder extends RecyclerView.ViewHolder implements Validator.ValidationListener {
        /**
         * The declaration layout.
         */
        private ConstraintLayout declarationLayout;

        /**
         * The declarer name field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText declarerNameField;

        /**
         * The social id field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText socialIdField;

        /**
         * The postcode field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText postcodeField;

        /**
         * The state field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText stateField;

        /**
         * The city field.
         */
        private EditText cityField;

        /**
         * The address field.
         */
        @NotEmpty(messageResId = R.string.register_validate_not_empty)
        private EditText addressField;

        /**
         * The validator.
         */
        Validator validator;

        /**
         * Instantiates a new declaration view holder.
         *
         * @param itemView the item view
         */
        DeclarationViewHolder(@NonNull View itemView) {
            super(itemView);
            declarationLayout = itemView.findViewById(R.id.constraintLayout);
            declarerNameField = (EditText) itemView.findViewById(R.id.ed_declarer_name);
            socialIdField = (EditText) itemView.findViewById(R.id.ed_social_id);
            postcodeField = (EditText) itemView.findViewById(R.id.ed_postcode);
            stateField = (EditText) itemView.findViewById(R.id.ed_state);
            cityField = (EditText) itemView.findViewById(R.id.ed_city);
            addressField = (EditText) itemView.findViewById(R.id.ed_address);

            validator = new Validator(this);
            validator.setValidationListener(this);
        }

        /**
         * Gets the declaration layout.
         *
         * @return the declaration layout
         */
        ConstraintLayout getDeclarationLayout() {
            return declarationLayout;
        }

        /**
         * Gets the declarer name field.
         *
         * @return the declarer name field
         */
        EditText getDeclarerNameField() {
            return declarerNameField;
        }

        /**
         * Gets the social id field.
         *
         * @return the social id field
         */
        EditText getSocialIdField() {
            return socialIdField;
        }

        /**
         * Gets the postcode field.
         *
         * @return the postcode field
         */
        EditText getPostcodeField() {
            return postcodeField;
        }

        /**
         * Gets the state field.
         *
         * @return the state field
         */
        EditText getStateField() {
            return stateField;
        }

        /**
         * Gets the city field.
         *
         * @return the city field
         */
        EditText getCityField() {
            return cityField;
        }

        /**
         * Gets the address field.
         *
         * @return the address field
         */
        EditText getAddressField() {
            return addressField;
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            declarationValid = false;
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getCollatedErrorMessage(view.getContext());

                // Display error messages
                if (view instanceof EditText) {
                    ((EditText) view).setError(message);
                } else {
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onValidationSucceeded() {
            // The values go into the adapter's shared redeemHistory, which buildRedeemHistory
            // copies into every record.
            declarationValid = true;
            getRedeemHistory().setDeclarerName(declarerNameField.getText().toString().trim());
            getRedeemHistory().setDeclarerSocialId(socialIdField.getText().toString().trim());
            getRedeemHistory().setDeclarationPostCode(postcodeField.getText().toString().trim());
            getRedeemHistory().setDeclarationStateProvince(stateField.getText().toString().trim());
            getRedeemHistory().setDeclarationCity(cityField.getText().toString().trim());
            getRedeemHistory().setDeclarationShipAddr(addressField.getText().toString().trim());
        }
    }

    /**
     * The Class NoticeViewHolder
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The dot4 prefix label.
         */
        private TextView dot4Label;

        /**
         * The dot5 prefix label.
         */
        private TextView dot5Label;

        /**
         * The dot7 prefix label.
         */
        private TextView dot7Label;

        /**
         * The notice2 TW label.
         */
        private TextView notice2Label;

        /**
         * The notice4 TW label.
         */
        private TextView notice4Label;

        /**
         * The notice5 TW label.
         */
        private TextView notice5Label;

        /**
         * The notice7 label.
         */
        private TextView notice7Label;

        /*
         * Instantiates a new NoticeViewHolder.
         *
         * @param itemView the item view
         */
        NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            dot4Label = (TextView) itemView.findViewById(R.id.textViewDot4TW);
            dot5Label = (TextView) itemView.findViewById(R.id.textViewDot5TW);
            dot7Label = (TextView) itemView.findViewById(R.id.textViewDot7);
            notice2Label = (TextView) itemView.findViewById(R.id.textViewNotice2TW);
            notice4Label = (TextView) itemView.findViewById(R.id.textViewNotice4TW);
            notice5Label = (TextView) itemView.findViewById(R.id.textViewNotice5TW);
            notice7Label = (TextView) itemView.findViewById(R.id.textViewNotice7);
        }

        /**
         * Gets the dot4 prefix label.
         *
         * @return the dot4 prefix label
         */
        TextView getDot4Label() {
            return dot4Label;
        }

        /**
         * Gets the notice4 TW label.
         *
         * @return the notice4 TW label
         */
        TextView getNotice4Label() {
            return notice4Label;
        }

        /**
         * Gets the dot5 prefix label.
         *
         * @return the dot5 prefix label
         */
        TextView getDot5Label() {
            return dot5Label;
        }

        /**
         * Gets the notice5 TW label.
         *
         * @return the notice5 TW label
         */
        TextView getNotice5Label() {
            return notice5Label;
        }

        /**
         * Gets the dot7 prefix label.
         *
         * @return the dot7 prefix label
         */
        TextView getDot7Label() {
            return dot7Label;
        }

        /**
         * Gets the notice7 label.
         *
         * @return the notice7 label
         */
        TextView getNotice7Label() {
            return notice7Label;
        }

        /**
         * Gets the notice2 TW label.
         *
         * @return the notice2 TW label
         */
        TextView getNotice2Label() {
            return notice2Label;
        }

    }

    /**
     * Checks if is momo required.
     *
     * @return true, if is momo required
     */
    private boolean isMomoRequired() {
        return this.momoRequired;
    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    private Context getContext() {
        return this.context;
    }

    /**
     * Gets the receiver info.
     *
     * @return the receiver info
     */
    private ReceiverInfo getReceiverInfo() {
        return this.receiverInfo;
    }

    /**
     * Gets the redeem history.
     *
     * @return the redeem history
     */
    private RedeemHistory getRedeemHistory() {
        return this.redeemHistory;
    }

    /**
     * Gets the country.
     *
     * @return the country
     */
    private String getCountry() {
        return this.country;
    }

    /**
     * Sets the customized note.
     *
     * @param customizedNote the new customized note
     */
    private void setCustomizedNote(String customizedNote) {
        this.customizedNote = customizedNote;
    }

    /**
     * Sets the redeem date.
     *
     * @param redeemDate the new redeem date
     */
    private void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }
}
