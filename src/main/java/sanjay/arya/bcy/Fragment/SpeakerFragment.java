/*
 * Builds the speaker screen: it wires three fixed buttons that open profile pages in a browser,
 * then shows the loading panel while it fetches the topic list. On success it fills the
 * RecyclerView with one row per topic and puts the count in the label. On network failure it shows
 * the error panel instead.
 */
package sanjay.arya.bcy.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sanjay.arya.bcy.Adapter.SpeakerRecyclerAdapter;
import sanjay.arya.bcy.BCY;
import sanjay.arya.bcy.Helper.Utils;
import sanjay.arya.bcy.R;
import sanjay.arya.bcy.UIComponent.CustomTextView;
import sanjay.arya.bcy.model.Topic;

public class SpeakerFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SpeakerRecyclerAdapter speakerRecyclerAdapter;
    private Activity activity;
    private Context context;
    CustomTextView timeLabel;
    FancyButton speakerOneName;
    FancyButton speakerTwoName;
    FancyButton speakerThreeName;

    public SpeakerFragment instantiate() {
        return this;

    }

    @Override
    public void initFragment() {
        Utils.log_fragment("SpeakerFragment");
        activity = getActivity();
        // Activity and context are kept in fields because the later network callback uses them to
        // build the adapter and layout manager.
        context = getContext();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerView);
        timeLabel = (CustomTextView) getRootView().findViewById(R.id.timeLabel);
        speakerOneName = (FancyButton) getRootView().findViewById(R.id.speakerOneName);
        speakerTwoName = (FancyButton) getRootView().findViewById(R.id.speakerTwoName);
        speakerThreeName = (FancyButton) getRootView().findViewById(R.id.speakerThreeName);

        speakerOneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/speaker.one"));
                startActivity(intent);
            }
        });

        speakerTwoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/speaker.two"));
                startActivity(intent);
            }
        });

        speakerThreeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/speaker.three"));
                startActivity(intent);
            }
        });

        // The loading panel stays up until the callback calls onReady or showErrorMessage.
        showLoading();
        // Passes null as the first argument and the stored API token as the second; enqueue runs
        // the request off the main thread and delivers the result through the callback.
        BCY.retrofitHelper.apiService.topics(null, BCY.getApiToken()).enqueue(new Callback<List<Topic>>() {
            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                // Hides both panels for any response, including error codes, before the body is
                // checked.
                onReady();
                // A null body, as with an error response, leaves the list empty and sets the label
                // to 0 speakers.
                if (response != null && response.body() != null) {

                    Log.e("setUpSpeakerList", new Gson().toJson(response.body()));
                    setUpSpeakerList(response.body());
                    // The count is the number of topics returned, so 3 topics give "Currently we
                    // have 3 speakers today."
                    timeLabel.setText("Currently we have "+response.body().size() + " speakers today. Special thanks to all.");

                }else {
                    timeLabel.setText("Currently we have 0 speakers today. Special thanks to all.");

                }
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                // Only transport failures reach here; the loading panel is replaced by the message
                // panel.
                showErrorMessage("Something went wrong");

            }
        });
    }
    private void setUpSpeakerList(List<Topic> topicList) {

        // Builds a new adapter and layout manager on every successful load, replacing any earlier
        // list.
        speakerRecyclerAdapter = new SpeakerRecyclerAdapter(activity, topicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(speakerRecyclerAdapter);
    }
    private void loadSpeakerList() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_speaker;
    }
}
