/*
 * Bottom sheet of actions for one member, who is passed in as JSON in the fragment arguments. Edit
 * opens MemberEditActivity with that member. Delete runs a MemberEditTask whose result goes to the
 * hosting activity. When the stored country code is "TW", both buttons open a regional support
 * mail intent instead. Dragging the sheet to the hidden state dismisses the dialog.
 */
package app.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.prefs.UserPreferences;

import com.teltario.ichannel.SupportEmailIntent;
import com.teltario.ichannel.myshop.MemberEditActivity;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

public class MemberEditorSheet extends BottomSheetDialogFragment {


    LinearLayout editButton;
    LinearLayout deleteButton;
    View contentView;

    /**
     * Null if the fragment was created without arguments; it is read in onCreateView before the
     * buttons are bound.
     */
    MemberItem memberItem;
    /**
     * The task's handler reports to the activity that getContext returns, not to this sheet.
     */
    private MemberEditTask editTask;

    private void bindButtons() {
        editButton = contentView.findViewById(R.id.ll_edit);
        deleteButton = contentView.findViewById(R.id.ll_delete);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The country is checked on every click, so a change in preferences takes effect
                // without recreating the sheet.
                if ("TW".equals(UserPreferences.getCountry2())) {
                     openWebsite();
                } else {
                    editMember();
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("TW".equals(UserPreferences.getCountry2())) {
                    openWebsite();
                } else {
                    deleteMember();
                }
            }
        });
    }



    /**
     * On reaching the hidden state, dismisses the dialog and sets the behavior back to collapsed.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private void openWebsite() {
        // The intent is built from the stored account and the two-letter country code.
        SupportEmailIntent.RegionalSupportMail regionalSupportMail = new SupportEmailIntent.RegionalSupportMail(UserPreferences.getUserAccount(),UserPreferences.getCountry2());
        startActivity(regionalSupportMail.buildSupportIntent());
    }


    private void deleteMember() {
        // Passing true sets the request's delete flag in addition to calling deleteMember; the
        // result arrives as messages to the hosting activity.
        editTask = new MemberEditTask(getContext(),memberItem, true);
        editTask.deleteMember();

    }

    private void editMember() {
        Intent intent = new Intent(getContext(),MemberEditActivity.class);
        // Serializes the member as JSON under the same MEMBER_ITEM key that this sheet reads from
        // its own arguments.
        intent.putExtra("MEMBER_ITEM",new Gson().toJson(memberItem));
        startActivity(intent);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // The bottom sheet frame can only be found once the dialog is shown, so the callback is
        // attached in the show listener.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheetInternal).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView=inflater.inflate(R.layout.bottom_sheet_member_editor,container,false);
        if (getArguments()!=null) {
            // Parsed before bindButtons so that the click handlers act on this member.
            memberItem=new Gson().fromJson(getArguments().getString("MEMBER_ITEM"),MemberItem.class);
        }
        bindButtons();
        return contentView;
    }
}
