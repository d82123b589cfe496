/*
 * Shows the WelvoRia programs that have a reply, in a RecyclerView backed by WelvoRiaAdapter.
 * onCreateView inflates the shared program list layout and builds the adapter. Each onResume
 * starts a background load through WelvoRiaLoader for the user's country. onSuccess keeps only
 * programs whose first join entry has a reply date, hands them to the adapter and shows the
 * no-data view when none remain.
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

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseFragment;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.webservice.item.welvoria.JoinList;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class ReplyWelvoRiaFragment extends BaseFragment implements WelvoRiaLoader.LoadCallback<List<WelvoRia>> {

    private RecyclerView recyclerView;
    private WelvoRiaAdapter adapter;
    private TextView emptyView;
    private View rootView;
    private WelvoRiaLoader loader;

    /**
     * The loader is created on first use and then reused, so every resume shares one handler and
     * callback. Each call still starts a new fetch.
     */
    private void loadData() {
        // created once attached, so the loader holds a live context
        if (loader == null) {
            loader = new WelvoRiaLoader(getContext(), this);
        }
        loader.load(UserPreferences.getCountry2());
    }

    /**
     * The arguments bundle is empty, and nothing is read back from it.
     */
    public static ReplyWelvoRiaFragment newInstance() {
        ReplyWelvoRiaFragment fragment = new ReplyWelvoRiaFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(List<WelvoRia> dealerPrograms) {

        // Programs with an empty join list are removed first so that get(0) below has an element.
        // Only the first join entry's reply date is checked. For example, join lists [], [no reply
        // date] and [replied, ...] keep only the third.
        List<WelvoRia> replyPrograms = Stream.of(dealerPrograms)
                .filter(welvoRia -> welvoRia.getJoinList().size() > 0)
                .filter(welvoRia -> (welvoRia.getJoinList().get(0).getReplyDate() != null))
                .collect(Collectors.toList());

        adapter.setPrograms(replyPrograms);
        adapter.notifyDataSetChanged();
        if (replyPrograms.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created here and onSuccess relies on it, so this must run in onCreateView
     * after recyclerView is found and before any load completes.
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
