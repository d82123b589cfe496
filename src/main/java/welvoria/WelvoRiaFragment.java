/*
 * Lists every WelvoRia program for the user's country, unfiltered, in a RecyclerView backed by
 * WelvoRiaAdapter. onCreateView inflates the shared program list layout and builds the adapter.
 * onResume starts a background fetch through a WelvoRiaLoader that is kept for the fragment's
 * life. onSuccess passes the result to the adapter and shows or hides the no-data view.
 */
package welvoria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dealer.WelvoRiaAdapter;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseFragment;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class WelvoRiaFragment extends BaseFragment implements WelvoRiaLoader.LoadCallback<List<WelvoRia>> {

    private RecyclerView recyclerView;
    private WelvoRiaAdapter adapter;
    private TextView emptyView;
    private View rootView;
    private WelvoRiaLoader loader;

    /**
     * The loader is built on the first resume and reused after that. Every resume fetches again,
     * so the list refreshes when the user comes back to the screen.
     */
    private void loadData() {
        // created once attached, so the loader holds a live context
        if (loader == null) {
            loader = new WelvoRiaLoader(getContext(), this);
        }
        loader.load(UserPreferences.getCountry2());
    }

    public static WelvoRiaFragment newInstance() {
        WelvoRiaFragment fragment = new WelvoRiaFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(List<WelvoRia> dealerPrograms) {
        adapter.setPrograms(dealerPrograms);
        adapter.notifyDataSetChanged();
        if (dealerPrograms.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * onSuccess relies on the adapter created here, so this must run in onCreateView before any
     * load completes.
     */
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WelvoRiaAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_dealer_program_list, container, false);
        recyclerView = rootView.findViewById(R.id.rc_dealer_program);
        emptyView = rootView.findViewById(R.id.tv_dp_noData);

        setupList();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

}
