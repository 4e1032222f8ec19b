/*
 * Sets up a horizontal, endlessly wrapping carousel of topics. initFragment creates the topic
 * adapter, wraps it for infinite scrolling, applies scale and timing settings, and then calls
 * Utils.getData. The adapter is published in a static field while the view exists and cleared in
 * onDestroyView.
 */
package sanjay.arya.bcy.Fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import sanjay.arya.bcy.Adapter.TopicDiscreteScrollAdapter;
import sanjay.arya.bcy.Helper.Utils;
import sanjay.arya.bcy.R;
import sanjay.arya.bcy.activity.HomeActivity;

public class TopicHomeFragment extends BaseFragment {

    private InfiniteScrollAdapter infiniteAdapter;
    private DiscreteScrollView itemPicker;
    /**
     * Static so other classes can reach it without an instance. It holds the adapter from the most
     * recent initFragment until the view is destroyed.
     */
    public static TopicDiscreteScrollAdapter topicDiscreteScrollAdapter;

    public TopicHomeFragment instantiate() {
        return this;

    }

    @Override
    public void initFragment() {
        Utils.log_fragment("TopicHomeFragment");

        itemPicker = (DiscreteScrollView) getRootView().findViewById(R.id.discreteScrollView);
        itemPicker.setOrientation(Orientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            }
        });

        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        topicDiscreteScrollAdapter = new TopicDiscreteScrollAdapter((HomeActivity) getActivity());
        // The wrapper repeats the real adapter's items so scrolling past either end wraps around;
        // the inner adapter stays reachable through the static field.
        infiniteAdapter = InfiniteScrollAdapter.wrap(topicDiscreteScrollAdapter);

        itemPicker.setAdapter(infiniteAdapter);
        itemPicker.setItemTransitionTimeMillis(150);
        // Items away from the centre shrink to as little as 0.8 of their size, and each item
        // change animates for 150 ms.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        Utils.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference so it stops holding an adapter built with the destroyed
        // view's activity; code that reads it after this point gets null.
        topicDiscreteScrollAdapter = null;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_topic_home;
    }
}
