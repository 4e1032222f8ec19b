/*
 * Binds each Topic in the list to a row inflated from item_topic, copying its title, speaker and
 * time into the row's three TextViews. The list is kept by reference rather than copied, so a
 * subclass can change its contents in place and then notify the adapter to redraw.
 */
package sanjay.arya.bcy.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sanjay.arya.bcy.R;
import sanjay.arya.bcy.model.Topic;

public class SpeakerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Topic> topicList;
    private final LayoutInflater inflater;

    public SpeakerRecyclerAdapter(Activity activity, List<Topic> topicList) {
        inflater = LayoutInflater.from(activity);
        this.topicList = topicList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it caches no
        // child views, so every bind looks them up again with findViewById.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_topic, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic topic = topicList.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.title)).setText(topic.title);
        ((TextView) item.findViewById(R.id.speaker)).setText(topic.speaker);
        ((TextView) item.findViewById(R.id.time)).setText(topic.time);
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }
}
