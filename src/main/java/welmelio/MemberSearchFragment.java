/*
 * Screen where the user types a member id and checks whether that member is registered. Typing
 * enables or disables the search button. A click validates the field with Saripaar rules, and a
 * passing check shows the loading dialog and starts MemberLookup.searchMember with this fragment
 * as the callback. onResult shows a dialog saying whether the member is registered. Both onResult
 * and onFinished call onLookupDone, which sets the warning banner from the lookup status and
 * dismisses the loading dialog.
 */
package welmelio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.ichannel.BaseFragment;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.validator.annotation.ByteLength;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.ww.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;

/**
 * Member search page
 */
public class MemberSearchFragment extends BaseFragment implements View.OnClickListener, Validator.ValidationListener, Validator.ViewValidatedAction, MemberLookup.ResultCallback<Boolean>{
    private Button searchButton;

    /**
     * Validator reads these annotations from this field, so the field must be bound before
     * validate runs.
     */
    @NotEmpty(messageResId = R.string.validate_not_empty)
    @ByteLength(max = 128)
    @Order(1)
    private EditText memberIdInput;

    private Validator validator;
    private View warningView;
    private View rootView;

    private IchannelLoadingDialog loadingDialog;
    /**
     * Replaced on every search, so onLookupDone reads the status of the latest lookup only.
     */
    private MemberLookup memberLookup;


    /**
     * Status 1 means the lookup threw. The banner text then depends on the current connection:
     * connected means the server could not be reached, otherwise there is no network. A successful
     * search runs this twice, once from onResult and once from onFinished.
     */
    private void onLookupDone() {
        if (memberLookup.getStatus() == 1) {
            // set error message.
            if (IchannelUtil.isNetworkConnected(getContext())) {
                ((TextView)rootView.findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            }
            else {
                ((TextView)rootView.findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(warningView, true);
        }
        else {
            IchannelUtil.setVisible(warningView, false);
        }
        loadingDialog.dismiss();
    }

    private void lookupMember(@NonNull String memberId) {
        // This fragment receives the Boolean search result in onResult and then onFinished, on the
        // thread that runs this line.
        memberLookup = new MemberLookup(getContext(), memberId, this);
        memberLookup.searchMember();
    }

    private void bindViews() {
        memberIdInput = rootView.findViewById(R.id.tiet_asus_member_id);
        searchButton = rootView.findViewById(R.id.btn_search);
        warningView = rootView.findViewById(R.id.network_warning);
    }

    private void setupViews() {
        loadingDialog = new IchannelLoadingDialog(getContext());

        searchButton.setOnClickListener(this);

        // Registers the custom ByteLength rule so the Validator created next treats it as a rule
        // on memberIdInput.
        Validator.registerAnnotation(ByteLength.class);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // With this set, onAllRulesPassed can clear the error of each field that passes.
        validator.setViewValidatedAction(this);

        memberIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked, so whitespace alone enables the button. Any text
                // tints it with circle_period and enables it, while empty text tints it with
                // btn_disable_color and disables it.
                if (s.length() != 0) {
                    searchButton.getBackground().setColorFilter(
                            getResources().getColor(R.color.circle_period), PorterDuff.Mode.MULTIPLY);
                    searchButton.setEnabled(true);
                }
                else {
                    searchButton.getBackground().setColorFilter(
                            getResources().getColor(R.color.btn_disable_color), PorterDuff.Mode.MULTIPLY);
                    searchButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires onTextChanged with length 0, so the button starts disabled and
        // greyed.
        memberIdInput.setText("");
    }

    public static MemberSearchFragment newInstance() {
        MemberSearchFragment fragment = new MemberSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onFinished() {
        //hiding loadingDialog by onLookupDone()
        onLookupDone();
    }

    @Override
    public void onResult(Boolean result) {
        onLookupDone();

        String prompt;
        // The Boolean is unboxed. True picks the already-registered text and false the
        // not-yet-registered text, each filled with the trimmed id read from the field now.
        if (result) {
            prompt = String.format(getResources().getString(R.string.asus_member_already_registered), memberIdInput.getText().toString().trim());
        }
        else {
            prompt = String.format(getResources().getString(R.string.asus_member_not_yet_registered), memberIdInput.getText().toString().trim());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(prompt)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Create the AlertDialog
        builder.show();
    }

    @Override
    public void onAllRulesPassed(View view) {

        if(view instanceof TextInputEditText){
            // The field's grandparent is taken as its TextInputLayout, matching the lookup in
            // onValidationFailed.
            TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
            if(textInputLayout != null){
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Validation runs only while the button is enabled. Its outcome arrives in
                // onValidationSucceeded or onValidationFailed.
                if (v.isEnabled())
                    validator.validate();
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asus_member_search, container, false);

        // bindViews must run first, because setupViews uses the views it binds.
        bindViews();
        setupViews();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An error is shown only when the view's grandparent is a TextInputLayout; other failing
        // views get no message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view.getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout)view.getParent().getParent()).setError(message);

            }
        }

        // Focus moves to the view of the first error in the list.
        ValidationError error = errors.get(0);
        error.getView().requestFocus();
    }

    @Override
    public void onValidationSucceeded() {
        // The loading dialog stays visible until onLookupDone dismisses it.
        String memberId = memberIdInput.getText().toString().trim();
        loadingDialog.show();
        lookupMember(memberId);
    }
}
