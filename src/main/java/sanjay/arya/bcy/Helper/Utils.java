/*
 * Static helpers: a debug log under the "Fragment" tag, and an asynchronous topics request whose
 * result, when present, replaces the contents of TopicHomeFragment's shared carousel adapter.
 */
package sanjay.arya.bcy.Helper;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sanjay.arya.bcy.BCY;
import sanjay.arya.bcy.Fragment.TopicHomeFragment;
import sanjay.arya.bcy.model.Topic;

public class Utils {

    public static void log_fragment(String name) {
        Log.d("Fragment", name);
    }

    public static void getData() {
        // Retrofit leaves out a null query value, so the request carries only api_token, as
        // AppTest checks.
        BCY.retrofitHelper.apiService.topics(null, BCY.getApiToken()).enqueue(new Callback<List<Topic>>() {
            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                // The body is null for an unsuccessful status such as 500, and the adapter is null
                // once the fragment has cleared it, so either case skips the update.
                if (response.body() != null && TopicHomeFragment.topicDiscreteScrollAdapter != null) {
                    TopicHomeFragment.topicDiscreteScrollAdapter.setTopics(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                Log.e("getData", "failed", t);
            }
        });
    }
}
