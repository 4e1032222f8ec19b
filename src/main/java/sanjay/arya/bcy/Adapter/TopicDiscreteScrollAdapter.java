/*
 * Subclass that owns its list, starting from a fresh empty one, and replaces the contents
 * wholesale.
 */
package sanjay.arya.bcy.Adapter;

import java.util.ArrayList;
import java.util.List;

import sanjay.arya.bcy.activity.HomeActivity;
import sanjay.arya.bcy.model.Topic;

/** Empty until Utils.getData hands it the topics. */
public class TopicDiscreteScrollAdapter extends SpeakerRecyclerAdapter {

    public TopicDiscreteScrollAdapter(HomeActivity activity) {
        super(activity, new ArrayList<Topic>());
    }

    public void setTopics(List<Topic> topics) {
        // Clearing first makes each call a replacement, not an append.
        topicList.clear();
        topicList.addAll(topics);
        notifyDataSetChanged();
    }
}
